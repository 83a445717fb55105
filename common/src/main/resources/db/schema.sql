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

-- issue 6
-- warning, agriserve_machine, agriserve_machine_inspect, agriserve_machine_warning_log: as issue 9 defines
-- them (the same tables of 002), agriserve_machine_inspect with one more column, state (rectified: 1).
CREATE TABLE IF NOT EXISTS agriserve_machine (
    id INT AUTO_INCREMENT PRIMARY KEY,
    registration_number VARCHAR(64),
    car_number VARCHAR(64),
    name VARCHAR(64),
    id_number VARCHAR(32),
    phone VARCHAR(32),
    address VARCHAR(255),
    inspection VARCHAR(32),
    car_type VARCHAR(64),
    brand VARCHAR(64),
    manufactor VARCHAR(128),
    model VARCHAR(64),
    color VARCHAR(32),
    engine_number VARCHAR(64),
    frame_number VARCHAR(64),
    register_date VARCHAR(32),
    state VARCHAR(32),
    destruction_date VARCHAR(32),
    type INT,
    energy_type VARCHAR(32),
    region_code VARCHAR(32),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS agriserve_machine_inspect (
    id INT AUTO_INCREMENT PRIMARY KEY,
    machine_id INT,
    inspection VARCHAR(32),
    is_inspect INT DEFAULT 0,
    is_sign INT DEFAULT 0,
    voucher VARCHAR(1024),
    inspect_company VARCHAR(128),
    inspect_time VARCHAR(32),
    machine_images VARCHAR(1024),
    nameplate_images VARCHAR(1024),
    state INT DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS warning (
    id INT AUTO_INCREMENT PRIMARY KEY,
    rel_id VARCHAR(64),
    module INT,
    rule INT,
    status INT,
    warning_type INT,
    company VARCHAR(64),
    leader VARCHAR(64),
    title VARCHAR(255),
    content VARCHAR(1024),
    region VARCHAR(32),
    warning_date VARCHAR(32),
    create_time VARCHAR(32),
    inspection VARCHAR(32),
    copy_value VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS agriserve_machine_warning_log (
    id INT AUTO_INCREMENT PRIMARY KEY,
    rel_id INT,
    title VARCHAR(255),
    phone VARCHAR(32),
    rel_unit VARCHAR(128),
    solution VARCHAR(1024),
    responsibility VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS insect_data (
    id VARCHAR(64) PRIMARY KEY,
    type INT,
    device_name VARCHAR(100),
    insect_name VARCHAR(100),
    count INT,
    record_time VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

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

-- field_double_status and lyt_district: as issue 5 defines them (the field warnings read them);
-- lyt_user and lyt_role_user: the users (LytUser) and their roles (LytRoleUser), for the town leaders.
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
CREATE TABLE IF NOT EXISTS lyt_district (
  adm_id INT PRIMARY KEY,
  parent_id INT, adm_name VARCHAR(128), region_code VARCHAR(32), level INT,
  KEY idx_ld_region (region_code)
);
CREATE TABLE IF NOT EXISTS lyt_user (
    user_id VARCHAR(64) PRIMARY KEY,
    user_name VARCHAR(64),
    avatar VARCHAR(512),
    mobile VARCHAR(32),
    is_active INT,
    is_app_admin INT,
    is_lessee_admin INT,
    org_id INT,
    area_ids VARCHAR(1024),
    origin INT,
    sx_user_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS lyt_role_user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    role_id VARCHAR(64),
    lessee_code VARCHAR(64),
    KEY idx_lru_user (user_id)
);
