package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * A message-centre row.
 */
@Data
public class MessageCenterResultMap {
    private Integer id;
}
