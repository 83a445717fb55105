package com.pellatra.bean;

import lombok.Data;

/**
 * 数据配置：按 code 存取的一项配置，value 为 JSON 或文本
 */
@Data
public class Configuration {
    private Integer id;
    private String code;
    private String name;
    private String value;
}
