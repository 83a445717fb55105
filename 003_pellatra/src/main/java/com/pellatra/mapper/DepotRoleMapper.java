/*
 * Stores depot roles and links each role to permissions and to users through MyBatis. Links are
 * inserted as whole lists in one call. Permission links are deleted per role id or per depot id,
 * and user links per role id. Role searches come as a count and a page that share a name filter
 * and a list of depot ids.
 */
package com.pellatra.mapper;

import com.pellatra.bean.DepotRole;
import com.pellatra.bean.DepotRolePermission;
import com.pellatra.bean.DepotRoleUser;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DepotRoleMapper {

    void insertRole(DepotRole depotRole);

    void updateRole(DepotRole depotRole);

    /**
     * The list goes to the statement whole, as depotRolePermissionList.
     */
    void insertRolePermissionBatch(@Param("depotRolePermissionList") List<DepotRolePermission> depotRolePermissionList);

    void insertRoleUserBatch(@Param("depotRoleUserList") List<DepotRoleUser> depotRoleUserList);

    void deleteRolePermissionByRoleId(@Param("roleId") Integer roleId);

    void deleteRoleUserByRoleId(@Param("roleId") Integer roleId);

    void deleteDepotRole(@Param("id") Integer id);

    DepotRole queryDepotRoleDetail(@Param("id") Integer id);

    List<DepotRolePermission> queryRolePermissionListByRoleId(@Param("roleId") Integer roleId);

    List<DepotRoleUser> queryRoleUserListByRoleId(@Param("roleId") Integer roleId);

    /**
     * depotIdList is a List of String here, while other depot id lists are Integer. It shares name
     * and depotIdList with queryDepotRolePage.
     */
    Integer queryDepotRoleCount(@Param("name") String name, @Param("depotIdList") List<String> depotIdList);

    List<DepotRole> queryDepotRolePage(@Param("name") String name, @Param("depotIdList") List<String> depotIdList, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * Returns an empty list, not null, when the user has no role rows.
     */
    List<Integer> queryDepotRoleIdByUserId(@Param("userId") String userId);

    /**
     * Returns null if no row comes back, so unboxing without a check throws NullPointerException.
     */
    Integer queryRolePermissionByUserAndDepotId(@Param("userId") String userId, @Param("depotId") Integer depotId);

    void deleteDepotRolePermissionByDepotId(@Param("depotId") Integer depotId);
}
