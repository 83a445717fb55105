package com.pellatra.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.GridUserInfo;
import com.pellatra.bean.LytRole;
import com.pellatra.bean.LytUser;
import com.pellatra.bean.resultMap.UserSmsResultMap;

import java.util.List;
import java.util.Set;

/**
 * (BaseUser)表服务接口
 */
public interface LytUserService {
    /**
     * Takes no arguments. companyId is passed as a String in most methods here, but as an Integer
     * in syncToSxUser.
     */
    String queryToken();

    /**
     * 查询用户
     *
     * @param phone
     * @param companyId
     * @return
     */
    LytUser queryUserAllInfoByPhone(String phone, String companyId);

    /**
     * 更新或插入组织信息
     *
     * @param orgInfos
     * @param companyId
     */
    void updateOrgInfo(JSONArray orgInfos, String companyId);

    /**
     * 更新或插入行政区划信息
     *
     * @param data
     * @return
     */
    void updateDistrictInfo(JSONArray data);

    /**
     * 更新用户组织信息
     *
     * @param data
     * @param userId
     * @param companyId
     */
    void updateUserOrgInfo(JSONArray data, String userId, String companyId);

    /**
     * 查询用户下级组织Id列表
     *
     * @param orgId
     * @return
     */
    List<String> queryUserOrgList(String orgId);

    /**
     * 获取用户列表
     *
     * @param orgId
     * @return
     */
    List<String> queryUserIdList(String orgId);

    /**
     * 根据用户列表更新或查询用户权限内容
     *
     * @param userList
     * @param companyId
     */
    void updateUserListInfo(List<LytUser> userList, String companyId);

    /**
     * 更新角色信息
     *
     * @param lytRole
     * @param accessToken
     */
    void updateLytRoleTree(LytRole lytRole, String accessToken);

    /**
     * 更新用户和角色的关联关系
     *
     * @param data
     * @param companyId
     */
    void updateOrgRoleUserList(JSONArray data, String companyId);


    /**
     * 同步用户信息到三方平台
     *
     * @param one
     * @param companyId
     * @return
     */
    JSONObject syncToSxUser(LytUser one, Integer companyId);


    /**
     * 更新用户三方平台Id
     *
     * @param io
     */
    void updateSxUserId(List<LytUser> io);


    /**
     * 根据用户id查询用户角色信息
     *
     * @param userId
     * @return
     */
    List<LytRole> queryUserRoleIdList(String userId);


    /**
     * 查询用户信息
     *
     * @param phone
     * @param companyId
     * @return
     */
    LytUser queryLytAppUserInfo(String phone, String companyId);


    /**
     * 计算用户的角色级别
     *
     * @param id
     * @param list
     * @return
     */
    Set<Integer> queryUserLevel(String id, List<LytRole> list);

    /**
     * 查询角色中的用户数据
     *
     * @return
     */
    List<String> queryUserIdListByRole();

    /**
     * 查询用户的行政区划列表
     *
     * @param user
     * @return
     */
    Set<String> queryUserRegionList(String user);

    /**
     * 查询网格员列表
     *
     * @param region
     * @param page
     * @param pageSize
     * @return
     */
    JSONObject queryGridUserList(String region, Integer page, Integer pageSize);

    /**
     * 录入网格员信息
     *
     * @param gridUserInfo
     * @return
     */
    JSONObject postGridUser(GridUserInfo gridUserInfo);

    /**
     * 根据电话查询网格员
     *
     * @param phone
     * @return
     */
    GridUserInfo queryGridUserByPhone(String phone);

    /**
     * 查询需要提醒提交地块的记录
     *
     * @return
     */
    List<UserSmsResultMap> queryGridUserMsgList();


    /**
     * 插入或者更新用户行政区划
     *
     * @param data
     * @param userId
     */
    void insertOrUpdateUserArea(JSONArray data, String userId);

    /**
     * 根据用户id用户信息
     *
     * @param userId
     * @param userName
     * @param phone
     * @param companyId
     */
    LytUser upSertLytUser(String userId, String userName, String phone, String companyId);

    /**
     * 删除用户
     * @param userId
     */
    void delUser(String userId);

    /**
     * 根据user查询用户信息
     * @param userId
     * @return
     */
    LytUser queryUserAllInfoByUserId(String userId);

    /**
     * 删除用户关联的行政区划
     * @param userId
     */
    void delUserArea(String userId);

    /**
     * Kept separate from delUser and delUserArea, so removing a user's grid record is its own
     * call.
     */
    void delGridUser(String userId);

    /**
     * Looks up a user by phone or name. queryUserAllInfoByPhone uses phone plus companyId instead.
     */
    LytUser queryUserAllInfoByPhoneOrName(String phone, String name);

    /**
     * Takes a whole LytUser. upSertLytUser takes separate id, name, phone and company strings
     * instead.
     */
    void updateUserInfo(LytUser user);

    /**
     * 根据地主证件号和电话查询姓名
     * @param zzdId
     * @param phone
     * @param name
     * @return
     */
    JSONObject queryUserInfoByZzd(String zzdId, String phone, String name);

    /**
     * 根据地主电话查询对应的负责人
     * @param phone
     * @return
     */
    JSONObject queryLandlordByPhone(String phone);

    /**
     * 根据带办经办人列表
     * @param regionCode
     * @param statusId
     * @return
     */
    List<LytUser> queryHeadUserListByFieldStatusId(String regionCode, Integer statusId);

    /**
     * Filters by an Integer role level, while queryHeadUserListByFieldStatusId filters by field
     * status id. Both are scoped by regionCode.
     */
    List<LytUser> queryHeadUserListByRoleId(String regionCode, Integer level);
}
