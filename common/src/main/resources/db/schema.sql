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
  region_code VARCHAR(32), status INT, counts INT, area DOUBLE, area_type INT, date VARCHAR(32),
  UNIQUE KEY uk_rsa_day (region_code, status, area_type, date)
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
-- issue 3
CREATE TABLE IF NOT EXISTS lyt_user (
  user_id VARCHAR(64) PRIMARY KEY,
  user_name VARCHAR(64), avatar VARCHAR(512), mobile VARCHAR(32), is_active INT, is_app_admin INT,
  is_lessee_admin INT, org_id INT, area_ids VARCHAR(1024), origin INT, sx_user_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS lyt_organization (
  org_id INT PRIMARY KEY,
  org_pid INT, org_name VARCHAR(128), lessee_code VARCHAR(64), from_type INT, organization_type VARCHAR(32),
  adm_area_id VARCHAR(32), sx_org_id INT
);
CREATE TABLE IF NOT EXISTS organization_user (
  id INT AUTO_INCREMENT PRIMARY KEY,
  org_id VARCHAR(64), user_id VARCHAR(64), lessee_code VARCHAR(64),
  update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  UNIQUE KEY uk_ou (org_id, user_id)
);
CREATE TABLE IF NOT EXISTS lyt_role (
  role_id INT AUTO_INCREMENT PRIMARY KEY,
  role_pid INT, role_name VARCHAR(128), is_group INT, from_type INT, lessee_code VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS lyt_role_user (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_id VARCHAR(64), role_id VARCHAR(64), lessee_code VARCHAR(64),
  KEY idx_lru_user (user_id)
);
CREATE TABLE IF NOT EXISTS lyt_permission (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(128), parent_id INT, url VARCHAR(512), type INT, del_flag INT
);
CREATE TABLE IF NOT EXISTS lyt_role_permission (
  id INT AUTO_INCREMENT PRIMARY KEY,
  role_id INT, permission_id INT
);
CREATE TABLE IF NOT EXISTS lyt_role_region (
  id INT AUTO_INCREMENT PRIMARY KEY,
  role_id INT, region_code VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS lyt_user_area (
  user_id VARCHAR(64), adm_id INT,
  UNIQUE KEY uk_lua (user_id, adm_id)
);
CREATE TABLE IF NOT EXISTS grid_user_info (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_name VARCHAR(64), phone VARCHAR(32), grid_code VARCHAR(32), company_id INT
);
CREATE TABLE IF NOT EXISTS sys_oper_log (
  oper_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(64), business_type INT, method VARCHAR(128), request_method VARCHAR(16), operator_type INT,
  oper_name VARCHAR(64), oper_url VARCHAR(255), oper_ip VARCHAR(64), oper_param TEXT, json_result MEDIUMTEXT,
  status INT, oper_time DATETIME
);
CREATE TABLE IF NOT EXISTS agriserve_landlord (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255), phone VARCHAR(255), address VARCHAR(255), region_code VARCHAR(255), lng DOUBLE, lat DOUBLE,
  adm_id INT, type INT
);
