/*
 * Holds one question and answer pair with how many times that answer was given.
 */
package com.pellatra.bean.resultMap;

import lombok.Data;

/*系统满意度调查统计结果*/
@Data
public class SystematicResearchResultMap {
    private String question;
    private String answer;
    private Integer count;
}
