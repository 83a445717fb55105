package com.pellatra.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.LytUser;

import java.util.List;

/**
 * companyId is an Integer in most methods but a String in addUserPermission. addOrUpdateUserRole
 * takes both an Integer companyId and a String companyId1.
 */
public interface RoleService {


    /**
     * 查询角色列表
     *
     *
     */
    JSONObject queryRoleList(String regionCode, Integer companyId,Integer pageNum,String keyword , String model);

    /**
     * 根据用户id查询权限列表
     *
     * @param userId
     *
     */
    JSONObject queryUserPermissionList(String userId);

    /**
     * 根据用户添加权限
     *
     * @param userId
     * @param companyId
     */
    void addUserPermission(String userId,Integer permissionId,String companyId);

    /**
     *  添加用户
     * @param jsonArray
     * @param orgId
     */
    void postRoleUser(JSONArray jsonArray, String orgId);

    /**
     * 增加角色
     * @param userId
     * @param companyId
     */
    void addOrUpdateUserRole(String userId,Integer companyId,String companyId1,Integer statusId, Integer pId, String name);

    /**
     * 删除角色
     */
    void delUserRole(String userId,Integer companyId);

    /**
     * 查询全部角色
     * @return
     */
    JSONObject queryAllPermissionList();

    /**
     * Looks up users by statusId, the same value addOrUpdateUserRole takes.
     */
    List<LytUser> queryUserListByRoleId(Integer statusId);
}
