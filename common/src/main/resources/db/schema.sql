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

-- issue 4
CREATE TABLE IF NOT EXISTS fertilization_plan (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_name VARCHAR(255),
    lon VARCHAR(64),
    lat VARCHAR(64),
    order_num INT
);
CREATE TABLE IF NOT EXISTS t_dp_plant_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    type VARCHAR(255),
    sow_date DATETIME,
    harvest_date DATETIME,
    area DOUBLE,
    fl VARCHAR(255),
    num DOUBLE,
    is_zp VARCHAR(255),
    sz VARCHAR(255),
    before_corp VARCHAR(255),
    before_num DOUBLE
);
CREATE TABLE IF NOT EXISTS t_dp_base_fertilizer (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(255),
    date DATETIME,
    num DOUBLE,
    price DOUBLE,
    njf_name1 VARCHAR(255),
    njf_num1 DOUBLE,
    njf_name2 VARCHAR(255),
    njf_num2 DOUBLE,
    ns DOUBLE,
    ta DOUBLE,
    tsea DOUBLE,
    lhj DOUBLE,
    lsj DOUBLE,
    fhf_num DOUBLE,
    fhf_n DOUBLE,
    fhf_p205 DOUBLE,
    fhf_k20 DOUBLE,
    srf_num DOUBLE,
    srf_n DOUBLE,
    srf_p205 DOUBLE,
    srf_k20 DOUBLE,
    qtfl_name1 VARCHAR(255),
    qtfl_num1 DOUBLE,
    qtfl_name2 VARCHAR(255),
    qtfl_num2 DOUBLE
);
CREATE TABLE IF NOT EXISTS t_dp_farm_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    phone VARCHAR(255),
    address VARCHAR(255),
    area DOUBLE,
    lon VARCHAR(255),
    lat VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS t_dp_topdressing (
    id INT AUTO_INCREMENT PRIMARY KEY,
    flag VARCHAR(255),
    type VARCHAR(255),
    num INT,
    date DATETIME,
    total DOUBLE,
    ns DOUBLE,
    ta DOUBLE,
    lsea DOUBLE,
    lhj DOUBLE,
    lsj DOUBLE,
    fhf_num DOUBLE,
    fhf_n DOUBLE,
    fhf_p205 DOUBLE,
    fhf_k20 DOUBLE,
    srf_num DOUBLE,
    srf_n DOUBLE,
    srf_p205 DOUBLE,
    srf_k20 DOUBLE,
    qtfl_name1 VARCHAR(255),
    qtfl_num1 DOUBLE,
    qtfl_name2 VARCHAR(255),
    qtfl_num2 DOUBLE
);
CREATE TABLE IF NOT EXISTS recycle_point_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS agriserve_machine (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type INT,
    name VARCHAR(50),
    phone VARCHAR(30),
    frame_number VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS insect_data (
    id VARCHAR(64) PRIMARY KEY,
    device_name VARCHAR(255),
    insect_name VARCHAR(255),
    count INT,
    record_time VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS znm_farmer (
    id INT AUTO_INCREMENT PRIMARY KEY,
    farmer_id VARCHAR(64),
    url VARCHAR(512),
    code VARCHAR(128),
    znm_batch_id VARCHAR(64),
    farmer_name VARCHAR(255),
    identity_card VARCHAR(32),
    phone VARCHAR(32),
    valid INT
);
CREATE TABLE IF NOT EXISTS lyt_zzd_user_phone (
    tenant_id VARCHAR(32) NOT NULL,
    account_id VARCHAR(32) NOT NULL,
    phone VARCHAR(32),
    PRIMARY KEY (tenant_id, account_id)
);
