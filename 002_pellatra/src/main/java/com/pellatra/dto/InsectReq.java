/*
 * Wraps one InsectTrendsReq so callers can send it as a nested object.
 */
package com.pellatra.dto;

import lombok.Data;

@Data
public class InsectReq {
    private InsectTrendsReq insectTrendsReq;

}
