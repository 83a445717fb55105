package com.pellatra.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.LytUser;

import java.util.List;

/**
 * roleId is an Integer throughout, while rolePid is an Integer in addOrUpdateUserRole but a String
 * in queryRoleList. permissionIds is passed as one String.
 */
public interface RoleService {


    /**
     * 查询角色列表
     *
     *
     */
    JSONObject queryRoleList(String userId, Integer begin,Integer pageSize,String roleName , String rolePid);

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
     * @param permissionIds
     */
    void addUserPermission(String userId,Integer roleId,String permissionIds);

    /**
     *  添加用户
     * @param roleArray
     * @param userId
     */
    void postRoleUser(JSONArray roleArray, String userId);

    /**
     * 增加角色
     * @param userId
     * @param roleId
     */
    void addOrUpdateUserRole(String userId,Integer roleId,String roleName,Integer rolePid, Integer group, String permissionIds);

    /**
     * 删除角色
     */
    void delUserRole(String userId,Integer roleId);

    /**
     * 查询全部角色
     * @return
     */
    JSONObject queryAllPermissionList();

    /**
     * Looks up users by roleId, the same value addOrUpdateUserRole takes.
     */
    List<LytUser> queryUserListByRoleId(Integer roleId);
}
