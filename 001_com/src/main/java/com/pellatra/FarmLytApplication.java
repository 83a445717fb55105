/*
 * Starts the Spring Boot service, registers the MyBatis mapper interfaces found in the mapper
 * package, joins service discovery, and turns on scheduled tasks and annotation-driven
 * transactions.
 */
package com.pellatra;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@SpringBootApplication
@MapperScan("com.pellatra.mapper")
@EnableDiscoveryClient
@EnableScheduling
@EnableTransactionManagement
public class FarmLytApplication {
    public static void main(String[] args) {
        // The command-line arguments are passed through so Spring can read property overrides from
        // them.
        SpringApplication.run(FarmLytApplication.class,args);
    }
}
