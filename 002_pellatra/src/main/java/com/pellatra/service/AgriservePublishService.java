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
    JSONObject queryById(Integer id,String phone);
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
     * @param idList 主键
     */
    void removeByIds(List<String> idList);

    /**
     * Paged form of queryPublishCount; pass the same phone, type, pTypeList and mark to both so the
     * total agrees with the pages.
     */
    List<AgriservePublish> queryPublishList(Integer start, Integer pageSize,String phone,
                                            Integer type, List<String> pTypeList, Integer mark);

    Integer queryPublishCount(String phone, Integer type, List<String> pTypeList, Integer mark);

    /**
     * Takes phone before id, while queryById takes the id before phone.
     */
    JSONObject starPublish(String phone, Integer id);

    JSONObject queryReplyList(Integer id, Integer start, Integer pageSize);

    AgriservePublishReply addReply(AgriservePublishReply reply);

    JSONObject queryReplyListGroupType();

    List<LabelResultMap> queryReplyListGroupPType(Integer pType);

    JSONObject querySearchPublishList(Integer offset,Integer limit, Integer type, String search);

    /**
     * Unlike querySearchPublishList, this takes startDate, endDate and typeList and has no paging.
     */
    JSONObject querySearchPublishSummary(Integer type, String startDate, String endDate, List<String> typeList);
}
