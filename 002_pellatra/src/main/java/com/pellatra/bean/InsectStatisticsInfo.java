/*
 * Lombok @Data holder pairing two Integer counts, newsNum and reachNum.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class InsectStatisticsInfo {
    private Integer newsNum;
    private Integer reachNum;

}
