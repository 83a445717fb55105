package com.pellatra.bean;

import lombok.Data;

/**
 * 二级作物 大类/小类/品种节点
 */
@Data
public class CropManage {
    private Integer id;
    /**
     * 名称
     */
    private String name;
    /**
     * 父级id，大类为0
     */
    private Integer parentId;
    /**
     * 企业id
     */
    private Integer companyId;
    /**
     * 在父级下的序号
     */
    private Integer num;
    /**
     * 1 大类 2 小类 3 品种
     */
    private Integer dataType;
    /**
     * 父级编号
     */
    private String parentCropNum;
    /**
     * 编号
     */
    private String cropNum;
    /**
     * 企业_编号，唯一
     */
    private String companyCropNum;
    /**
     * 1 正常 2 删除
     */
    private Integer isDelete;
}
