-- One schema for all services (db_farm_ly), applied by each at start. CREATE TABLE IF NOT EXISTS only.
SELECT 1;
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
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    state INT DEFAULT 0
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
CREATE TABLE IF NOT EXISTS agriserve_machine_area (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(32),
    year INT,
    area DOUBLE
);
CREATE TABLE IF NOT EXISTS lyt_district (
  adm_id INT PRIMARY KEY,
  parent_id INT, adm_name VARCHAR(128), region_code VARCHAR(32), level INT,
  KEY idx_ld_region (region_code)
);
CREATE TABLE IF NOT EXISTS soil_remediation (
    id VARCHAR(32) PRIMARY KEY,
    region_code VARCHAR(32),
    batch VARCHAR(64),
    sample VARCHAR(64),
    town_name VARCHAR(64),
    village_name VARCHAR(64),
    crop VARCHAR(64),
    longitude VARCHAR(32),
    latitude VARCHAR(32),
    before_ph VARCHAR(16),
    before_organic_matter VARCHAR(16),
    before_total_nitrogen VARCHAR(16),
    before_available_phosphorus VARCHAR(16),
    before_available_k VARCHAR(16),
    before_slowly_k VARCHAR(16),
    after_ph VARCHAR(16),
    after_organic_matter VARCHAR(16),
    after_total_nitrogen VARCHAR(16),
    after_available_phosphorus VARCHAR(16),
    after_available_k VARCHAR(16),
    after_slowly_k VARCHAR(16),
    deal_date DATETIME,
    created_by VARCHAR(64),
    created_time DATETIME,
    updated_by VARCHAR(64),
    updated_time DATETIME,
    sample_time DATETIME
);
CREATE TABLE IF NOT EXISTS fertilize_point_new (
    id INT AUTO_INCREMENT PRIMARY KEY,
    batch VARCHAR(64),
    sample_no VARCHAR(64),
    client_no VARCHAR(64),
    point_name VARCHAR(128),
    address VARCHAR(255),
    contact_name VARCHAR(64),
    contact_phone VARCHAR(32),
    region_code VARCHAR(32),
    area DOUBLE,
    remark VARCHAR(255),
    xaxis DOUBLE,
    yaxis DOUBLE,
    altitude VARCHAR(32),
    ph VARCHAR(16),
    phosphorus VARCHAR(16),
    cation VARCHAR(16),
    organic_matter VARCHAR(16),
    nitrogen VARCHAR(16),
    potassium VARCHAR(16),
    arsenic VARCHAR(16),
    `lead` VARCHAR(16),
    mercury VARCHAR(16),
    chromium VARCHAR(16),
    cadmium VARCHAR(16),
    mechanical_composition VARCHAR(64),
    landform_type VARCHAR(64),
    use_type VARCHAR(64),
    status INT DEFAULT 1,
    leader VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS fertilize_crop_plan (
    id INT AUTO_INCREMENT PRIMARY KEY,
    point_id INT,
    crop_name VARCHAR(64),
    address VARCHAR(255),
    status INT DEFAULT 1,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS fertilize_yield (
    id INT AUTO_INCREMENT PRIMARY KEY,
    crop_plan_id INT,
    yield VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS fertilize_plan (
    id INT AUTO_INCREMENT PRIMARY KEY,
    yield_id INT,
    n DOUBLE,
    p DOUBLE,
    k DOUBLE,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS fertilize_card (
    id INT AUTO_INCREMENT PRIMARY KEY,
    plan_id INT,
    name VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS fertilize_card_record (
    id INT AUTO_INCREMENT PRIMARY KEY,
    card_id INT,
    fertilizer VARCHAR(128),
    amount DOUBLE,
    period VARCHAR(64)
);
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

CREATE TABLE IF NOT EXISTS datav_field_fertilize (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(255),
    record_year VARCHAR(255),
    nitrogen DOUBLE,
    phosphorus DOUBLE,
    potassium DOUBLE
);
CREATE TABLE IF NOT EXISTS datav_field_yield_level (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(255),
    region_name VARCHAR(255) UNIQUE,
    low_area DOUBLE,
    mid_area DOUBLE,
    high_area DOUBLE
);
CREATE TABLE IF NOT EXISTS datav_field_fertilizer_level (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(255),
    field_name VARCHAR(255),
    phone VARCHAR(255),
    element VARCHAR(255),
    level VARCHAR(255),
    area DOUBLE,
    lng DOUBLE,
    lat DOUBLE
);
CREATE TABLE IF NOT EXISTS agriserve_landlord (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    phone VARCHAR(255),
    address VARCHAR(255),
    region_code VARCHAR(255),
    lng DOUBLE,
    lat DOUBLE,
    adm_id INT,
    type INT
);
CREATE TABLE IF NOT EXISTS agriserve_publish (
    id INT AUTO_INCREMENT PRIMARY KEY,
    phone VARCHAR(255),
    user_name VARCHAR(255),
    avatar VARCHAR(255),
    type INT,
    title VARCHAR(255),
    content TEXT,
    pics TEXT,
    crop_name VARCHAR(255),
    address VARCHAR(255),
    lng DOUBLE,
    lat DOUBLE,
    mark INT,
    stars INT,
    view_count INT,
    user_star TINYINT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS agriserve_publish_type (
    id INT AUTO_INCREMENT PRIMARY KEY,
    publish_id INT,
    p_type VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS agriserve_publish_star (
    id INT AUTO_INCREMENT PRIMARY KEY,
    publish_id INT,
    phone VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS agriserve_publish_reply (
    id INT AUTO_INCREMENT PRIMARY KEY,
    publish_id INT,
    phone VARCHAR(255),
    user_name VARCHAR(255),
    avatar VARCHAR(255),
    content TEXT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS shop_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    phone VARCHAR(64) UNIQUE,
    shop_name VARCHAR(255),
    shopkeeper VARCHAR(255),
    address VARCHAR(255),
    x_axis DOUBLE,
    y_axis DOUBLE,
    introduce VARCHAR(255),
    pics TEXT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS shop_product (
    id INT AUTO_INCREMENT PRIMARY KEY,
    shop_id INT,
    machine_id INT,
    title VARCHAR(255),
    price VARCHAR(255),
    price_unit VARCHAR(255),
    pics TEXT,
    introduce VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS shop_product_type (
    id INT AUTO_INCREMENT PRIMARY KEY,
    product_id INT,
    type VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS shop_msg (
    id INT AUTO_INCREMENT PRIMARY KEY,
    shop_id INT,
    send_user_phone VARCHAR(255),
    crop_sub_id VARCHAR(255),
    product_type VARCHAR(255),
    status INT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);


CREATE TABLE IF NOT EXISTS farmserve_expert (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(255),
    user_name VARCHAR(255),
    phone VARCHAR(255),
    avatar VARCHAR(255),
    title VARCHAR(255),
    specialty VARCHAR(255),
    introduce TEXT,
    blocked INT DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS farmserve_expert_qa (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(255),
    avatar VARCHAR(255),
    msg TEXT,
    pics TEXT,
    expert_id INT,
    parent_id INT,
    root_parent_id INT,
    look_times INT,
    tip_offs INT,
    top_flag INT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME,
    crop_name VARCHAR(255),
    read_flag TINYINT NOT NULL DEFAULT 0,
    crop_id INT,
    user_name VARCHAR(255),
    role VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS lyt_user (
    user_id VARCHAR(64) UNIQUE,
    user_name VARCHAR(255),
    avatar VARCHAR(255),
    mobile VARCHAR(255),
    is_active INT,
    is_app_admin INT,
    is_lessee_admin INT,
    org_id INT,
    area_ids VARCHAR(255),
    origin INT,
    sx_user_id VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS lyt_role_user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(255),
    role_id VARCHAR(255),
    lessee_code VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS user_login_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(255),
    type INT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS user_data_statistics (
    id INT AUTO_INCREMENT PRIMARY KEY,
    stat_module INT,
    page_view INT,
    user_view INT,
    user_add_count INT,
    type INT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS user_center (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64) UNIQUE,
    card VARCHAR(255),
    address VARCHAR(255),
    account_bank VARCHAR(255),
    bank_card VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS company (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(255),
    company_name VARCHAR(255),
    business_license_pics TEXT,
    social_credit_code VARCHAR(255),
    lng DOUBLE,
    lat DOUBLE,
    address VARCHAR(255),
    represent_name VARCHAR(255),
    represent_card VARCHAR(255),
    represent_phone VARCHAR(255),
    account_bank VARCHAR(255),
    bank_card VARCHAR(255),
    region_code VARCHAR(32)
);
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
  type INT, create_time VARCHAR(32),
  title VARCHAR(255), user_id VARCHAR(64), field_type INT, transfer_type INT, use_year INT, transfer_area DOUBLE,
  price DOUBLE, low_price DOUBLE, low_area DOUBLE, high_price DOUBLE, high_area DOUBLE, lng DOUBLE, lat DOUBLE,
  address VARCHAR(255), region_code VARCHAR(32), status INT DEFAULT 0, sync_town TINYINT(1) DEFAULT 0,
  read_time INT DEFAULT 0, update_time VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS fertilization_plan (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_name VARCHAR(64), lon VARCHAR(32), lat VARCHAR(32), order_num INT
);
CREATE TABLE IF NOT EXISTS insect_device (
  id INT AUTO_INCREMENT PRIMARY KEY,
  wlw_device_id VARCHAR(64),
  device_name VARCHAR(255),
  device_type INT,
  lng DOUBLE,
  lat DOUBLE,
  crop_discern INT DEFAULT 0,
  crop_sub_name VARCHAR(64),
  area_code VARCHAR(32),
  view_device_id VARCHAR(64),
  wlw_land_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS device_monitor_site (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  parent_id INT,
  lng DOUBLE,
  lat DOUBLE,
  crop_info VARCHAR(255)
);

-- (agriserve_machine: columns added above.) warning, agriserve_machine_inspect, agriserve_machine_warning_log:
-- as defined above for 002 (the same tables), agriserve_machine_inspect with one more column, state (rectified: 1).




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
CREATE TABLE IF NOT EXISTS subsidy_project (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    type INT,
    years VARCHAR(32),
    subsidy_detail TEXT,
    region_code VARCHAR(64),
    region_name VARCHAR(255),
    subsidy_money DOUBLE,
    unit VARCHAR(64),
    scrapped_years INT,
    large_purchase DOUBLE,
    retail_purchase DOUBLE,
    crop_name VARCHAR(255),
    status INT DEFAULT 0,
    state INT DEFAULT 0,
    season VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_form_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type INT,
    project_id INT,
    relate_id INT,
    user_id VARCHAR(64),
    plan_amount DOUBLE,
    actual_amount DOUBLE,
    status INT DEFAULT 0,
    seg_status INT DEFAULT 0,
    audit_comment VARCHAR(1000),
    audit_time DATETIME,
    public_time DATETIME,
    front_pic VARCHAR(1000),
    back_pic VARCHAR(1000),
    support_pics VARCHAR(2000),
    pic1 VARCHAR(1000),
    pic2 VARCHAR(1000),
    pic3 VARCHAR(1000),
    region_code VARCHAR(64),
    region_name VARCHAR(255),
    field_area DOUBLE,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_audit_log (
    id INT AUTO_INCREMENT PRIMARY KEY,
    info_id INT,
    status INT,
    seg_status INT,
    audit_comment VARCHAR(1000),
    user_id VARCHAR(64),
    time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_form_field (
    id INT AUTO_INCREMENT PRIMARY KEY,
    project_id INT,
    user_id VARCHAR(64),
    crop_id INT,
    circulate_area DOUBLE,
    area_sum DOUBLE,
    type INT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_form_field_field (
    id INT AUTO_INCREMENT PRIMARY KEY,
    form_id INT,
    field_id INT,
    area DOUBLE
);
CREATE TABLE IF NOT EXISTS subsidy_form_protect (
    id INT AUTO_INCREMENT PRIMARY KEY,
    project_id INT,
    user_id VARCHAR(64),
    region_code VARCHAR(64),
    region_name VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_form_protect_history (
    id INT AUTO_INCREMENT PRIMARY KEY,
    form_protect_id INT,
    user_id VARCHAR(64),
    user_name VARCHAR(255),
    phone VARCHAR(64),
    region_code VARCHAR(64),
    address VARCHAR(255),
    confirm_area DOUBLE,
    double_area DOUBLE,
    subsidy_area DOUBLE,
    amount DOUBLE
);
CREATE TABLE IF NOT EXISTS subsidy_form_farmer (
    id INT AUTO_INCREMENT PRIMARY KEY,
    supplier_id INT,
    crop_name VARCHAR(255),
    agri_product VARCHAR(255),
    purchase_amount DOUBLE,
    apply_area DOUBLE,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_form_business (
    id INT AUTO_INCREMENT PRIMARY KEY,
    crop_name VARCHAR(255),
    product_name VARCHAR(255),
    large_purchase_amount DOUBLE,
    retail_purchase_amount DOUBLE,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_form_agrimachine (
    id INT AUTO_INCREMENT PRIMARY KEY,
    unit VARCHAR(255),
    address VARCHAR(255),
    machine_name VARCHAR(255),
    machine_type VARCHAR(255),
    manufacturer VARCHAR(255),
    serial_number VARCHAR(255),
    buy_time VARCHAR(32),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_report_year (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    year INT,
    count INT,
    status INT DEFAULT 0,
    audit_comment VARCHAR(1000),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_report_fertilizer (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    agent_name VARCHAR(255),
    agent_phone VARCHAR(64),
    fertilizer_certificate_number VARCHAR(255),
    type INT,
    fertilizer_param VARCHAR(1000),
    fertilizer_scheme VARCHAR(1000),
    highest_price DOUBLE,
    status INT DEFAULT 0,
    audit_comment VARCHAR(1000),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_fertilizer_param (
    id INT AUTO_INCREMENT PRIMARY KEY,
    crop_name VARCHAR(255),
    second_crop_name VARCHAR(255),
    years VARCHAR(32),
    main_formula VARCHAR(255),
    region_code VARCHAR(64),
    region_name VARCHAR(255),
    status INT DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_consult (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    phone VARCHAR(64),
    content TEXT,
    status INT DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_news (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type INT,
    title VARCHAR(255),
    content TEXT,
    pics VARCHAR(2000),
    status INT DEFAULT 0,
    top INT DEFAULT 0,
    top_time DATETIME,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS subsidy_news_read (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    news_id INT
);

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
    name VARCHAR(255),
    type INT,
    user_id VARCHAR(64),
    contacts VARCHAR(64),
    phone VARCHAR(32),
    address VARCHAR(255),
    region_code VARCHAR(32),
    xaxis DOUBLE,
    yaxis DOUBLE,
    now_glass_bottle DOUBLE DEFAULT 0,
    now_plastic_bottle DOUBLE DEFAULT 0,
    now_tin_foil_bag DOUBLE DEFAULT 0,
    now_membrane DOUBLE DEFAULT 0,
    create_time DATETIME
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
CREATE TABLE IF NOT EXISTS lyt_sms (
    id VARCHAR(64) PRIMARY KEY,
    content TEXT,
    phone VARCHAR(255),
    send_result INT,
    template_no INT
);

CREATE TABLE IF NOT EXISTS recycle_form_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    point_id INT,
    des_point_id INT,
    recycle_company_id INT,
    glass_bottle DOUBLE DEFAULT 0,
    plastic_bottle DOUBLE DEFAULT 0,
    tin_foil_bag DOUBLE DEFAULT 0,
    membrane DOUBLE DEFAULT 0,
    status INT,
    audit_comment VARCHAR(1024),
    recycle_time VARCHAR(32),
    storage_time VARCHAR(32),
    remarks VARCHAR(1024),
    region_code VARCHAR(32),
    create_time DATETIME,
    KEY idx_rfi_point (point_id),
    KEY idx_rfi_des_point (des_point_id)
);
CREATE TABLE IF NOT EXISTS recycle_point_statistics (
    id INT AUTO_INCREMENT PRIMARY KEY,
    point_id INT,
    glass_bottle DOUBLE,
    plastic_bottle DOUBLE,
    tin_foil_bag DOUBLE,
    membrane DOUBLE,
    statistics_date VARCHAR(10),
    create_time DATETIME,
    KEY idx_rps_point (point_id, statistics_date)
);
CREATE TABLE IF NOT EXISTS recycle_litter_attrition_rate (
    id INT AUTO_INCREMENT PRIMARY KEY,
    point_id INT,
    rate DOUBLE,
    start_time VARCHAR(32),
    end_time VARCHAR(32),
    create_time DATETIME
);
CREATE TABLE IF NOT EXISTS recycle_town (
    id INT AUTO_INCREMENT PRIMARY KEY,
    town_name VARCHAR(64),
    region_code VARCHAR(32),
    glass_bottle VARCHAR(32),
    plastic_bottle VARCHAR(32),
    tin_foil_bag VARCHAR(32),
    membrane VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS recycle_statistics (
    id INT AUTO_INCREMENT PRIMARY KEY,
    glass_bottle VARCHAR(32),
    plastic_bottle VARCHAR(32),
    tin_foil_bag VARCHAR(32),
    membrane VARCHAR(32),
    handle_number VARCHAR(32),
    recycle_number VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS recycle_news (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(255),
    content TEXT,
    pics VARCHAR(2000),
    status INT DEFAULT 1,
    top_flag INT DEFAULT 0,
    top_time DATETIME,
    create_time DATETIME,
    update_time DATETIME
);
CREATE TABLE IF NOT EXISTS recycle_record_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    rel_id INT,
    recycle_code VARCHAR(64),
    recycle_origin VARCHAR(255),
    recycle_category INT,
    num VARCHAR(32),
    recycle_time VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS transfer_land_field (
    id INT AUTO_INCREMENT PRIMARY KEY,
    transfer_land_id INT,
    field_id INT,
    area DOUBLE,
    KEY idx_tlf_land (transfer_land_id)
);
CREATE TABLE IF NOT EXISTS transfer_land_trade (
    id INT AUTO_INCREMENT PRIMARY KEY,
    transfer_land_id INT,
    deal_money DOUBLE,
    deal_time VARCHAR(32),
    transferor VARCHAR(64),
    transferee VARCHAR(64),
    transferee_phone VARCHAR(32),
    contract_pics VARCHAR(2000),
    remarks VARCHAR(1024),
    create_time DATETIME,
    KEY idx_tlt_land (transfer_land_id)
);
CREATE TABLE IF NOT EXISTS transfer_news (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(255),
    content TEXT,
    pics VARCHAR(2000),
    type INT,
    status INT DEFAULT 1,
    top INT DEFAULT 0,
    top_time DATETIME,
    create_time DATETIME,
    update_time DATETIME
);
CREATE TABLE IF NOT EXISTS insect_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    insect_type INT UNIQUE,
    name VARCHAR(255),
    color VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS insect_count_data (
    id INT AUTO_INCREMENT PRIMARY KEY,
    wlw_device_id INT,
    insect_type INT,
    record_time VARCHAR(32),
    count INT,
    UNIQUE KEY uk_insect_count (wlw_device_id, insect_type, record_time)
);
CREATE TABLE IF NOT EXISTS insect_trapper_data (
    id INT AUTO_INCREMENT PRIMARY KEY,
    wlw_device_id INT,
    record_time VARCHAR(32),
    count INT,
    UNIQUE KEY uk_insect_trapper (wlw_device_id, record_time)
);
CREATE TABLE IF NOT EXISTS insect_article (
    id INT AUTO_INCREMENT PRIMARY KEY,
    info_id INT UNIQUE,
    title VARCHAR(255),
    issue_unit VARCHAR(255),
    happen_txt TEXT,
    happen_urls TEXT,
    medical_txt TEXT,
    medical_urls TEXT,
    prevent_txt TEXT,
    prevent_urls TEXT,
    show_time VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS message_center (
    id INT AUTO_INCREMENT PRIMARY KEY,
    relation_id INT,
    relation_type INT,
    type INT,
    title VARCHAR(255),
    content TEXT,
    region_name VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
-- grain purchase warnings
CREATE TABLE IF NOT EXISTS grain_purchase_condition (
    id INT AUTO_INCREMENT PRIMARY KEY,
    year INT,
    username VARCHAR(64),
    phone VARCHAR(32),
    id_code VARCHAR(32),
    region_code VARCHAR(32),
    declare_area DOUBLE,
    yield DOUBLE,
    sale_number DOUBLE
);
CREATE TABLE IF NOT EXISTS grain_warning_log (
    id INT AUTO_INCREMENT PRIMARY KEY,
    warning_id INT,
    rel_unit INT,
    solution VARCHAR(1024),
    user_id VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    UNIQUE KEY uk_gwl (warning_id, rel_unit)
);

CREATE TABLE IF NOT EXISTS growth_period (
    id INT AUTO_INCREMENT PRIMARY KEY,
    crop_type INT,
    growth_period_name VARCHAR(255),
    growth_period_day INT
);
CREATE TABLE IF NOT EXISTS configuration (
    id INT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(255) UNIQUE,
    name VARCHAR(255),
    value TEXT
);
CREATE TABLE IF NOT EXISTS lyt_user_activity (
    id INT AUTO_INCREMENT PRIMARY KEY,
    phone VARCHAR(64),
    module VARCHAR(255),
    date VARCHAR(32),
    count INT
);
CREATE TABLE IF NOT EXISTS datav_food_product (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(32),
    crop_name VARCHAR(255),
    yield VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS datav_industrial_resources (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(32),
    area DOUBLE,
    food_total DOUBLE,
    food_output_value DOUBLE,
    landlord INT,
    agribusiness INT,
    grain_reserves INT,
    grain_purchases INT
);
CREATE TABLE IF NOT EXISTS datav_output_value (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(32),
    year VARCHAR(16),
    output_value DOUBLE
);
CREATE TABLE IF NOT EXISTS datav_industry_percentage (
    id INT AUTO_INCREMENT PRIMARY KEY,
    plant DOUBLE,
    agricultural_product DOUBLE,
    aquaculture DOUBLE,
    region_code VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS datav_yield_area (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(32),
    years INT,
    area DOUBLE,
    yield DOUBLE
);
CREATE TABLE IF NOT EXISTS medication_record (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(255),
    operate VARCHAR(255),
    address VARCHAR(255),
    operator VARCHAR(255),
    record_time VARCHAR(32),
    del INT DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
-- grain storage big screen, notice read marks
CREATE TABLE IF NOT EXISTS grain_overview_map (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(32),
    name VARCHAR(255),
    value DOUBLE
);
CREATE TABLE IF NOT EXISTS grain_overview (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type INT,
    name VARCHAR(255),
    value DOUBLE
);
CREATE TABLE IF NOT EXISTS grain_news (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(255),
    content TEXT,
    pics TEXT,
    type INT,
    content_type INT,
    status INT DEFAULT 1,
    top_flag INT DEFAULT 0,
    top_time DATETIME,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME
);
CREATE TABLE IF NOT EXISTS message_read (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    msg_id INT,
    type INT
);
-- subsidy big screen
CREATE TABLE IF NOT EXISTS subsidy_summary_year (
    id INT AUTO_INCREMENT PRIMARY KEY,
    years VARCHAR(16),
    sum_amount VARCHAR(64),
    grant_people VARCHAR(64),
    region_code VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS subsidy_amount_summary (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type INT,
    years INT,
    sum_amount DOUBLE,
    grant_amount DOUBLE,
    grant_people INT,
    grant_company INT,
    region_code INT
);
CREATE TABLE IF NOT EXISTS subsidy_summary_label (
    id INT AUTO_INCREMENT PRIMARY KEY,
    kind VARCHAR(16),
    name VARCHAR(255),
    label VARCHAR(255),
    counts INT,
    area DOUBLE,
    like_amount DOUBLE,
    confirm_amount DOUBLE,
    normal_amount DOUBLE,
    area_amount DOUBLE,
    type INT,
    region_code INT
);
CREATE TABLE IF NOT EXISTS subsidy_map_data (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(32),
    name VARCHAR(255),
    value VARCHAR(255)
);
-- statistics
CREATE TABLE IF NOT EXISTS systematic_research (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    question VARCHAR(255),
    answer VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
