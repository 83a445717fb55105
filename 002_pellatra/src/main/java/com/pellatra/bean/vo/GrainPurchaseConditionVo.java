package com.pellatra.bean.vo;

import com.pellatra.bean.GrainPurchaseCondition;

import lombok.Data;

/**
 * @ClassName GrainPurchaseConditionVo 粮食收购条件目录 扩展类
 */
@Data
public class GrainPurchaseConditionVo extends GrainPurchaseCondition {


}
