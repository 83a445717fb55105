-- One schema for all services (db_farm_ly), applied by each at start. CREATE TABLE IF NOT EXISTS only.
SELECT 1;
-- issue 5
CREATE TABLE IF NOT EXISTS field_double_status (
  id INT AUTO_INCREMENT PRIMARY KEY,
  log_id INT, company_id INT, field_id INT, name VARCHAR(255), region_code VARCHAR(32),
  grid_user_id INT, grid_user_name VARCHAR(64), phone VARCHAR(32), lng DOUBLE, lat DOUBLE, boundary TEXT,
  address VARCHAR(255), duty_phone VARCHAR(32), duty_man VARCHAR(64), img VARCHAR(1024), status INT, area DOUBLE,
  create_date VARCHAR(32), fix_date VARCHAR(32), iden_date VARCHAR(32), history_id INT, type INT, area_type VARCHAR(16),
  land_type INT, region_name VARCHAR(128), initial_status INT, jyf_phone VARCHAR(32), jyf_mc VARCHAR(128),
  crop_name VARCHAR(64), actual_duty_man VARCHAR(64), audit_flag INT, perimeter VARCHAR(32), farmer_name VARCHAR(64),
  farmer_phone VARCHAR(32), breed VARCHAR(64), density VARCHAR(64), sow_time VARCHAR(32), plant_mode VARCHAR(64),
  land_code VARCHAR(64), slope VARCHAR(32), altitude VARCHAR(32), leader_name VARCHAR(64), crop_sub_img VARCHAR(1024),
  crop_sub_id INT, field_phone VARCHAR(32), distance DOUBLE,
  KEY idx_fds_region (region_code)
);
CREATE TABLE IF NOT EXISTS field_double_history (
  id INT AUTO_INCREMENT PRIMARY KEY,
  field_double_status_id INT, status INT, identify_status INT, remarks VARCHAR(1024), pics TEXT,
  user_name VARCHAR(64), phone VARCHAR(32), identify_date VARCHAR(32), create_date VARCHAR(32), address VARCHAR(255),
  duty_man VARCHAR(64), actual_duty_man VARCHAR(64), duty_phone VARCHAR(32), jyf_mc VARCHAR(128), jyf_phone VARCHAR(32),
  crop_name VARCHAR(64), history_id INT, type INT, area_type VARCHAR(16), audit_user_id VARCHAR(64),
  audit_msg VARCHAR(1024), audit_time VARCHAR(32), audit_flag INT, initial_status INT, initial_type INT,
  area VARCHAR(32), drone_pics TEXT
);
CREATE TABLE IF NOT EXISTS field_double_history_log (
  id INT AUTO_INCREMENT PRIMARY KEY,
  history_id INT, field_double_status_id INT, company_id INT, name VARCHAR(255), region_code VARCHAR(32), status INT,
  identify_status INT, type INT, area_type VARCHAR(16), area DOUBLE, remarks VARCHAR(1024), pics TEXT,
  user_id VARCHAR(64), user_name VARCHAR(64), phone VARCHAR(32), address VARCHAR(255), audit_flag INT,
  audit_user_id VARCHAR(64), audit_msg VARCHAR(1024), audit_time VARCHAR(32), create_date VARCHAR(32),
  KEY idx_fdhl_region (region_code)
);
CREATE TABLE IF NOT EXISTS field_double_statistics_new (
  id INT AUTO_INCREMENT PRIMARY KEY,
  region_code VARCHAR(32), parent_id VARCHAR(32), name VARCHAR(128), fixing_amount DOUBLE, accepting_amount DOUBLE,
  fixed_amount DOUBLE, normal_amount DOUBLE, area_amount DOUBLE, area_type INT, update_time VARCHAR(32),
  KEY idx_fdsn_parent (parent_id)
);
CREATE TABLE IF NOT EXISTS field_auto_audit (
  id INT AUTO_INCREMENT PRIMARY KEY,
  region_code VARCHAR(32), flag TINYINT(1), type INT, region_name VARCHAR(128)
);
CREATE TABLE IF NOT EXISTS field_special_land (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255), region_code VARCHAR(32), type VARCHAR(32), area DOUBLE, lng DOUBLE, lat DOUBLE, boundary TEXT,
  create_date VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS region_status_area (
  id INT AUTO_INCREMENT PRIMARY KEY,
  region_code VARCHAR(32), status INT, counts INT, area DOUBLE, area_type INT, date VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS transfer_land_info (
  id INT AUTO_INCREMENT PRIMARY KEY,
  type INT, create_time VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS lyt_district (
  adm_id INT PRIMARY KEY,
  parent_id INT, adm_name VARCHAR(128), region_code VARCHAR(32), level INT,
  KEY idx_ld_region (region_code)
);
CREATE TABLE IF NOT EXISTS fertilization_plan (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_name VARCHAR(64), lon VARCHAR(32), lat VARCHAR(32), order_num INT
);
