/*
 * Holds one image recognition request, namely the crop, image, camera angle and user, together
 * with the recognition result, which is kept as a JSON string.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 病虫害识别记录 pest_control_identify：一次图片识别的请求与结果
 */
@Data
public class PestControlIdentify {

    private Integer id;

    /**
     * 作物类型 GJ/PG/SD/XM/YM/LJ
     */
    private String cropType;

    private String imageUrl;

    /**
     * 拍摄角度
     */
    private String cameraAngle;

    private String userId;

    /**
     * 识别结果 JSON
     */
    private String result;

    private String createTime;
}
