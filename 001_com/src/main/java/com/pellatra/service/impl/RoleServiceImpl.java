/*
 * Manages roles, role permissions and user-role links through LytRoleMapper, and uses
 * LytPermissionMapper only for the full permission list. Permission and membership changes replace
 * the old set: existing links are deleted first and the new set is inserted after. The configured
 * lyt.lesseeCode is passed with every role-user upsert.
 */
package com.pellatra.service.impl;

import com.alibaba.cloud.commons.lang.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.BaseRoleInfoBean;
import com.pellatra.bean.LytPermission;
import com.pellatra.bean.LytRole;
import com.pellatra.bean.LytRoleUser;
import com.pellatra.bean.LytUser;
import com.pellatra.bean.PermissionBean;
import com.pellatra.mapper.LytOrganizationMapper;
import com.pellatra.mapper.LytPermissionMapper;
import com.pellatra.mapper.LytRoleMapper;
import com.pellatra.service.RoleService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("roleService")
public class RoleServiceImpl implements RoleService {
    @Autowired
    private LytOrganizationMapper lytOrganizationMapper;
    @Autowired
    private LytRoleMapper lytRoleMapper;
    @Value("${lyt.lesseeCode}")
    private String lesseeCode ;
    @Autowired
    private LytPermissionMapper lytPermissionMapper;

    /**
     * Returns one page of roles with their total count. For each role it also loads the child
     * roles and each child's area number, then replaces a non-blank permissionId with the string
     * queryPermissionIdStr builds from it. These lookups run once per role and once per child.
     */
    @Override
    public JSONObject queryRoleList(String userId, Integer begin, Integer pageSize, String roleName, String rolePid) {
        Integer count = lytRoleMapper.queryRoleInfoByOrgCount(roleName,userId,rolePid);
        List<BaseRoleInfoBean> list = lytRoleMapper.queryRoleInfoByOrg(roleName,begin,pageSize,userId,rolePid);
        list.forEach(item -> {
            List<BaseRoleInfoBean> childList = lytRoleMapper.queryRoleChildList(item.getRoleId());
            childList.forEach(child -> {
                child.setAreaNum(lytRoleMapper.queryAreaNumByRoleId(child.getRoleId()));
            });
            item.setChildList(childList);
            if(StringUtils.isNotBlank(item.getPermissionId())){
                item.setPermissionId(lytRoleMapper.queryPermissionIdStr(item.getPermissionId()));
            }
        });
        JSONObject json = new JSONObject();
        json.put("list", list);
        json.put("count", count);
        return json;
    }

    /**
     * Builds a one-level tree from the parent permissions. Parents without children are left out,
     * and each parent sits under the key "permison" as spelled.
     */
    @Override
    public JSONObject queryUserPermissionList(String userId) {
        List<PermissionBean> list = lytRoleMapper.queryParentInfo();
        JSONArray arr = new JSONArray();
        for (PermissionBean l : list) {
            List<PermissionBean> childList = lytRoleMapper.queryChildList(l.getId());
            if(childList!=null && childList.size()>0){
                JSONObject js = new JSONObject();
                js.put("permison", l);
                js.put("childList", childList);
                arr.add(js);
            }
        }
        JSONObject json = new JSONObject();
        json.put("data", arr);
        return json;
    }

    /**
     * Replaces a role's permissions: all existing ones are deleted, then the comma-separated ids
     * are inserted. "3,5" gives ["3","5"], and a blank string leaves the role with none.
     */
    @Override
    public void addUserPermission(String userId, Integer roleId, String permissionIds) {
        this.lytRoleMapper.deleteRolePermissionByRoleId(roleId);
        if(!StringUtils.isBlank(permissionIds)){
            List<String> list = Arrays.asList(permissionIds.split(","));
            this.lytRoleMapper.addUserPermission(roleId,list);
        }
    }



    /**
     * Replaces all role links of the user with the entries in roleArray, overwriting each entry's
     * userId with the given one. The deletion runs even when roleArray is empty.
     */
    @Override
    public void postRoleUser(JSONArray roleArray, String userId) {
        this.lytRoleMapper.deleteByUserId(userId);
        List<LytRoleUser> list =  roleArray.toJavaList(LytRoleUser.class);
        for (LytRoleUser lytRoleUser : list) {
            lytRoleUser.setUserId(userId);
        }
        this.lytRoleMapper.upSertRoleUserBatch(list,lesseeCode);
    }

    /**
     * A null roleId creates a role with fromType 2 and links the calling user to it. The new id is
     * read back from the bean after addRole, so the insert must fill it in. A given roleId only
     * updates the role's fields and leaves user links alone. In both cases the permissions are
     * replaced as in addUserPermission.
     */
    @Override
    public void addOrUpdateUserRole(String userId, Integer roleId, String roleName, Integer rolePid, Integer group, String permissionIds) {
        if(roleId == null){
            LytRole role = new LytRole();
            role.setFromType(2);
            role.setIsGroup(group);
            role.setRoleName(roleName);
            role.setRolePid(rolePid);
            this.lytRoleMapper.addRole(role);
            roleId = role.getRoleId();
            //添加到用户角色表
            List<LytRoleUser> list = new ArrayList<>();
            LytRoleUser l = new LytRoleUser();
            l.setRoleId(String.valueOf(roleId));
            l.setUserId(userId);
            list.add(l);
            this.lytRoleMapper.upSertRoleUserBatch(list, lesseeCode);
        }else{
            this.lytRoleMapper.updateRole(roleName,rolePid,group,roleId);
        }
        this.lytRoleMapper.deleteRolePermissionByRoleId(roleId);
        if(!StringUtils.isBlank(permissionIds)){
            List<String> list = Arrays.asList(permissionIds.split(","));
            this.lytRoleMapper.addUserPermission(roleId,list);
        }
    }

    /**
     * Removes the role's permissions, region links and user links before deleting the role row
     * itself.
     */
    @Override
    public void delUserRole(String userId, Integer roleId) {
        this.lytRoleMapper.delRolePermission(roleId);
        this.lytRoleMapper.delRoleRegions(roleId);
        this.lytRoleMapper.delRoleUser(roleId);
        this.lytRoleMapper.delRole(roleId);
    }


    @Override
    public JSONObject queryAllPermissionList() {
        List<LytPermission> permissionList = this.lytPermissionMapper.queryAllPermissionList();
        JSONObject json = new JSONObject();
        json.put("list", permissionList);
        return json;
    }

    @Override
    public List<LytUser> queryUserListByRoleId(Integer roleId) {
        List<LytUser> userList = lytRoleMapper.queryUserListByRoleId(roleId);
        return userList;
    }
}
