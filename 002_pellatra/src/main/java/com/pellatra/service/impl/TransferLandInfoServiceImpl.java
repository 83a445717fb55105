/*
 * Serves land listings of two kinds, split by the type field (0 has one area and one price, other
 * values have a low and a high range), through TransferLandInfoMapper. A single read raises a view
 * counter and attaches computed totals, the owner, linked fields and trade info. Writes store the
 * listing first and then its field links under its id. The admin lists turn comma-separated year
 * and area range codes into condition text before paging. The paged statistics view and the Excel
 * export both use generateStatisticsInfo to add area and money sums to each group.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.TransferLandInfo;
import com.pellatra.bean.TransferLandStatistics;
import com.pellatra.bean.TransferLandTrade;
import com.pellatra.bean.resultMap.FieldResultMap;
import com.pellatra.mapper.TransferLandInfoMapper;
import com.pellatra.mapper.UserCenterMapper;
import com.pellatra.service.ProductManageService;
import com.pellatra.service.TransferLandInfoService;
import com.pellatra.util.EasyExcelUtil;

import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("transferLandInfoService")
public class TransferLandInfoServiceImpl implements TransferLandInfoService {

    @Resource
    private TransferLandInfoMapper transferLandInfoMapper;
    /**
     * Used only to look up a region code from a longitude and latitude pair.
     */
    @Autowired
    private ProductManageService productManageService;
    /**
     * Supplies the owner's user info in queryById.
     */
    @Autowired
    private UserCenterMapper userCenterMapper;


    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public TransferLandInfo queryById(Integer id) {

        TransferLandInfo landInfo = this.transferLandInfoMapper.queryById(id);
        // An unknown id returns null, and nothing is written.
        if(landInfo == null){
            return null;
        }
        // Each read raises readTime by one and writes the whole record back before the derived
        // fields below are set. update() also ends in this method, so saving a listing counts as a
        // read too.
        landInfo.setReadTime(landInfo.getReadTime()+1);
        this.transferLandInfoMapper.update(landInfo);
        try {
            // Type 0 has one area and one price, so an area of 20 at a price of 300 gives a
            // lowTotalPrice of 6000. Other types get a low total and a high total, each from its
            // own price and area pair.
            if(landInfo.getType() == 0){
                landInfo.setLowTotalPrice(landInfo.getTransferArea() * landInfo.getPrice());
            }else{
                landInfo.setLowTotalPrice(landInfo.getLowPrice() * landInfo.getLowArea());
                landInfo.setHighTotalPrice(landInfo.getHighPrice() * landInfo.getHighArea());
            }
        }catch (Exception e){
            // Any failure in the arithmetic is printed and swallowed, so the record is still
            // returned with the totals left as loaded.
            e.printStackTrace();
        }
        // Three more queries, keyed on userId and the listing id, attach the owner, the linked
        // fields and the trade info.
        landInfo.setUserInfo(userCenterMapper.queryUserInfoById(landInfo.getUserId()));
        landInfo.setFieldList(transferLandInfoMapper.queryFieldListById(id));
        landInfo.setTransferLandTrade(transferLandInfoMapper.queryTradeInfo(id));
        return landInfo;
    }

    /**
     * 新增数据
     *
     * @param land 信息
     * @return 实例对象
     */
    @Override
    public TransferLandInfo insert(TransferLandInfo land , JSONArray fieldIdArray) {
        // Only type 0 gets its region code from the coordinates at insert; other types keep the
        // regionCode they arrive with.
        if(land.getType() == 0){
            String regionCode = productManageService.queryRegionCodeInArea(land.getLng(), land.getLat());
            land.setRegionCode(regionCode);
        }
        // A missing syncTown becomes false, and every new listing starts with status 0 whatever
        // the caller sent.
        if(land.getSyncTown()==null){
            land.setSyncTown(false);
        }
        land.setStatus(0);
        // The field links below use land.getId(), so they must come after this insert, which is
        // expected to fill in the new id.
        this.transferLandInfoMapper.insert(land);

        // Each JSON element is converted to a FieldResultMap; a null or empty array writes no
        // links.
        if(fieldIdArray != null && fieldIdArray.size() > 0){
            List<FieldResultMap> fieldList = fieldIdArray.toJavaList(FieldResultMap.class);
            transferLandInfoMapper.insertBatchField(fieldList,land.getId());

        }

        return land;
    }

    /**
     * 修改数据
     *
     * @param land 信息
     * @return 实例对象
     */
    @Override
    public TransferLandInfo update(TransferLandInfo land,JSONArray fieldIdArray) {

        // Unlike insert, this recomputes the region code for any type, but only when both
        // coordinates are present.
        if(land.getLng() != null && land.getLat() != null ){
            String regionCode = productManageService.queryRegionCodeInArea(land.getLng(), land.getLat());
            land.setRegionCode(regionCode);
        }
        this.transferLandInfoMapper.update(land);
        // The old field links are deleted and replaced only for a non-empty array; a null or empty
        // array keeps the existing links.
        if(fieldIdArray != null && fieldIdArray.size() > 0){
            transferLandInfoMapper.delBatchField(land.getId());
            List<FieldResultMap> fieldList = fieldIdArray.toJavaList(FieldResultMap.class);
            transferLandInfoMapper.insertBatchField(fieldList,land.getId());

        }
        // Reloads through queryById, which returns the stored state with totals and relations
        // attached and also raises readTime by one.
        return this.queryById(land.getId());

    }

    @Override
    public void removeByIds(List<Integer> idList) {
        // For each id, the listing is removed and then the trades tied to it, with one pair of
        // mapper calls per id.
        for(Integer i = 0; i<idList.size();i++){
            transferLandInfoMapper.deleteById(idList.get(i));
            transferLandInfoMapper.deleteTradeByMainId(idList.get(i));
        }
    }

    @Override
    public void insertLandTrade(TransferLandTrade dto) {
        transferLandInfoMapper.insertLandTrade(dto);
    }

    @Override
    public JSONObject queryUserList(String userId, Integer offset, Integer limit) {
        // count is the user's total for paging, while list holds only the page that starts at
        // offset and has up to limit rows.
        Integer count = transferLandInfoMapper.queryUserCount(userId);
        List<TransferLandInfo> list = transferLandInfoMapper.queryAllByLimit(offset, limit, userId);
        JSONObject json = new JSONObject();
        json.put("list",list);
        json.put("count",count);
        return json;
    }

    /**
     * 土地流转后台管理
     * @param offset
     * @param limit
     * @param regionList
     * @param fieldTypeList
     * @param transferTypeList
     * @param areaTypes
     * @param yearTypes
     * @param lowPrice
     * @param highPrice
     * @param search
     * @param platform
     * @param statusType
     * @return
     */
    @Override
    public JSONObject queryTransferList0(Integer offset, Integer limit, List<String> regionList, List<String> fieldTypeList, List<String> transferTypeList, String areaTypes, String yearTypes, String lowPrice, String highPrice,String search, Integer platform, Integer statusType) {
        // Year codes are matched with contains, longest combination first, because "0,1,2" also
        // contains "0,1". For example, "0,2" becomes the condition use_year 1 to 5 or over 10. All
        // three codes together clear the filter, and so does an unrecognised value.
        if(StringUtils.isNotBlank(yearTypes)){
            if(yearTypes.contains("0,1,2")){
                yearTypes = "";
            }else if(yearTypes.contains("0,1")){
                yearTypes = "l.use_year between 1 and 10";
            }else if(yearTypes.contains("1,2")){
                yearTypes = "l.use_year >= 5";
            }else if(yearTypes.contains("0,2")){
                yearTypes = "((l.use_year between 1 and 5) or (l.use_year > 10))";
            }else if(yearTypes.contains("0")){
                yearTypes = "l.use_year between 1 and 5";
            }else if(yearTypes.contains("1")){
                yearTypes = "l.use_year between 5 and 10";
            }else if(yearTypes.contains("2")){
                yearTypes = "l.use_year > 10";
            }else{
                yearTypes = "";
            }
        }
        // Area codes follow the same pattern with four buckets: under 10, 10 to 100, 100 to 1000
        // and over 1000. Three-code sets and then pairs are found with contains, but single codes
        // need an exact match. For example, "1,3" yields 10 to 100 or over 1000, and "0,1,2,3"
        // clears the filter.
        if(StringUtils.isNotBlank(areaTypes)){
            if(areaTypes.contains("0,1,2,3")){
                areaTypes = "";
            }else if(areaTypes.contains("0,1,2")){
                areaTypes = "l.transfer_area <= 1000";
            }else if(areaTypes.contains("1,2,3")){
                areaTypes = "l.transfer_area >= 10";
            }else if(areaTypes.contains("0,2,3")){
                areaTypes = "((l.transfer_area < 10) or (l.transfer_area > 100))";
            }else if(areaTypes.contains("0,1,3")){
                areaTypes = "((l.transfer_area <= 100) or (l.transfer_area > 1000))";
            }else if(areaTypes.contains("0,1")){
                areaTypes = "l.transfer_area <= 100";
            }else if(areaTypes.contains("1,2")){
                areaTypes = "l.transfer_area between 10 and 1000";
            }else if(areaTypes.contains("2,3")){
                areaTypes = "l.transfer_area >=100";
            }else if(areaTypes.contains("0,2")){
                areaTypes = "((l.transfer_area < 10) or (l.transfer_area between 100 and 1000))";
            }else if(areaTypes.contains("0,3")){
                areaTypes = "((l.transfer_area < 10) or (l.transfer_area > 1000))";
            }else if(areaTypes.contains("1,3")){
                areaTypes = "((l.transfer_area between 10 and 100) or (l.transfer_area > 1000))";
            }else if(areaTypes.equals("0")){
                areaTypes = "l.transfer_area < 10";
            }else if(areaTypes.equals("1")){
                areaTypes = "l.transfer_area between 10 and 100";
            }else if(areaTypes.equals("2")){
                areaTypes = "l.transfer_area between 100 and 1000";
            }else if(areaTypes.equals("3")){
                areaTypes = "l.transfer_area > 1000";
            }else{
                areaTypes = "";
            }
        }

        JSONObject json = new JSONObject();
        // The page and the total count get the same filters, so count covers the full result
        // rather than just the page.
        List<TransferLandInfo> list = transferLandInfoMapper.queryTransferList0(offset, limit, regionList, fieldTypeList, transferTypeList, areaTypes, yearTypes, lowPrice, highPrice, search, platform,statusType);
        Integer count = transferLandInfoMapper.queryTransferCount0( regionList, fieldTypeList, transferTypeList,  areaTypes, yearTypes,  lowPrice,  highPrice, search, platform,statusType);
        // Each row's address is loaded with its own query after paging.
        list.forEach(item -> {
            item.setAddress(transferLandInfoMapper.queryTransferInfoAddressById(item.getId()));
        });
        json.put("list",list);
        json.put("count",count);
        return json;
    }

    /**
     * 土地托管后台管理
     * @param offset
     * @param limit
     * @param regionList
     * @param fieldTypeList
     * @param yearTypes
     * @param search
     * @param platform
     * @param statusType
     * @param transferTypeList
     * @return
     */
    @Override
    public JSONObject queryTransferList1(Integer offset, Integer limit, List<String> regionList, List<String> fieldTypeList, String yearTypes,String search, Integer platform, Integer statusType, List<String> transferTypeList) {

        // Uses the same year-code mapping as queryTransferList0; this list has no area, price or
        // address handling.
        if(StringUtils.isNotBlank(yearTypes)){
            if(yearTypes.contains("0,1,2")){
                yearTypes = "";
            }else if(yearTypes.contains("0,1")){
                yearTypes = "l.use_year between 1 and 10";
            }else if(yearTypes.contains("1,2")){
                yearTypes = "l.use_year >= 5";
            }else if(yearTypes.contains("0,2")){
                yearTypes = "((l.use_year between 1 and 5) or (l.use_year > 10))";
            }else if(yearTypes.contains("0")){
                yearTypes = "l.use_year between 1 and 5";
            }else if(yearTypes.contains("1")){
                yearTypes = "l.use_year between 5 and 10";
            }else if(yearTypes.contains("2")){
                yearTypes = "l.use_year > 10";
            }else{
                yearTypes = "";
            }
        }
        JSONObject json = new JSONObject();
        List<TransferLandInfo> list = transferLandInfoMapper.queryTransferList1(offset, limit, regionList, fieldTypeList, yearTypes,search,platform,statusType,transferTypeList);
        Integer count = transferLandInfoMapper.queryTransferCount1(regionList, fieldTypeList, yearTypes, search, platform,statusType,transferTypeList);
        json.put("list",list);
        json.put("count",count);
        return json;
    }

    @Override
    public JSONObject queryTransferLandStatisticsInfo(List<String> fieldTypeList, List<String> transferTypeList, List<String> transferYearList, List<String> regionCodeList, String startTime, String endTime, Integer start, Integer pageSize) {
        // count comes from the group query without paging; the page of groups is then filled in by
        // generateStatisticsInfo.
        Integer count = transferLandInfoMapper.queryTransferLandCountByType(fieldTypeList, transferTypeList, transferYearList, regionCodeList, startTime, endTime);
        List<TransferLandStatistics> transferLandStatisticsList = transferLandInfoMapper.queryTransferLandInfoByType(fieldTypeList, transferTypeList, transferYearList, regionCodeList, startTime, endTime, start, pageSize);
        generateStatisticsInfo(transferYearList, regionCodeList, startTime, endTime, transferLandStatisticsList);

        JSONObject json = new JSONObject();
        json.put("count",count);
        json.put("list",transferLandStatisticsList);
        return json;
    }

    @Override
    public void exportTransferLandStatisticsInfo(HttpServletResponse response, List<String> fieldTypeList, List<String> transferTypeList, List<String> transferYearList, List<String> regionCodeList, String startTime, String endTime) throws IOException {
        // Passes a fixed start of 0 and a page size of 100, the same paging arguments the paged
        // query takes. The rows are then filled in and written to the response as an Excel sheet.
        List<TransferLandStatistics> transferLandStatisticsList = transferLandInfoMapper.queryTransferLandInfoByType(fieldTypeList, transferTypeList, transferYearList, regionCodeList, startTime, endTime,0,100);
        generateStatisticsInfo(transferYearList, regionCodeList, startTime, endTime, transferLandStatisticsList);
        EasyExcelUtil.generateFixedHeadFile(response,"土地流转数据统计", TransferLandStatistics.class,"数据汇总",transferLandStatisticsList);
    }

    /**
     * For each fieldType and transferType group, two more queries with the same year, region and
     * time filters fetch the transfer sums and the deal sums. A null result counts as 0, and money
     * is divided by 10000, so 250000 becomes 25. changeFieldTypeAndTransferType runs last, after
     * both lookups have read the group's fieldType and transferType.
     */
    private void generateStatisticsInfo(List<String> transferYearList, List<String> regionCodeList, String startTime, String endTime, List<TransferLandStatistics> transferLandStatisticsList) {
        transferLandStatisticsList.forEach(transferLandStatistics -> {
            TransferLandStatistics transferInfo = transferLandInfoMapper.queryTransferInfo(transferLandStatistics.getFieldType(), transferLandStatistics.getTransferType(), transferYearList, regionCodeList, startTime, endTime);
            transferLandStatistics.setTransferArea(transferInfo == null ? 0 : transferInfo.getTransferArea());
            transferLandStatistics.setTransferMoney(transferInfo == null ? 0 : transferInfo.getTransferMoney() / 10000);

            TransferLandStatistics dealInfo = transferLandInfoMapper.queryDealInfo(transferLandStatistics.getFieldType(), transferLandStatistics.getTransferType(), transferYearList, regionCodeList, startTime, endTime);
            transferLandStatistics.setDealArea(dealInfo == null ? 0 : dealInfo.getDealArea());
            transferLandStatistics.setDealMoney(dealInfo == null ? 0 : dealInfo.getDealMoney() / 10000);
            transferLandStatistics.changeFieldTypeAndTransferType(transferLandStatistics);

        });
    }

    /*
    * 网络专版下架
    * */
    @Override
    public void downTransfeiLand(TransferLandInfo landInfo) {
        // Writes the given object through the same update used for edits, with no region lookup or
        // field-link handling.
        transferLandInfoMapper.update(landInfo);
    }

    /*
    * 网络专版上链成功： 添加一条数据
    * */
    @Override
    public TransferLandInfo dealPcTransfeiLand(TransferLandInfo landInfo) {
        // Inserts the object as given, without the region, syncTown and status defaults that
        // insert() applies. The caller's object is returned, carrying whatever the mapper set on
        // it.
        transferLandInfoMapper.insert(landInfo);
        return landInfo;
    }

    @Override
    public JSONObject queryTradeList(Integer offset, Integer limit,List<String> fieldTypeList, List<String> transferTypeList, String search) {
        JSONObject json = new JSONObject();
        // Unlike the admin lists, the filters go straight to the mapper with no code-to-condition
        // mapping.
        List<TransferLandInfo> list = transferLandInfoMapper.queryTradeList(offset, limit, fieldTypeList, search,transferTypeList);
        Integer count = transferLandInfoMapper.queryTradeCount(fieldTypeList, search,transferTypeList);


        json.put("list",list);
        json.put("count",count);
        return json;
    }
}
