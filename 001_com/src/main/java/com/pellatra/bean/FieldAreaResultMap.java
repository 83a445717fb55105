/*
 * Holds two area totals, the handled area and the work area.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 处理面积和整改内工作量
 */
@Data
public class FieldAreaResultMap {
    private Double area;

    private Double workArea;
}
