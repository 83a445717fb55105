/*
 * A personal-centre service over UserCenterMapper covering profile reads and an upsert, a paged
 * field list that can flag fields by region, and company and representative lookups.
 * queryFertilizerPassCompany asks SubsidyReportFertilizerService for the user ids whose subsidy
 * reports passed, then loads their companies. Paged results are JSON objects with a list key and,
 * for most of them, a count key.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.Company;
import com.pellatra.bean.LytUser;
import com.pellatra.bean.UserCenter;
import com.pellatra.bean.resultMap.FieldResultMap;
import com.pellatra.mapper.UserCenterMapper;
import com.pellatra.service.SubsidyReportFertilizerService;
import com.pellatra.service.UserCenterService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 个人中心
 */
@Service("userCenterService")
public class UserCenterServiceImpl implements UserCenterService {

    @Autowired
    private UserCenterMapper userCenterMapper;
    @Autowired
    private SubsidyReportFertilizerService subsidyReportFertilizerService;

    /**
     * 根据用户id查询用户信息
     * @param userId
     * @return
     */
    @Override
    public UserCenter queryUserInfoByUserId(String userId) {
        return userCenterMapper.queryUserInfoByUserId(userId);
    }

    /**
     * 用户基本信息
     * @param name
     * @param phone
     * @param card
     * @param address
     * @param accountBank
     * @param bankCard
     * @param userId
     * @param avatar
     */
    @Override
    @Transactional
    public void upsertUserInfo(String name, String phone,String card,String address, String accountBank, String bankCard, String userId,String avatar) {

        // The profile row with card, address and bank details is updated if the user already has
        // one and inserted otherwise. Name, phone and avatar are then always written to the user
        // record, and @Transactional keeps both writes in one transaction.
        UserCenter userCenter = userCenterMapper.queryByUserId(userId);
        if (userCenter != null){
            //修改用户
            userCenterMapper.updateUserCenterInfo(card,address,accountBank,bankCard,userId);
        }else {
            //新增用户
            userCenterMapper.insertUserInfo(card,address,accountBank,bankCard,userId);
        }
        //修改用户信息
        userCenterMapper.updateUserInfo(name,phone,userId,avatar);

    }


    /**
     * 我的地块列表
     * @param offset
     * @param limit
     * @param lng
     * @param lat
     * @param regionCode
     * @param userId
     * @param fieldName
     * @param cropSubId
     * @return
     */
    @Override
    public JSONObject queryUserNearFieldList(Integer offset, Integer limit, Double lng, Double lat, String regionCode, String userId, String fieldName, Integer cropSubId) {

        JSONObject json = new JSONObject();
        // lng and lat go only to the list query. The count below uses the region, user, field name
        // and crop filters, without paging.
        List<FieldResultMap> list = userCenterMapper.queryUserNearFieldList(lng, lat, regionCode, offset, limit, userId, fieldName, cropSubId);
        // With no region code, each item keeps the status the query returned; otherwise status
        // becomes 1 or 0 by the check below.
        if(regionCode != null && !regionCode.equals("")){
            list.forEach(item -> {
                // This checks a prefix, not equality: a given code such as "3201" marks fields
                // whose code is "320102" with status 1.
                if(item.getRegionCode().startsWith(regionCode)){
                    item.setStatus(1);
                }else{
                    item.setStatus(0);
                }

            });
        }
        Integer count =userCenterMapper.queryUserNearFieldCount(regionCode, userId, fieldName, cropSubId);
        json.put("list",list);
        json.put("count",count);
        return json;
    }
    /*
    * 根据表单id :   查询地块信息
    * */
    @Override
    public List<FieldResultMap> queryFieldListByFormId(Integer relateId) {
        return userCenterMapper.queryFieldListByFormId(relateId);
    }

    /**
     * 通过补贴申报农资审核通过的企业
     * @return
     */
    @Override
    public List<Company> queryFertilizerPassCompany() {
        // The subsidy service first returns the passing user ids, and their companies are then
        // loaded in one query.
        List<String> userIdList = subsidyReportFertilizerService.queryFertilizerPassCompany();
        return userCenterMapper.queryCompanyByUserIdList(userIdList);
    }

    /**
     * 根据姓名、身份证、电话查询形式代表人列表
     * @param name : 姓名/电话
     * @param start : 开始条数
     * @param pageSize : 每页条数
     * @return
     */
    @Override
    public JSONObject queryFormRepresentedUserList(String name,Integer start,Integer pageSize) {

        // The total for the same name filter, independent of start and pageSize.
        Integer count = userCenterMapper.queryFormRepresentedUserCount(name);

        List<UserCenter> userCenterList = userCenterMapper.queryFormRepresentedUserList(name,start,pageSize);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("list",userCenterList);
        jsonObject.put("count",count);
        return jsonObject;
    }

    /**
     * 家庭用户列表查询
     * @param search
     * @param start
     * @param pageSize
     * @return
     */
    @Override
    public JSONObject queryUserListBySearch(String search,Integer start,Integer pageSize) {
        // Only the page is returned, with no count key, unlike the other paged queries here.
        List<UserCenter> userCenterList = userCenterMapper.queryUserListBySearch(search,start,pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("list",userCenterList);
        return jsonObject;
    }

    @Override
    public List<LytUser> queryUserInfoByInfo(String phone, String name) {
        return userCenterMapper.queryUserInfoByInfo(phone,name);
    }
}
