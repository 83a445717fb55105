-- One schema for all services (db_farm_ly), applied by each at start. CREATE TABLE IF NOT EXISTS only.
SELECT 1;
-- issue 14
CREATE TABLE IF NOT EXISTS crop_manage (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100),
  parent_id INT,
  company_id INT,
  num INT,
  data_type INT,
  parent_crop_num VARCHAR(64),
  crop_num VARCHAR(64),
  company_crop_num VARCHAR(100),
  is_delete INT DEFAULT 1,
  UNIQUE KEY uk_crop_manage_company_crop_num (company_crop_num)
);
CREATE TABLE IF NOT EXISTS crop_manage_all (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100),
  crop_id INT,
  breed_id INT,
  data_type INT
);
CREATE TABLE IF NOT EXISTS price_type (
  id INT AUTO_INCREMENT PRIMARY KEY,
  price_name VARCHAR(100),
  company_id INT,
  status INT DEFAULT 1,
  sort INT
);
CREATE TABLE IF NOT EXISTS market_region (
  id INT AUTO_INCREMENT PRIMARY KEY,
  region_name VARCHAR(100),
  region_code VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS market_price (
  id INT AUTO_INCREMENT PRIMARY KEY,
  crop_id INT,
  breed_id INT,
  serial_id INT,
  price_id INT,
  address_id INT,
  company_id INT,
  report_time DATE,
  business_id VARCHAR(100),
  price BIGINT,
  backup_price BIGINT,
  backup_price_unit INT,
  num BIGINT,
  backup_num BIGINT,
  backup_num_unit INT,
  is_delete INT DEFAULT 0,
  KEY idx_market_price_business_id (business_id)
);
CREATE TABLE IF NOT EXISTS market_price_group (
  business_id VARCHAR(100) PRIMARY KEY,
  crop_id INT,
  breed_id INT,
  serial_id INT,
  price_id INT,
  report_time DATE,
  status INT,
  min_price BIGINT,
  max_price BIGINT,
  avg_price BIGINT,
  address_id INT,
  company_id INT,
  level INT
);
CREATE TABLE IF NOT EXISTS market_price_all (
  id INT AUTO_INCREMENT PRIMARY KEY,
  crop_id INT,
  breed_id INT,
  serial_id INT,
  region_name VARCHAR(100),
  report_time DATE,
  min_price BIGINT,
  max_price BIGINT,
  avg_price BIGINT,
  create_time INT
);
CREATE TABLE IF NOT EXISTS pest_info (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100),
  pics VARCHAR(1000),
  basic_info TEXT,
  harm_info TEXT,
  occurrence_law TEXT,
  prevention_date VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS pest_control (
  id INT AUTO_INCREMENT PRIMARY KEY,
  info_id INT,
  control_method TEXT
);
CREATE TABLE IF NOT EXISTS industrial_resource (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100),
  type VARCHAR(64),
  pics VARCHAR(1000),
  address VARCHAR(255),
  introduction VARCHAR(1000),
  content TEXT
);
CREATE TABLE IF NOT EXISTS expert_info (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  phone VARCHAR(32),
  title VARCHAR(64),
  speciality VARCHAR(255),
  introduction VARCHAR(1000),
  pic VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS expert_course (
  id INT AUTO_INCREMENT PRIMARY KEY,
  expert_id INT,
  course_name VARCHAR(255),
  cover VARCHAR(255),
  introduction VARCHAR(1000)
);
CREATE TABLE IF NOT EXISTS expert_course_detail (
  id INT AUTO_INCREMENT PRIMARY KEY,
  course_id INT,
  title VARCHAR(255),
  video_url VARCHAR(255),
  content TEXT,
  sort INT
);
CREATE TABLE IF NOT EXISTS problem_info (
  id INT AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(255),
  content TEXT,
  pics VARCHAR(1000),
  answer TEXT
);
CREATE TABLE IF NOT EXISTS apple_type_quality (
  id INT AUTO_INCREMENT PRIMARY KEY,
  type_name VARCHAR(64),
  weight DOUBLE,
  hardness DOUBLE,
  sugar DOUBLE,
  acidity DOUBLE
);
CREATE TABLE IF NOT EXISTS apple_growth_period (
  id INT AUTO_INCREMENT PRIMARY KEY,
  period_name VARCHAR(64),
  start_date VARCHAR(32),
  end_date VARCHAR(32),
  description VARCHAR(1000)
);
CREATE TABLE IF NOT EXISTS apple_growth_forecast (
  id INT AUTO_INCREMENT PRIMARY KEY,
  type_code INT,
  period_name VARCHAR(64),
  forecast_value DOUBLE,
  actual_value DOUBLE
);
CREATE TABLE IF NOT EXISTS apple_import_export (
  id INT AUTO_INCREMENT PRIMARY KEY,
  year INT,
  import_amount DOUBLE,
  export_amount DOUBLE
);
CREATE TABLE IF NOT EXISTS apple_price_market (
  id INT AUTO_INCREMENT PRIMARY KEY,
  type_code INT,
  market_name VARCHAR(100),
  date VARCHAR(32),
  price DOUBLE
);
CREATE TABLE IF NOT EXISTS apple_variety (
  id INT AUTO_INCREMENT PRIMARY KEY,
  variety_name VARCHAR(64),
  percent DOUBLE
);
CREATE TABLE IF NOT EXISTS apple_area (
  id INT AUTO_INCREMENT PRIMARY KEY,
  area_name VARCHAR(64),
  area DOUBLE,
  percent DOUBLE
);
CREATE TABLE IF NOT EXISTS apple_sale_channel (
  id INT AUTO_INCREMENT PRIMARY KEY,
  channel_name VARCHAR(64),
  amount DOUBLE
);
CREATE TABLE IF NOT EXISTS apple_sale_channel_percent (
  id INT AUTO_INCREMENT PRIMARY KEY,
  channel_name VARCHAR(64),
  percent DOUBLE
);
-- issue 10
CREATE TABLE IF NOT EXISTS pest_control_info (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  type INT,
  crop_id VARCHAR(64),
  growth_period_id VARCHAR(255),
  danger_level INT,
  classification_alias VARCHAR(255),
  harm_crop VARCHAR(255),
  harm_shape TEXT,
  occurrence_law TEXT,
  agricultural_control TEXT,
  physical_control TEXT,
  biological_control TEXT,
  chemical_control TEXT,
  pics VARCHAR(2000),
  top_flag INT DEFAULT 0,
  top_time DATETIME,
  status INT DEFAULT 1,
  read_count INT DEFAULT 0,
  create_time DATETIME,
  update_time DATETIME
);
CREATE TABLE IF NOT EXISTS pest_control_formula (
  id INT AUTO_INCREMENT PRIMARY KEY,
  info_id INT,
  formula VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS pest_control_statistics (
  id INT AUTO_INCREMENT PRIMARY KEY,
  info_id INT,
  read_count INT,
  stat_date VARCHAR(32),
  create_time DATETIME
);
CREATE TABLE IF NOT EXISTS pest_control_identify (
  id INT AUTO_INCREMENT PRIMARY KEY,
  crop_type VARCHAR(32),
  image_url VARCHAR(1000),
  camera_angle VARCHAR(64),
  user_id VARCHAR(64),
  result TEXT,
  create_time DATETIME
);
CREATE TABLE IF NOT EXISTS pest_control_remind (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_id VARCHAR(64),
  pest_info_id VARCHAR(255),
  field_id VARCHAR(255),
  create_time DATETIME
);
CREATE TABLE IF NOT EXISTS pest_news (
  id INT AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(255),
  content TEXT,
  pics VARCHAR(2000),
  source VARCHAR(255),
  top_flag INT DEFAULT 0,
  top_time DATETIME,
  status INT DEFAULT 1,
  read_count INT DEFAULT 0,
  create_time DATETIME,
  update_time DATETIME
);
CREATE TABLE IF NOT EXISTS nutrient_miss (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  crop VARCHAR(64),
  symptom TEXT,
  cause TEXT,
  prevention TEXT,
  pics VARCHAR(2000),
  status INT,
  top_flag INT,
  top_time DATETIME,
  create_time DATETIME,
  update_time DATETIME
);
CREATE TABLE IF NOT EXISTS farm_crop_plan (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  crop_type INT,
  type INT,
  status INT DEFAULT 1,
  description TEXT,
  create_time DATETIME,
  update_time DATETIME
);
CREATE TABLE IF NOT EXISTS farm_crop_record (
  id INT AUTO_INCREMENT PRIMARY KEY,
  field_id INT,
  plan_id INT,
  farm_type INT,
  executive_standard TEXT,
  days INT,
  pics VARCHAR(2000),
  finish_rate DOUBLE,
  start_time VARCHAR(32),
  end_time VARCHAR(32),
  type INT,
  use_flag INT,
  update_time DATETIME
);
CREATE TABLE IF NOT EXISTS farm_info_record (
  id INT AUTO_INCREMENT PRIMARY KEY,
  record_id INT,
  classify_id INT,
  resource_id INT,
  resource_name VARCHAR(255),
  amount DOUBLE,
  unit VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS farm_resource_classify (
  id INT AUTO_INCREMENT PRIMARY KEY,
  classify_name VARCHAR(255),
  parent_id INT,
  top_flag INT DEFAULT 0,
  top_time DATETIME,
  status INT DEFAULT 0,
  state INT DEFAULT 1,
  update_time DATETIME
);
CREATE TABLE IF NOT EXISTS farm_resource_info (
  id INT AUTO_INCREMENT PRIMARY KEY,
  classify_id INT,
  name VARCHAR(255),
  specification VARCHAR(255),
  unit VARCHAR(32),
  update_time DATETIME
);
CREATE TABLE IF NOT EXISTS t_field_double_status (
    id INT AUTO_INCREMENT PRIMARY KEY,
    log_id INT,
    company_id INT,
    field_id INT,
    name VARCHAR(255),
    region_code VARCHAR(255),
    grid_user_id INT,
    grid_user_name VARCHAR(255),
    phone VARCHAR(255),
    lng DOUBLE,
    lat DOUBLE,
    boundary TEXT,
    address VARCHAR(255),
    duty_phone VARCHAR(255),
    duty_man VARCHAR(255),
    img VARCHAR(255),
    status INT,
    area DOUBLE,
    create_date VARCHAR(255),
    fix_date VARCHAR(255),
    iden_date VARCHAR(255),
    history_id INT,
    type INT,
    area_type VARCHAR(255),
    land_type INT,
    region_name VARCHAR(255),
    initial_status INT,
    jyf_phone VARCHAR(255),
    jyf_mc VARCHAR(255),
    crop_name VARCHAR(255),
    actual_duty_man VARCHAR(255),
    audit_flag INT,
    perimeter VARCHAR(255),
    farmer_name VARCHAR(255),
    farmer_phone VARCHAR(255),
    breed VARCHAR(255),
    density VARCHAR(255),
    sow_time VARCHAR(255),
    plant_mode VARCHAR(255),
    land_code VARCHAR(255),
    slope VARCHAR(255),
    altitude VARCHAR(255),
    leader_name VARCHAR(255),
    crop_sub_img VARCHAR(255),
    crop_sub_id INT,
    field_phone VARCHAR(255),
    distance DOUBLE
);
