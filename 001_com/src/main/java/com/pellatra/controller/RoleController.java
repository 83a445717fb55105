/*
 * Serves role and permission management under /role: paging self-built roles, reading one user's
 * or all permissions, assigning permissions to a role, adding, updating and deleting roles, and
 * listing grid leaders and a role's users. Each handler only binds its parameters and delegates,
 * to RoleService or, for grid leaders, to RegionStatusAreaService, then returns the result inside
 * ResultVo.success. No handler catches exceptions, so service failures propagate out of the
 * controller.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.service.RegionStatusAreaService;
import com.pellatra.service.RoleService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/role")
@Api(tags = "角色管理")
public class RoleController {

    @Autowired
    private RoleService roleService;
    @Autowired
    private RegionStatusAreaService regionStatusAreaService;

    /**
     * 查询自建角色列表
     * @param userId
     * @param pageNo
     * @param pageSize
     * @param roleName
     * @return
     */
    @GetMapping("/queryRoleList")
    @SuppressWarnings("all")
    @ApiOperation("查询自建角色列表")
    public Object queryRoleList(@RequestParam(value = "userId",required = false,defaultValue = "") String userId,
                                @RequestParam(value = "pageNo",required = false,defaultValue = "1") Integer pageNo,
                                @RequestParam(value = "rolePid",required = false,defaultValue = "") String rolePid,
                                @RequestParam(value = "pageSize",required = false,defaultValue = "10") Integer pageSize,
                                @RequestParam(value = "roleName",required = false,defaultValue = "") String roleName){
        // Turns the 1-based pageNo into an offset: pageNo 1 gives begin 0, and pageNo 4 with
        // pageSize 10 gives 30. The service receives roleName before rolePid, unlike the order in
        // which the parameters are declared.
        Integer begin = (pageNo - 1) * pageSize;
        JSONObject json = roleService.queryRoleList(userId,begin,pageSize,roleName,rolePid);
        return ResultVo.success(json);
    }

    @GetMapping("/queryUserPermissionList")
    @SuppressWarnings("all")
    @ApiOperation("查询当前用户的权限信息")
    public Object queryUserPermissionList(@RequestParam(value = "userId",required = false,defaultValue = "") String userId){
        // Because of the default value, an omitted userId reaches the service as an empty string,
        // not null.
        JSONObject json =roleService.queryUserPermissionList(userId);
        return ResultVo.success(json);
    }

    @GetMapping("/allPermissionList")
    @SuppressWarnings("all")
    @ApiOperation("查询所有用户权限信息")
    public Object queryAllPermissionList(){
        JSONObject json = roleService.queryAllPermissionList();
        return ResultVo.success(json);
    }

    /**
     * 修改当前角色的权限
     * @param userId
     * @param roleId
     * @param permissionIds
     * @return
     */
    @PostMapping("/addUserPermission")
    @ApiOperation("修改当前角色的权限")
    public Object addUserPermission(@RequestParam(value = "userId",required = false,defaultValue = "") String userId,
                                    @RequestParam("roleId")Integer roleId,
                                    @RequestParam(value = "permissionIds",required = false)String permissionIds){
        // permissionIds is forwarded as the raw string, or as null when absent; splitting it is
        // left to RoleService.
        roleService.addUserPermission(userId,roleId,permissionIds);
        return ResultVo.success();
    }

    /**
     * 新增或修改角色权限
     * @param userId
     * @param roleId
     * @param rolePid
     * @param group
     * @param permissionIds
     * @return
     */
    @PostMapping("/addOrUpdateUserRole")
    @ApiOperation("新增或修改角色权限")
    public Object addOrUpdateUserRole(@RequestParam(value = "userId",required = false,defaultValue = "") String userId,
                                      @RequestParam(value = "roleId",required = false)Integer roleId,
                                      @RequestParam(value = "rolePid",required = false)Integer rolePid,
                                      @RequestParam("group")Integer group,
                                      @RequestParam(value = "permissionIds",required = false)String permissionIds,
                                      @RequestParam("roleName")String roleName){
        // roleId and rolePid are optional and may be null, and the service call places roleName
        // directly after roleId.
        roleService.addOrUpdateUserRole(userId,roleId,roleName,rolePid,group,permissionIds);
        return ResultVo.success();
    }

    @PostMapping("/delUserRole")
    @ApiOperation("删除用户角色")
    public Object delUserRole(@RequestParam(value = "userId",required = false,defaultValue = "") String userId,
                              @RequestParam("roleId")Integer roleId){
        // Only the caller's userId and the role id are forwarded.
        roleService.delUserRole(userId,roleId);
        return ResultVo.success();
    }

    @GetMapping("/gridLeaderList")
    @SuppressWarnings("all")
    @ApiOperation("网格长管理")
    public Object queryGridLeaderList(@RequestParam String regionCode){
        // Grid leaders come from RegionStatusAreaService rather than RoleService, and regionCode
        // is required.
        JSONObject json = regionStatusAreaService.queryGridLeaderList(regionCode);
        return ResultVo.success(json);
    }

    // 获取某个角色下面的列表
    @GetMapping("/userList")
    @SuppressWarnings("all")
    @ApiOperation("获取指定角色的用户列表")
    public ResultVo queryUserListByRoleId(@RequestParam("roleId") Integer roleId){
        // roleId is required, and the service result goes straight into ResultVo.success.
        return ResultVo.success(roleService.queryUserListByRoleId(roleId));
    }

}
