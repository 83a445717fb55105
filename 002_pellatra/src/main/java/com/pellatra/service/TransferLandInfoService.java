/*
 * Declares operations on land transfer listings: single lookup, insert and update with an attached
 * field id array, bulk delete, trade recording, paged and filtered listing, statistics with an
 * export variant, and handling of listings from downTransfeiLand and dealPcTransfeiLand.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.TransferLandInfo;
import com.pellatra.bean.TransferLandTrade;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface TransferLandInfoService {

    public TransferLandInfo queryById(Integer id);

    /**
     * The field ids come as a fastjson JSONArray alongside the land record, and the method returns
     * a TransferLandInfo, as update does.
     */
    TransferLandInfo insert(TransferLandInfo land,JSONArray fieldIdArray);

    TransferLandInfo update(TransferLandInfo land,JSONArray fieldIdArray);

    void removeByIds(List<Integer> idList);

    void insertLandTrade(TransferLandTrade dto);

    /**
     * 查询用户可出租土地列表
     */
    JSONObject queryUserList(String userId, Integer offset, Integer limit);

    /**
     * 查询用户可受赠土地列表（支持类型筛选）
     */
    JSONObject queryTransferList0(Integer offset, Integer limit, List<String> regionList, List<String> fieldTypeList, List<String> transferTypeList, String areaTypes, String yearTypes, String lowPrice, String highPrice,String search,Integer platform, Integer statusType);

    /**
     * Narrower than queryTransferList0, with no areaTypes or price filters, and it takes
     * transferTypeList last.
     */
    JSONObject queryTransferList1(Integer offset, Integer limit, List<String> regionList, List<String> fieldTypeList, String yearTypes, String search,Integer platform,Integer statusType,List<String> transferTypeList);

    /**
     * Paged by start and pageSize, where the listing queries use offset and limit; the four lists
     * and the startTime to endTime range act as filters.
     */
    JSONObject queryTransferLandStatisticsInfo(List<String> fieldTypeList, List<String> transferTypeList, List<String> transferYearList, List<String> regionCodeList, String startTime, String endTime, Integer start, Integer pageSize);

    /**
     * Takes the same filters as queryTransferLandStatisticsInfo without the paging pair, writes
     * into the response, and declares IOException for write failures.
     */
    void exportTransferLandStatisticsInfo(HttpServletResponse response, List<String> fieldTypeList, List<String> transferTypeList, List<String> transferYearList, List<String> regionCodeList, String startTime, String endTime) throws IOException;

    void downTransfeiLand(TransferLandInfo landInfo);

    /**
     * 处理pc端传输过来的转让给我们的土地信息
     * @param landInfo 转让地块信息对象
     */
    TransferLandInfo dealPcTransfeiLand(TransferLandInfo landInfo);

    /**
     * Here search is a single String, while fieldTypeList and transferTypeList are lists.
     */
    JSONObject queryTradeList(Integer offset, Integer limit, List<String> fieldTypeList, List<String> transferTypeList, String search);

}
