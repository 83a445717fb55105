/*
 * Manages depot roles together with two link tables, per-depot permissions and role users. The
 * links are rewritten as a whole: insert adds the role and then its links, update deletes every
 * link of the role and inserts the new set, and delete removes the links before the role. Role
 * user ids are stored after ParamAESUtil.dealStr mode 2 and returned after mode 1.
 * DepotInfoServiceImpl calls into this service to find a user's role ids and to check statistics
 * permission.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.DepotRole;
import com.pellatra.bean.DepotRolePermission;
import com.pellatra.bean.DepotRoleUser;
import com.pellatra.mapper.DepotRoleMapper;
import com.pellatra.service.DepotRoleService;
import com.pellatra.util.ParamAESUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("depotRoleService")
public class DepotRoleServiceImpl implements DepotRoleService{

    @Autowired
    private DepotRoleMapper depotRoleMapper;

    @Override
    @Transactional
    public void insert(DepotRole depotRole) {
        depotRoleMapper.insertRole(depotRole);
        // The links use depotRole.getId(), so insertRole must have set the id on this object
        // before this call.
        insertRolePermissionAndRoleUser(depotRole);
    }

    @Override
    @Transactional
    public void update(DepotRole depotRole) {
        depotRoleMapper.updateRole(depotRole);
        // Links are replaced rather than compared: the old ones are removed first inside the same
        // transaction, so a failed insert leaves the previous links in place.
        deleteRolePermissionAndRoleUserByRoleId(depotRole.getId());
        insertRolePermissionAndRoleUser(depotRole);
    }

    @Override
    public void deleteDepotRole(Integer id) {
        // Links are removed before the role row so that no link is left pointing at a deleted
        // role.
        deleteRolePermissionAndRoleUserByRoleId(id);
        depotRoleMapper.deleteDepotRole(id);
    }

    @Override
    public DepotRole queryDepotRoleDetail(Integer id) {
        DepotRole depotRole = depotRoleMapper.queryDepotRoleDetail(id);
        if(depotRole == null){
            return null;
        }
        depotRole.setDepotRolePermissionList(depotRoleMapper.queryRolePermissionListByRoleId(id));
        List<DepotRoleUser> depotRoleUserList = depotRoleMapper.queryRoleUserListByRoleId(id);
        depotRoleUserList.forEach(depotRoleUser -> depotRoleUser.setUserId(ParamAESUtil.dealStr(depotRoleUser.getUserId(),1)));
        depotRole.setDepotRoleUserList(depotRoleUserList);
        return depotRole;
    }

    @Override
    public JSONObject queryDepotRolePage(String name,List<String> depotIdList, Integer start, Integer pageSize) {
        JSONObject jsonObject = new JSONObject();
        Integer count = depotRoleMapper.queryDepotRoleCount(name,depotIdList);
        List<DepotRole> depotRoleList = depotRoleMapper.queryDepotRolePage(name,depotIdList, start, pageSize);
        depotRoleList.forEach(depotRole -> {
            // Runs one permission query for each role on the page.
            depotRole.setDepotRolePermissionList(depotRoleMapper.queryRolePermissionListByRoleId(depotRole.getId()));
        });
        jsonObject.put("count", count);
        jsonObject.put("list",depotRoleList);
        return jsonObject;
    }

    @Override
    public List<Integer> queryDepotRoleIdByUserId(String userId) {
        return depotRoleMapper.queryDepotRoleIdByUserId(userId);
    }

    @Override
    public Integer validateUserCanSearchStatistics(String userId,Integer depotId) {
        // Any permission row for this user and depot counts; the result is always 1 or 0, never
        // null.
        return depotRoleMapper.queryRolePermissionByUserAndDepotId(userId,depotId) != null ? 1 : 0;
    }

    @Override
    public void deleteDepotRolePermissionByDepotId(Integer depotId) {
        depotRoleMapper.deleteDepotRolePermissionByDepotId(depotId);
    }

    /**
     * 添加角色权限
     * @param depotRole
     */
    private void insertRolePermissionAndRoleUser(DepotRole depotRole){
        List<DepotRolePermission> tempRolePermissionList = depotRole.getDepotRolePermissionList();
        List<DepotRoleUser> depotRoleUserList = depotRole.getDepotRoleUserList();
        List<DepotRolePermission> depotRolePermissionList = new ArrayList<>();
        // Permissions arrive as one entry per depot and type and are folded into one row per depot
        // with the types comma-joined; for example (5,a), (5,b), (7,c) become (5,"a,b") and
        // (7,"c"). Within a depot the types keep their input order, but the order of depots
        // follows the HashMap that groupingBy builds.
        Map<Integer, List<DepotRolePermission>> depotRolePermissionMap = tempRolePermissionList.stream().collect(Collectors.groupingBy(DepotRolePermission::getDepotId));
        depotRolePermissionMap.keySet().forEach(key->{
            List<DepotRolePermission> depotRolePermissions = depotRolePermissionMap.get(key);
            List<String> collect = depotRolePermissions.stream().map(DepotRolePermission::getType).collect(Collectors.toList());
            depotRolePermissionList.add(new DepotRolePermission(key,StringUtils.join(collect,",")));
        });
        //设置角色ID
        depotRolePermissionList.forEach(depotRolePermission -> depotRolePermission.setRoleId(depotRole.getId()));
        //数据处理
        depotRoleUserList.forEach(depotRoleUser -> {
            depotRoleUser.setRoleId(depotRole.getId());
            // User ids are converted in place on the caller's objects just before the batch
            // insert.
            depotRoleUser.setUserId(ParamAESUtil.dealStr(depotRoleUser.getUserId(),2));
        });
        depotRoleMapper.insertRolePermissionBatch(depotRolePermissionList);
        depotRoleMapper.insertRoleUserBatch(depotRoleUserList);
    }

    /**
     * 根据角色ID删除角色权限
     * @param id
     */
    private void deleteRolePermissionAndRoleUserByRoleId(Integer id){
        // Used by both update and delete; it clears both link tables for the role but leaves the
        // role row itself.
        depotRoleMapper.deleteRolePermissionByRoleId(id);
        depotRoleMapper.deleteRoleUserByRoleId(id);
    }
}
