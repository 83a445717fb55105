/*
 * Wraps InsectReq items so one request body carries several of them.
 */
package com.pellatra.dto;

import java.util.List;

import lombok.Data;

/**
 * 批量新增/编辑虫情文章
 */
@Data
public class InsectInOrUpReq {

    private List<InsectReq> list;
}
