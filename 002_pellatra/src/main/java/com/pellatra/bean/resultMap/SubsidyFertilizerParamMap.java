/*
 * Tree node for a crop name, whose childList nests further nodes of this same type to any depth.
 */
package com.pellatra.bean.resultMap;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SubsidyFertilizerParamMap {

    private String cropName;

    private List<SubsidyFertilizerParamMap> childList;

}
