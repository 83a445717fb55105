package com.pellatra.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.TransferLandInfo;
import com.pellatra.bean.TransferLandTrade;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface TransferLandInfoService {

    /**
     * The public modifier is redundant, since interface methods are always public.
     */
    public TransferLandInfo queryById(Integer id);

    /**
     * Plot IDs arrive as a raw JSONArray, so element types are not checked at compile time.
     */
    TransferLandInfo insert(TransferLandInfo transferLandInfo,JSONArray plotIds);

    /**
     * Takes the same JSONArray of plot IDs as insert.
     */
    TransferLandInfo update(TransferLandInfo transferLandInfo,JSONArray plotIds);

    void removeByIds(List<Integer> ids);

    void insertLandTrade(TransferLandTrade transferLandTrade);

    /**
     * 查询用户可出租土地列表
     */
    JSONObject queryUserList(String userId, Integer offset, Integer limit);

    /**
     * 查询用户可受赠土地列表（支持类型筛选）
     */
    JSONObject queryTransferList0(Integer offset, Integer limit, List<String> townCodes, List<String> villageCodes, List<String> publishOrgCodes, String inuser, String character, String publishTimeSort, String state,String type,Integer priceRange, Integer isRice);

    /**
     * Narrower than queryTransferList0, with no publisher, sort or type filters, but it also takes
     * userId and userTownCodes.
     */
    JSONObject queryTransferList1(Integer offset, Integer limit, List<String> townCodes, List<String> villageCodes, String state, String userId,Integer priceRange,Integer isRice,List<String> userTownCodes);

    /**
     * Every filter is a list except the time bounds, which are passed as Strings.
     */
    JSONObject queryTransferLandStatisticsInfo(List<String> publishTownCode, List<String> publishVillageCode, List<String> type, List<String> targetTownCode, String startTime, String endTime, Integer offset, Integer limit);

    /**
     * Declares IOException because writing into the servlet response can fail.
     */
    void exportTransferLandStatisticsInfo(HttpServletResponse response, List<String> publishTownCode, List<String> publishVillageCode, List<String> type, List<String> targetTownCode, String startTime, String endTime) throws IOException;

    void downTransfeiLand(TransferLandInfo transferLandInfo);

    /**
     * 处理pc端传输过来的转让给我们的土地信息
     * @param transferLandInfo 转让地块信息对象
     */
    TransferLandInfo dealPcTransfeiLand(TransferLandInfo transferLandInfo);

    /**
     * Here inuser is a single String, while type and townCode are lists.
     */
    JSONObject queryTradeList(Integer offset, Integer limit, List<String> type, List<String> townCode, String inuser);

}
