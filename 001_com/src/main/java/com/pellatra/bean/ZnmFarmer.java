/*
 * Serializable record of one farmer, holding IDs, access URL, business code, batch ID, name, ID
 * card number and phone.
 */
package com.pellatra.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates the accessors and constructors, plus a builder whose toBuilder copies an
 * instance for editing.
 */
@Data
@Builder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class ZnmFarmer implements Serializable {

    /**
     * A fixed value, so saved objects can be read back while the fields stay compatible.
     */
    private static final long serialVersionUID = 141223371168692481L;
    private Integer id;
    // 农户ID
    private String farmerId;
    // 访问URL
    private String url;
    // 业务码
    private String code;
    // 批次ID
    private String znmBatchId;
    // 农户姓名
    private String farmerName;
    // 身份证号
    private String identityCard;
    // 手机号
    private String phone;
    private Integer valid;
}
