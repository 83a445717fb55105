package com.pellatra.bean.vo;

import com.pellatra.bean.GpCondition;

import lombok.Data;

/**
 * @ClassName GpConditionVo 政采条件目录 扩展类
 */
@Data
public class GpConditionVo extends GpCondition {

}
