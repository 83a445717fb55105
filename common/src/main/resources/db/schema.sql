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

-- issue 13
CREATE TABLE IF NOT EXISTS depot_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    address VARCHAR(255),
    type VARCHAR(64),
    phone VARCHAR(64),
    town VARCHAR(255),
    lng DOUBLE,
    lat DOUBLE,
    total_capacity DOUBLE DEFAULT 0,
    now_capacity DOUBLE DEFAULT 0,
    status INT DEFAULT 1,
    user_id VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS depot_room_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    depot_id INT,
    name VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS depot_storage (
    id INT AUTO_INCREMENT PRIMARY KEY,
    depot_id INT,
    phone VARCHAR(64),
    amount DOUBLE,
    depot_room_id INT,
    field_ids TEXT,
    depot_type INT,
    variety VARCHAR(255),
    product_specification VARCHAR(255),
    package_type VARCHAR(255),
    pics TEXT,
    sell_to_where VARCHAR(255),
    type INT,
    total_capacity DOUBLE,
    now_capacity DOUBLE,
    storage_time DATETIME,
    is_execute INT DEFAULT 0,
    food_safety_level VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS depot_capacity_statistics (
    id INT AUTO_INCREMENT PRIMARY KEY,
    depot_id INT,
    total_capacity DOUBLE,
    now_capacity DOUBLE,
    statistics_time DATE,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS depot_role (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS depot_role_permission (
    role_id INT,
    depot_id INT,
    type VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS depot_role_user (
    role_id INT,
    user_id VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS message_confirm (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(255),
    message_id INT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
-- dp_data and dp_children_data: the same definitions as issue 6's (001 shares these tables); keep one copy
CREATE TABLE IF NOT EXISTS dp_data (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type_code INT NOT NULL,
    business_id VARCHAR(64) NOT NULL DEFAULT '',
    data LONGTEXT,
    create_time DATETIME,
    UNIQUE KEY uk_dp_data_code (type_code, business_id)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS dp_children_data (
    id INT AUTO_INCREMENT PRIMARY KEY,
    uuid VARCHAR(64),
    parent_id INT,
    data LONGTEXT,
    title VARCHAR(200),
    month VARCHAR(20),
    time VARCHAR(20),
    sort VARCHAR(20),
    year VARCHAR(10),
    create_time DATETIME,
    KEY idx_dp_children_parent (parent_id)
) DEFAULT CHARSET = utf8mb4;
