/*
 * One control method, tied to a parent record by infoId.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class PestControl {

    private Integer id;
    private Integer infoId;
    private String  controlMethod;
}
