-- One schema for all services (db_farm_ly), applied by each at start. CREATE TABLE IF NOT EXISTS only.
SELECT 1;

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
