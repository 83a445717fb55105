-- One schema for all services (db_farm_ly), applied by each at start. CREATE TABLE IF NOT EXISTS only.
SELECT 1;

-- issue 8
CREATE TABLE IF NOT EXISTS t_growth_period (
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
