package com.pellatra.bean;

import lombok.Data;

import java.util.List;

/**
 * farm_resource_classify (FarmResourceClassify)实体
 */
@Data
public class FarmResourceClassify {
    private Integer id;
    /**
     * 分类名称
     */
    private String classifyName;
    /**
     * 上级分类-id
     */
    private Integer parentId;
    /**
     * 置顶：0-否 1-是
     */
    private Integer topFlag;
    /**
     * 置顶时间
     */
    private String topTime;
    /**
     * 是否死删除 0  正常 1 删除
     */
    private Integer status;
    /**
     * 使用状态   1 启用 0 禁用
     */
    private Integer state;
    /**
     * 编辑时间
     */
    private String updateTime;

    private List<FarmResourceClassify> childList;


    private List<FarmResourceInfo> farmResourceInfoList;

}
