-- One schema for all services (db_farm_ly), applied by each at start. CREATE TABLE IF NOT EXISTS only.
SELECT 1;

-- issue 7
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
CREATE TABLE IF NOT EXISTS t_datav_field_fertilize (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(255),
    record_year VARCHAR(255),
    nitrogen DOUBLE,
    phosphorus DOUBLE,
    potassium DOUBLE
);
CREATE TABLE IF NOT EXISTS t_datav_field_yield_level (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(255),
    region_name VARCHAR(255) UNIQUE,
    low_area DOUBLE,
    mid_area DOUBLE,
    high_area DOUBLE
);
CREATE TABLE IF NOT EXISTS t_datav_field_fertilizer_level (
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
CREATE TABLE IF NOT EXISTS t_agriserve_landlord (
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
