/*
 * Declares user profile operations: lookup and upsert of a user's own details, nearby field
 * listing, field lookup by form, passed fertilizer companies, and paged user searches.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.Company;
import com.pellatra.bean.LytUser;
import com.pellatra.bean.UserCenter;
import com.pellatra.bean.resultMap.FieldResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (User)表服务接口
 *
 */
public interface UserCenterService {

    UserCenter queryUserInfoByUserId(String userId);

    /**
     * Every profile field is passed as a String, including accountBank and bankCard.
     */
    void upsertUserInfo(String name, String phone, String card, String address, String accountBank, String bankCard, String userId, String avatar);

    /**
     * 查询附近的用户地块列表
     */
    JSONObject queryUserNearFieldList(Integer offset, Integer limit, Double lng, Double lat, String regionCode, String userId, String fieldName, Integer cropSubId);

    List<FieldResultMap> queryFieldListByFormId(Integer relateId);

    /**
     * Returns Company objects, where SubsidyReportFertilizerService.queryFertilizerPassCompany of
     * the same name returns plain Strings.
     */
    List<Company> queryFertilizerPassCompany();

    JSONObject queryFormRepresentedUserList(String name, Integer start, Integer pageSize);

    JSONObject queryUserListBySearch(String search, Integer start, Integer pageSize);

    List<LytUser> queryUserInfoByInfo(@Param("phone") String phone,@Param("name") String name);
}
