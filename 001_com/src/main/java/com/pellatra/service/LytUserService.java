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
     * Takes no arguments.
     */
    String queryToken();

    /**
     * 查询用户
     *
     * @param phone
     * @param appUserId
     * @return
     */
    LytUser queryUserAllInfoByPhone(String phone, String appUserId);

    /**
     * 更新或插入组织信息
     *
     * @param array
     * @param lesseeCode
     */
    void updateOrgInfo(JSONArray array, String lesseeCode);

    /**
     * 更新或插入行政区划信息
     *
     * @param array
     * @return
     */
    void updateDistrictInfo(JSONArray array);

    /**
     * 更新用户组织信息
     *
     * @param array
     * @param dbOrgId
     * @param code
     */
    void updateUserOrgInfo(JSONArray array, String dbOrgId, String code);

    /**
     * 查询用户下级组织Id列表
     *
     * @param code
     * @return
     */
    List<String> queryUserOrgList(String code);

    /**
     * 获取用户列表
     *
     * @param code
     * @return
     */
    List<String> queryUserIdList(String code);

    /**
     * 根据用户列表更新或查询用户权限内容
     *
     * @param userList
     * @param code
     */
    void updateUserListInfo(List<LytUser> userList, String code);

    /**
     * 更新角色信息
     *
     * @param lytRole
     * @param lesseeCode
     */
    void updateLytRoleTree(LytRole lytRole, String lesseeCode);

    /**
     * 更新用户和角色的关联关系
     *
     * @param rows
     * @param code
     */
    void updateOrgRoleUserList(JSONArray rows, String code);


    /**
     * 同步用户信息到三方平台
     *
     * @param lytUser
     * @param flag
     * @return
     */
    JSONObject syncToSxUser(LytUser lytUser, Integer flag);


    /**
     * 更新用户三方平台Id
     *
     * @param userList
     */
    void updateSxUserId(List<LytUser> userList);


    /**
     * 根据用户id查询用户角色信息
     *
     * @param code
     * @return
     */
    List<LytRole> queryUserRoleIdList(String code);


    /**
     * 查询用户信息
     *
     * @param appUserId
     * @param token
     * @return
     */
    LytUser queryLytAppUserInfo(String appUserId, String token);


    /**
     * 计算用户的角色级别
     *
     * @param userId
     * @param roleList
     * @return
     */
    Set<Integer> queryUserLevel(String userId, List<LytRole> roleList);

    /**
     * 查询角色中的用户数据
     *
     * @return
     */
    List<String> queryUserIdListByRole();

    /**
     * 查询用户的行政区划列表
     *
     * @param userId
     * @return
     */
    Set<String> queryUserRegionList(String userId);

    /**
     * 查询网格员列表
     *
     * @param regionCode
     * @param start
     * @param pageSize
     * @return
     */
    JSONObject queryGridUserList(String regionCode, Integer start, Integer pageSize);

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
     * @param areaArray
     * @param userId
     */
    void insertOrUpdateUserArea(JSONArray areaArray, String userId);

    /**
     * 根据用户id用户信息
     *
     * @param mobile
     * @param userName
     * @param avatar
     * @param userId
     */
    LytUser upSertLytUser(String mobile, String userName, String avatar, String userId);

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
     * Looks up a user by phone or userName. queryUserAllInfoByPhone takes phone plus appUserId
     * instead.
     */
    LytUser queryUserAllInfoByPhoneOrName(String phone, String userName);

    /**
     * Takes a whole LytUser. upSertLytUser takes separate mobile, userName, avatar and userId
     * strings instead.
     */
    void updateUserInfo(LytUser lytUser);

    /**
     * 根据地主证件号和电话查询姓名
     * @param tenantId
     * @param accountId
     * @param nickName
     * @return
     */
    JSONObject queryUserInfoByZzd(String tenantId, String accountId, String nickName);

    /**
     * 根据地主电话查询对应的负责人
     * @param phone
     * @return
     */
    JSONObject queryLandlordByPhone(String phone);

    /**
     * 根据带办经办人列表
     * @param regionCode
     * @param roleId
     * @return
     */
    List<LytUser> queryHeadUserListByFieldStatusId(String regionCode, Integer roleId);

    /**
     * Filters by an Integer roleId, as queryHeadUserListByFieldStatusId does. Both are scoped by
     * regionCode.
     */
    List<LytUser> queryHeadUserListByRoleId(String regionCode, Integer roleId);
}
