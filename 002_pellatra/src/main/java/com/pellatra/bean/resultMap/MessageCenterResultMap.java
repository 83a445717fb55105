package com.pellatra.bean.resultMap;

import com.pellatra.bean.FieldDoubleStatus;
import java.util.List;
import com.alibaba.fastjson.JSONObject;

import lombok.Data;

/**
 * A message-centre row.
 */
@Data
public class MessageCenterResultMap {
    private Integer id;
    /**
     * The message's id on the platform it came from
     */
    private Integer relationId;
    /**
     * Where the message came from (3: the main farm platform's weather warnings)
     */
    private Integer relationType;
    private Integer type;
    private String title;
    private String content;
    private String regionName;
    private String createTime;
    /** The user's fields, listed with a weather message. */
    private List<FieldDoubleStatus> fieldDoubleStatusList;

    /**
     * A row of a message of the main farm platform's message centre.
     */
    public static MessageCenterResultMap generateResultMap(JSONObject jsonObject) {
        MessageCenterResultMap resultMap = new MessageCenterResultMap();
        resultMap.setRelationId(jsonObject.getInteger("id"));
        resultMap.setType(jsonObject.getInteger("type"));
        resultMap.setTitle(jsonObject.getString("title"));
        resultMap.setContent(jsonObject.getString("content"));
        resultMap.setRegionName(jsonObject.getString("regionName"));
        resultMap.setCreateTime(jsonObject.getString("createTime"));
        return resultMap;
    }
}
