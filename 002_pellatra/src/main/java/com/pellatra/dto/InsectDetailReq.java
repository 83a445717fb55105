/*
 * Request body for one insect article detail. The two ids are required and checked by bean
 * validation when the caller asks for validation. The prevention and formula lists are optional,
 * and Lombok @Data gives accessors even to these package-private fields.
 */
package com.pellatra.dto;

import com.pellatra.bean.insect.InsectArticleFormula;
import com.pellatra.bean.insect.InsectArticlePrevention;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class InsectDetailReq {

    @NotNull(message = "id cant be null")
    private Integer id;

    @NotNull
    private Integer articleDetailId;

    List<InsectArticlePrevention> insectPrevention;
    List<InsectArticleFormula> insectFormula;
}
