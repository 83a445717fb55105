package com.pellatra.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 双图整改文件(DoubleFieldFile): a remediation notice sent to a grid leader's phone for a region.
 */
@Data
public class DoubleFieldFile implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String title;

    private String content;

    private String fileUrl;

    private String phone;

    private String regionCode;

    private String createDate;
}
