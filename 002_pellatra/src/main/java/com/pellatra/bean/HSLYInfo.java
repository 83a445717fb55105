/*
 * Lombok @Data holder for four string fields, one named time.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class HSLYInfo {
    private String l;
    private String j;
    private String h;
    private String time;

}
