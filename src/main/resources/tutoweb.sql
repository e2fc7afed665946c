-- Esquema de la base de datos que lee BaseDatos
CREATE DATABASE IF NOT EXISTS tutoweb;
USE tutoweb;
CREATE TABLE IF NOT EXISTS turing_machines (
	id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(100) NOT NULL,
	state INT NOT NULL
);
