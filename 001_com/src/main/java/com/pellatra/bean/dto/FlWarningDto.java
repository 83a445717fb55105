package com.pellatra.bean.dto;

import lombok.Data;

/**
 * A town (region code and name) with its responsible person and phone, for the field warnings.
 */
@Data
public class FlWarningDto {

    private String regionCode;

    private String regionName;

    private String userName;

    private String mobile;
}
