/*
 * Each group carries its name, phone, total count and the list of its LabelResultMap items.
 */
package com.pellatra.bean.resultMap;

import com.pellatra.bean.LabelResultMap;
import lombok.Data;

import java.util.List;

/**
 * 分组统计：一组（如一个合作社）的名称、手机号、合计数和组内各项
 */
@Data
public class ParentLabelResultMap {
    private String name;
    private String phone;
    private Integer count;
    private List<LabelResultMap> list;
}
