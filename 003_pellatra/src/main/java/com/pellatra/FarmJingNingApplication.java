package com.pellatra;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Mappers under com.pellatra.mapper register automatically; scheduled jobs and annotation-driven
 * transactions are switched on here.
 */
@SpringBootApplication
@MapperScan("com.pellatra.mapper")
@EnableScheduling
@EnableTransactionManagement
public class FarmJingNingApplication {
    public static void main(String[] args) {
        SpringApplication.run(FarmJingNingApplication.class, args);
    }
}
