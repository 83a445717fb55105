-- One schema for all services (db_farm_ly), applied by each at start. CREATE TABLE IF NOT EXISTS only.
SELECT 1;

-- issue 6
CREATE TABLE IF NOT EXISTS warning (
    id INT AUTO_INCREMENT PRIMARY KEY,
    status INT,
    company VARCHAR(100),
    leader VARCHAR(50),
    warning_type INT,
    rel_id VARCHAR(64),
    content VARCHAR(500),
    module INT,
    rule INT,
    warning_date VARCHAR(20),
    create_time VARCHAR(20),
    KEY idx_warning_module (module, rule)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS agriserve_machine_warning_log (
    id INT AUTO_INCREMENT PRIMARY KEY,
    rel_id INT,
    rel_unit VARCHAR(100),
    title VARCHAR(200),
    responsibility VARCHAR(100),
    phone VARCHAR(30),
    solution VARCHAR(500),
    create_time VARCHAR(20),
    KEY idx_warning_log_rel (rel_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS agriserve_machine (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type INT,
    name VARCHAR(50),
    phone VARCHAR(30),
    id_number VARCHAR(30),
    address VARCHAR(200),
    region_code VARCHAR(20),
    car_number VARCHAR(30),
    engine_number VARCHAR(50),
    frame_number VARCHAR(50),
    manufactor VARCHAR(100),
    brand VARCHAR(100),
    model VARCHAR(100),
    color VARCHAR(20),
    energy_type VARCHAR(50),
    register_date VARCHAR(20),
    machine_images VARCHAR(1000),
    nameplate_images VARCHAR(1000)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS agriserve_machine_inspect (
    id INT AUTO_INCREMENT PRIMARY KEY,
    machine_id VARCHAR(20),
    inspection VARCHAR(20),
    is_inspect INT DEFAULT 0,
    is_sign INT DEFAULT 0,
    state VARCHAR(10),
    voucher VARCHAR(2000),
    registration_number VARCHAR(50),
    rel_id VARCHAR(20),
    inspect_company VARCHAR(100),
    KEY idx_inspect_machine (machine_id)
) DEFAULT CHARSET = utf8mb4;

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
