/*
 * Lombok-generated accessors carry one machine's inspection result, linked by machineId, with
 * integer inspected and signed flags.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class AgriservMachineEx {
    private Integer id;
    private Integer machineId;
    private String inspection;
    private Integer isInspect;
    private Integer isSign;
    //凭证图片路径
    private String voucher;
    //检测机构
    private String inspectCompany;
}
