package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * (Dp)表服务接口
 */
public interface DpService {

    /**
     * 根据文件导入数据
     *
     * @param file
     * @return
     */
    JSONObject saveDpByFile(MultipartFile file);

    /**
     * 列表选项
     *
     * @return
     */
    JSONObject queryList();

    /**
     * 查询select的value的值
     *
     * @return
     */
    List<JSONObject> querySelectValue();

    /**
     * 根据文件导入数据
     *
     * @param file
     * @return
     */
    JSONObject saveDpByFile(MultipartFile file, Integer key);

    /**
     * 列表选项
     *
     * @param key
     * @return
     */
    JSONObject queryList(Integer key);
}
