package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FarmserveExpert;
import com.pellatra.bean.FarmserveExpertImport;
import com.pellatra.bean.FarmserveExpertQa;

import java.util.List;

/**
 * 农技服务-农技专家表(FarmserveExpert)表服务接口
 *
 */
public interface FarmserveExpertService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    FarmserveExpert queryById(Integer id);

    /**
     * 新增数据
     *
     * @param farmserveExpert 实例对象
     * @return 实例对象
     */
    FarmserveExpert insert(FarmserveExpert farmserveExpert);

    /**
     * 修改数据
     *
     * @param farmserveExpert 实例对象
     * @return 实例对象
     */
    FarmserveExpert update(FarmserveExpert farmserveExpert);

    /**
     * 通过主键删除数据
     *
     * @param ids 主键
     */
    void removeByIds(List<Integer> ids);

    /**
     * Takes only paging and no filter, unlike queryExpertPage, which also takes a name.
     */
    List<FarmserveExpert> queryList(Integer start, Integer pageSize);

    JSONObject queryExpertQaList(Integer expertId,Integer start, Integer pageSize);

    JSONObject tipOffExpertQa(Integer id);

    JSONObject queryExpertQaDetail(Integer qaId,Integer start,Integer pageSize);

    FarmserveExpertQa answerExpertQa(FarmserveExpertQa answerExpertQa);

    /**
     * The region list, search, sort and userId follow the paging arguments, and sort is a free
     * String.
     */
    JSONObject queryHotQaList(Integer start,Integer pageSize, List<String> regionCodeList,String search,
                              String sort,String userId);

    Integer queryMsgCount(String userId);

    JSONObject queryAskMsgList(String userId,Integer start,Integer pageSize);

    JSONObject queryReplyMsgList(String userId,Integer start,Integer pageSize);

    void readMsg(Integer id);

    void delAndBlockExpert(Integer id, Integer status);

    JSONObject queryExpertPage(String name, Integer start, Integer pageSize);

    void delAndTopExpertQa(Integer id,Integer status);

    /**
     * Takes import rows, not FarmserveExpert entities; queryExistPhoneList accepts the same list
     * type.
     */
    void batchInsert(List<FarmserveExpertImport> list);

    JSONObject queryExpertQaPage(Integer id, String search, Integer start, Integer pageSize);

    FarmserveExpert queryDetailByUserId(String userId);

    List<String> queryExistPhoneList(List<FarmserveExpertImport> list);

    void deleteSelfAndSub(Integer id);

    /**
     * Primitive boolean, so the result is never null.
     */
    boolean queryExistPhone(String phone);
}
