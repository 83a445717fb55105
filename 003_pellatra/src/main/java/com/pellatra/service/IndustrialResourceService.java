package com.pellatra.service;

import com.pellatra.bean.IndustrialResource;

import java.util.List;

/**
 * @Description 工业资源
 */
public interface IndustrialResourceService {

    /**
     * 查询工业资源列表
     * @return
     */
    List<IndustrialResource> queryIndustrialResourceList();

    /**
     * 查询工业资源详情
     * @param id
     * @return
     */
    IndustrialResource queryIndustrialResourceDetail(Integer id);
}
