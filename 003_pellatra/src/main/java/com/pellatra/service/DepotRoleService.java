/*
 * Declares DepotRole create, update, delete and detail calls, a page query filtered by name and a
 * list of depot id strings, per-user lookups of role ids and of statistics access (an Integer),
 * and removal of role permissions by depot id.
 */
package com.pellatra.service;

import com.pellatra.bean.DepotRole;

import java.util.List;

import net.sf.json.JSONObject;

public interface DepotRoleService {
    //新增仓储权限
    void insert(DepotRole depotRole);

    //修改仓储权限
    void update(DepotRole depotRole);

    //删除某个仓储权限信息
    void deleteDepotRole(Integer id);

    //根据id查询某个权限的详情数据
    DepotRole queryDepotRoleDetail(Integer id);

    //根据分页查询权限路由数据
    JSONObject queryDepotRolePage(String name, List<String> depotIdList, Integer start, Integer pageSize);

    //根据用户id查询他拥有的权限
    List<Integer> queryDepotRoleIdByUserId(String userId);

    //判断用户是否能够查询该仓库统计信息
    Integer validateUserCanSearchStatistics(String userId,Integer depotId);

    //根据仓库id删除仓库权限表
    void deleteDepotRolePermissionByDepotId(Integer depotId);
}
