package com.pellatra.service;

import com.pellatra.bean.PriceType;

import java.util.List;

/**
 * @Description 价格类型
 */
public interface PriceTypeService {

    /**
     * 添加修改标签
     * @return
     */
    Integer saveOrUpdatePriceType(List<PriceType> list);

    /**
     * 查询标签列表
     * @param status
     * @return
     */
    List<PriceType> queryPriceTypeList(Integer companyId,Integer status);
}
