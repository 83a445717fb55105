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
     * @param idList 主键
     */
    void removeByIds(List<Integer> idList);

    /**
     * Takes only paging and no filter, unlike queryExpertPage, which also takes a search.
     */
    List<FarmserveExpert> queryList(Integer offset, Integer limit);

    JSONObject queryExpertQaList(Integer expertId,Integer offset, Integer limit);

    JSONObject tipOffExpertQa(Integer id);

    JSONObject queryExpertQaDetail(Integer id,Integer offset,Integer limit);

    FarmserveExpertQa answerExpertQa(FarmserveExpertQa reply);

    /**
     * The crop list, search, beginDate and endDate follow the paging arguments, and search is a
     * free String.
     */
    JSONObject queryHotQaList(Integer offset,Integer limit, List<String> cropList,String search,
                              String beginDate,String endDate);

    Integer queryMsgCount(String userId);

    JSONObject queryAskMsgList(String userId,Integer offset,Integer limit);

    JSONObject queryReplyMsgList(String userId,Integer offset,Integer limit);

    void readMsg(Integer id);

    void delAndBlockExpert(Integer id, Integer block);

    JSONObject queryExpertPage(String search, Integer start, Integer pageSize);

    void delAndTopExpertQa(Integer id,Integer top);

    /**
     * Takes import rows, not FarmserveExpert entities; queryExistPhoneList accepts the same list
     * type.
     */
    void batchInsert(List<FarmserveExpertImport> expertImportList);

    JSONObject queryExpertQaPage(Integer tipOff, String search, Integer start, Integer pageSize);

    FarmserveExpert queryDetailByUserId(String userId);

    List<String> queryExistPhoneList(List<FarmserveExpertImport> list);

    void deleteSelfAndSub(Integer id);

    /**
     * Primitive boolean, so the result is never null.
     */
    boolean queryExistPhone(String phone);
}
