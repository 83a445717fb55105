-- One schema for all services (db_farm_ly), applied by each at start. CREATE TABLE IF NOT EXISTS only.
SELECT 1;

-- issue 8
CREATE TABLE IF NOT EXISTS growth_period (
    id INT AUTO_INCREMENT PRIMARY KEY,
    crop_type INT,
    growth_period_name VARCHAR(255),
    growth_period_day INT
);
CREATE TABLE IF NOT EXISTS fertilization_plan (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_name VARCHAR(255),
    lon VARCHAR(64),
    lat VARCHAR(64),
    order_num INT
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
