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
    Integer saveOrUpdatePriceType(List<PriceType> PriceTypeList);

    /**
     * 查询标签列表
     * @param typeId
     * @return
     */
    List<PriceType> queryPriceTypeList(Integer parentId,Integer typeId);
}
