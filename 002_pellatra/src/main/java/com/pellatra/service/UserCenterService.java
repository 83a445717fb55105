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
     * Every profile field is passed as a String, including birthday.
     */
    void upsertUserInfo(String userId, String name, String sex, String idCard, String birthday, String phone, String address, String remark);

    /**
     * 查询附近的用户地块列表
     */
    JSONObject queryUserNearFieldList(Integer offset, Integer limit, Double longitude, Double latitude, String keyword, String type, String first, Integer second);

    /**
     * Returns a typed list with no paging, unlike the JSONObject from
     * SubsidyFormInfoService.queryFieldListByFormId.
     */
    List<FieldResultMap> queryFieldListByFormId(Integer formId);

    List<Company> queryFertilizerPassCompany();

    JSONObject queryFormRepresentedUserList(String keyword, Integer offset, Integer limit);

    JSONObject queryUserListBySearch(String keyword, Integer offset, Integer limit);

    /**
     * Matches users on phone and name together and returns a list, since more than one may match.
     */
    List<LytUser> queryUserInfoByInfo(@Param("phone") String phone,@Param("name") String name);
}
