-- One schema for all services (db_farm_ly), applied by each at start. CREATE TABLE IF NOT EXISTS only.
SELECT 1;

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
