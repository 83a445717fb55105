package com.pellatra.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * 权限项 (menu entry): type 1 PC back end, 2 big screen, 3 app; parentId 1 is the PC root.
 */
@Data
@NoArgsConstructor
public class LytPermission implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Integer parentId;
    private String url;
    private Integer type;
    private Integer delFlag;

    //下级权限
    private List<LytPermission> subList;

    public LytPermission(String name, Integer parentId, String url, Integer type, Integer delFlag) {
        this.name = name;
        this.parentId = parentId;
        this.url = url;
        this.type = type;
        this.delFlag = delFlag;
    }
}
