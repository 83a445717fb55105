-- One schema for all services (db_farm_ly), applied by each at start. CREATE TABLE IF NOT EXISTS only.
SELECT 1;
-- issue 9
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
CREATE TABLE IF NOT EXISTS agriserve_machine_area (
    id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(32),
    year INT,
    area DOUBLE
);
CREATE TABLE IF NOT EXISTS lyt_district (
    adm_id INT AUTO_INCREMENT PRIMARY KEY,
    region_code VARCHAR(32),
    region_name VARCHAR(64),
    parent_code VARCHAR(32),
    level INT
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
