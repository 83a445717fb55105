package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriservePublish;
import com.pellatra.bean.AgriservePublishReply;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

/**
 * (AgriservePublish)表服务接口
 *
 */
public interface AgriservePublishService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    JSONObject queryById(Integer id,String userId);
    /**
     * 新增数据
     *
     * @param agriservePublish 实例对象
     * @return 实例对象
     */
    AgriservePublish insert(AgriservePublish agriservePublish);

    /**
     * 修改数据
     *
     * @param agriservePublish 实例对象
     * @return 实例对象
     */
    AgriservePublish update(AgriservePublish agriservePublish);

    /**
     * 通过主键删除数据
     *
     * @param ids 主键
     */
    void removeByIds(List<String> ids);

    /**
     * Paged form of queryPublishCount; pass the same search, type, regionCodeList and status to
     * both so the total agrees with the pages.
     */
    List<AgriservePublish> queryPublishList(Integer start, Integer pageSize,String search,
                                            Integer type, List<String> regionCodeList, Integer status);

    Integer queryPublishCount(String search, Integer type, List<String> regionCodeList, Integer status);

    /**
     * Takes userId before publishId, while queryById takes the id before userId.
     */
    JSONObject starPublish(String userId, Integer publishId);

    JSONObject queryReplyList(Integer publishId, Integer start, Integer pageSize);

    AgriservePublishReply addReply(AgriservePublishReply agriservePublishReply);

    JSONObject queryReplyListGroupType();

    List<LabelResultMap> queryReplyListGroupPType(Integer pType);

    JSONObject querySearchPublishList(Integer pType,Integer start, Integer pageSize, String search);

    /**
     * Unlike querySearchPublishList, this takes userId and regionCodeList and has no paging.
     */
    JSONObject querySearchPublishSummary(Integer pType, String search, String userId, List<String> regionCodeList);
}
