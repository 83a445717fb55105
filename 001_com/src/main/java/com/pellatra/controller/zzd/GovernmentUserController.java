/*
 * Copies organizations, organization-user links, users, roles, role-user links and administrative
 * areas from a remote HTTP service into local storage through LytUserService, and exposes a few
 * pass-through lookups. Each endpoint builds a relative path and hands it to sendHttpReqGet, which
 * prepends baseUrl, attaches a token from userService.queryToken plus appId and lesseeCode
 * headers, and parses the JSON reply. Callers read the "data" member of that reply and pass it to
 * a service update method. Blank tenant codes fall back to the configured lesseeCode. The /all
 * endpoint chains the org tree, org-user and user-detail syncs in that order.
 */
package com.pellatra.controller.zzd;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.LytRole;
import com.pellatra.bean.LytUser;
import com.pellatra.service.LytUserService;
import com.pellatra.util.HttpSendUtil;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 政府用户相关接口
 */
@RequestMapping("/govern")
@RestController
@Api(tags = "政府工作人员接口")
public class GovernmentUserController {

    /**
     * Used by sendHttpReqGet to log failed or non-200 calls together with the request path.
     */
    private static final Logger log = LoggerFactory.getLogger(GovernmentUserController.class);

    /**
     * Paths are appended to this prefix as given, with no separator added, so the final address
     * depends on how this value ends and whether a path starts with a slash.
     */
    @Value("${lyt.url}")
    private String baseUrl;
    @Value("${lyt.appId}")
    private String appId;
    /**
     * Fixed value sent as the orgId header only by sendHttpReqPost; sendHttpReqGet takes its orgId
     * header from keys[1] instead.
     */
    private String orgId = "1";
    /**
     * Default tenant code for requests that leave code blank; sendHttpReqGet and sendHttpReqPost
     * always send this field as the lesseeCode header, whatever code a request resolved.
     */
    @Value("${lyt.lesseeCode}")
    private String lesseeCode;

    @Autowired
    private LytUserService userService;

    /**
     * 同步所有用户相关信息接口
     */
    @GetMapping("/all")
    public Object sysc() {

        // Runs three syncs in a fixed order with blank arguments, so each one resolves to
        // lesseeCode: the org tree is fetched and stored, then user links are fetched for every
        // org id the service lists, then details for every user id it lists.
        queryOrgTree("", "");
        queryOrgUserListByTask("", "");
        updateUserInfo("");
        return ResultVo.success("同步用户数据完成");
    }

    /**
     * 免登录授权码获取钉钉用户详细信息
     *
     * @param authCode 免登录授权码
     * @return
     */
    @GetMapping("/ddUser")
    @ApiOperation(value = "免登录授权码获取钉钉用户详细信息")
    public Object queryDDUserInfoFromLyt(@RequestParam(defaultValue = "", required = false) String authCode) {
        // 接口地址
        String url = "base/dingTalk/dingTalkAppUser?authCode=" + authCode;
        // sendHttpReqGet reads only index 1 (orgId header) and index 3 (userId header) of this
        // array; neither is set here.
        String[] keys = {"", "", "", ""};
        JSONObject result = sendHttpReqGet(keys, url);
        return result;
    }

    /**
     * 获取钉钉JsApiToken-ticket
     *
     * @return
     */
    @GetMapping("/jsApiToken")
    @ApiOperation(value = "钉钉JsApiToken-ticket")
    public Object queryDDJsApiToken() {
        // 接口地址
        String url = "base/dingTalk/getJsApiToken";
        String[] keys = {"", "", "", ""};
        JSONObject result = sendHttpReqGet(keys, url);
        return result;
    }

    /**
     * 获取用户详细信息1
     *
     * @param userId
     * @return
     */
    @GetMapping("/userInfo")
    @ApiOperation(value = "获取用户详细信息1")
    public Object queryUserInfoByUserId(@RequestParam(defaultValue = "210419C058MHK214", required = false) String userId) {
        // 接口地址
        String url = "/busi/user/getUserInfoByUserId";

        // The user id travels as the userId header through keys[3], not as a query parameter.
        String[] keys = {"", "", "", userId};
        JSONObject result = sendHttpReqGet(keys, url);
        return result;
    }

    /**
     * @param code
     * @return
     * @apiNote 同步所有用户信息
     */
    @ApiOperation("同步所有用户信息-确认1")
    @GetMapping("/sync-userInfo")
    public Object updateUserInfo(@RequestParam(value = "code", required = false, defaultValue = "") String code) {
        if (StringUtils.isBlank(code)) {
            code = lesseeCode;
        }
        // The ids come from local storage for the resolved tenant code; each one costs one remote
        // call.
        List<String> userIdList = userService.queryUserIdList(code);
        String userId = "";
        String url = "/busi/user/getUserInfoByUserId";
        List<LytUser> userList = new LinkedList<>();
        for (int i = 0; i < userIdList.size(); i++) {
            userId = userIdList.get(i);
            String[] keys = {"", "", "", userId};
            //  result :{"code":200,"data":{}}
            JSONObject result = sendHttpReqGet(keys, url);
            // Only the "data" object of the reply is mapped to LytUser and queued for the batch.
            LytUser lytUser = JSONObject.toJavaObject(result.getJSONObject("data"), LytUser.class);
            userList.add(lytUser);
            // Flushes a batch when 40 users are queued or the last index is reached, then starts a
            // fresh list. For example, 85 ids give batches of 40, 40 and 5. An empty id list makes
            // no call at all.
            if (userList.size() == 40 || Integer.compare(i, userIdList.size() - 1) == 0) {
                userService.updateUserListInfo(userList, code);
                userList = new ArrayList<>();
            }
        }
        return ResultVo.success("同步用户数据完成");
    }

    /**
     * @return
     * @apiNote 同步所有用户信息
     */
    @ApiOperation("同步所有用户信息-角色用户关联确认2")
    @GetMapping("/sync-userInfoByRole")
    public Object updateUserInfo2() {
        // Same loop as updateUserInfo, but the ids come from queryUserIdListByRole, batches hold
        // 30 and the tenant code is always lesseeCode.
        List<String> userIdList = userService.queryUserIdListByRole();
        String userId = "";
        String url = "/busi/user/getUserInfoByUserId";
        List<LytUser> userList = new LinkedList<>();
        for (int i = 0; i < userIdList.size(); i++) {
            userId = userIdList.get(i);
            String[] keys = {"", "", "", userId};
            //  result :{"code":200,"data":{}}
            JSONObject result = sendHttpReqGet(keys, url);
            LytUser lytUser = JSONObject.toJavaObject(result.getJSONObject("data"), LytUser.class);
            userList.add(lytUser);
            // With 61 ids this writes batches of 30, 30 and 1; the last-index check catches the
            // short tail.
            if (userList.size() == 30 || Integer.compare(i, userIdList.size() - 1) == 0) {
                userService.updateUserListInfo(userList, lesseeCode);
                userList = new ArrayList<>();
            }
        }
        return ResultVo.success("同步用户数据完成");
    }

    /**
     * 获取组织机构树-确认
     *
     * @return
     */
    @ApiOperation("获取组织机构树-确认")
    @GetMapping("/orgTree")
    public Object queryOrgTree(@RequestParam(value = "parentId", required = false, defaultValue = "") String parentId,
                               @RequestParam(value = "lesseeCode", required = false, defaultValue = "") String code) {
        StringBuffer url = new StringBuffer("/busi/organization/getOrgTree");
        if (StringUtils.isBlank(code)) {
            code = lesseeCode;
        }
        // The resolved code is sent as a query parameter, while the lesseeCode header still
        // carries the configured field.
        url.append("?lesseeCode=").append(code);
        String[] keys = {"", "", "", ""};
        //  result :{"code":200,"data":{}}
        JSONObject result = sendHttpReqGet(keys, url.toString());
        // The whole "data" array is handed to updateOrgInfo in one call, tagged with the resolved
        // code.
        JSONArray array = result.getJSONArray("data");
        userService.updateOrgInfo(array, code);
        return result;
    }

    /**
     * 获取组织机构-用户关联-查询-确认
     *
     * @return
     */
    @ApiOperation("获取组织机构用户-确认")
    @GetMapping("/userByOrgTree")
    public Object queryOrgUserList(String orgId,
                                   @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                   @RequestParam(value = "pageSize", required = false, defaultValue = "1000") Integer pageSize) {
        // The query uses the lesseeCode field and appId, not a caller-supplied tenant; page and
        // pageSize default to 1 and 1000.
        StringBuffer url = new StringBuffer("/busi/organization/getUserList");
        url.append("?orgId=").append(orgId).append("&lesseeCode=").append(lesseeCode).append("&appId=").append(appId)
                .append("&page=").append(page).append("&pageSize=").append(pageSize);
        String[] keys = {"", "", "", ""};
        //  result :{"code":200,"data":{}}
        JSONObject result = sendHttpReqGet(keys, url.toString());
        return result;
    }

    /**
     * 获取组织机构-用户关联-确认
     *
     * @return
     */
    @ApiOperation("遍历获取组织架构-用户关联（确认）")
    @GetMapping("/userByOrgId")
    public Object queryOrgUserListByTask(@RequestParam(value = "code", required = false, defaultValue = "") String code,
                                         @RequestParam(value = "orgId", required = false, defaultValue = "") String orgId) {
        // Either the single org id given by the caller, or every org id the service returns for
        // the tenant code.
        List<String> list = new ArrayList<>();
        if (StringUtils.isBlank(code)) {
            code = lesseeCode;
        }
        if (StringUtils.isNotBlank(orgId)) {
            list.add(orgId);
        } else {
            list = userService.queryUserOrgList(code);
        }
        for (String dbOrgId : list) {
            StringBuffer url = new StringBuffer("/busi/organization/getUserList");
            // Only page 1 with up to 1000 users is requested for each org.
            url.append("?orgId=").append(dbOrgId).append("&lesseeCode=").append(code).append("&appId=").append(appId)
                    .append("&page=").append(1).append("&pageSize=").append(1000);
            String[] keys = {"", "", "", ""};
            //  result :{"code":200,"data":{}}
            JSONObject result = sendHttpReqGet(keys, url.toString());
            // The "rows" array under "data" is stored against the org id it was fetched for, so
            // each org is synced independently.
            userService.updateUserOrgInfo(result.getJSONObject("data").getJSONArray("rows"), dbOrgId, code);
        }
        // Returns null, so the HTTP response has no body.
        return null;
    }

    /**
     * 获取组织机构-角色-查询
     *
     * @return
     */
    @ApiOperation("获取角色组列表")
    @GetMapping("/orgRoleList")
    public Object queryOrgRoleList(Integer lesseeCode) {
        // The Integer parameter shadows the lesseeCode field, so the query string uses the
        // caller's value; the header still uses the field. This overload differs from the later
        // one only by parameter types.
        StringBuffer url = new StringBuffer("/busi/role/getRoleGroupList");
        url.append("?lesseeCode=").append(lesseeCode);
        String[] keys = {"", "", "", ""};
        //  result :{"code":200,"data":{}}
        JSONObject result = sendHttpReqGet(keys, url.toString());
        return result;
    }

    /**
     * 获取角色树列表-确认
     *
     * @return
     */
    @ApiOperation("获取角色树列表-确认")
    @GetMapping("/orgRoleTreeList")
    public Object queryOrgRoleList(@RequestParam(value = "lesseeCode", required = false, defaultValue = "") String code,
                                   @RequestParam(value = "parentId", required = false, defaultValue = "") String parentId) {
        if (StringUtils.isBlank(code)) {
            code = lesseeCode;
        }
        StringBuffer url = new StringBuffer("/busi/role/getRoleTree");
        url.append("?lesseeCode=").append(code);
        // parentId narrows the tree only when given; otherwise the whole tree for the tenant is
        // requested.
        if (StringUtils.isNotBlank(parentId)) {
            url.append("&parentId=").append(parentId);
        }
        String[] keys = {"", "", "", ""};
        //  result :{"code":200,"data":{}}
        JSONObject result = sendHttpReqGet(keys, url.toString());
        JSONArray array = result.getJSONArray("data");
        // Each node of "data" becomes a LytRole and is stored one call at a time with the resolved
        // code.
        for (int i = 0; i < array.size(); i++) {
            LytRole lytRole = JSONObject.toJavaObject(array.getJSONObject(i), LytRole.class);
            userService.updateLytRoleTree(lytRole, code);
        }
        return result;
    }

    /**
     * 角色-用户-关联-确认
     *
     * @return
     */
    @ApiOperation("同步角色获取用户信息列表(分页)-确认")
    @GetMapping("/userInfoListByRoleId")
    public Object updateOrgRoleUserList(@RequestParam(value = "code", required = false, defaultValue = "") String code,
                                        @RequestParam(value = "roleId", required = false, defaultValue = "") String roleId,
                                        @RequestParam(value = "type", required = false, defaultValue = "") String type
    ) {
        if (StringUtils.isBlank(code)) {
            code = lesseeCode;
        }
        List<LytRole> roleIdList = new ArrayList<>();
        LytRole lytRole = new LytRole();
        // A non-blank roleId builds a single role; type is parsed only in that case.
        // Integer.valueOf throws NumberFormatException on non-numeric text, which ends the request
        // before any remote call.
        if (StringUtils.isNotBlank(roleId)) {
            if (StringUtils.isNotBlank(type)) {
                lytRole.setFromType(Integer.valueOf(type));
            }
            lytRole.setRoleId(Integer.valueOf(roleId));
            roleIdList.add(lytRole);
        } else {
            // Without a roleId, every role the service lists for the tenant code is synced.
            roleIdList = userService.queryUserRoleIdList(code);
        }

        for (int i = 0; i < roleIdList.size(); i++) {
            lytRole = roleIdList.get(i);
            StringBuffer url = new StringBuffer("busi/role/getUserInfoListByRoleId");
            url.append("?lesseeCode=").append(code).append("&roleId=")
                    .append(lytRole.getRoleId()).append("&page=")
                    .append(1).append("&pageSize=").append(10000);
            // A role whose fromType is 1 adds type=2 to the query. Null or any other value leaves
            // it out, and Integer.equals makes a null fromType safe here.
            if (Integer.valueOf(1).equals(lytRole.getFromType())) {
                url.append("&type=").append(2);
            }
            String[] keys = {"", "", "", ""};
            //  result :{"code":200,"data":{}}
            JSONObject result = sendHttpReqGet(keys, url.toString());
            // The "rows" array of each role's reply is stored with the tenant code; the role id is
            // not passed along.
            userService.updateOrgRoleUserList(result.getJSONObject("data").getJSONArray("rows"), code);
        }
        return ResultVo.success("同步（角色-用户）关联成功");
    }

    /**
     * 获取行政区划列表1
     * @param code
     * @return
     */
    @GetMapping("/busi/administration/area/tree")
    @ApiOperation(value = "获取行政区划列表1")
    public Object queryAdministrationAreaList(@RequestParam(value = "code", required = false, defaultValue = "") String code) {
        if (StringUtils.isBlank(code)) {
            code = lesseeCode;
        }
        // The remote path matches this endpoint's own mapping, minus the leading slash.
        StringBuffer url = new StringBuffer("busi/administration/area/tree");
        url.append("?lesseeCode=").append(code);
        String[] keys = {"", "", "", ""};
        //  result :{"code":200,"data":{}}
        JSONObject result = sendHttpReqGet(keys, url.toString());
        // The same "data" array is stored and then returned as the response body.
        userService.updateDistrictInfo(result.getJSONArray("data"));
        return result.getJSONArray("data");
    }


    /**
     * 手机号转换为后台的用户信息1
     * @param phone
     * @return
     */
    @GetMapping("/userInfoByPhone")
    @ApiOperation(value = "手机号转换为后台的用户信息1")
    public JSONObject queryUserInfoByPhone(String phone) {
        // Looks the phone up remotely, writes that one user through updateUserListInfo, then reads
        // the merged record back from storage and wraps it under "data".
        StringBuffer url = new StringBuffer();
        url.append("busi/user/getUserInfoByPhone?phone=").append(phone);
        String[] keys = {"", "", "", ""};
        //  result :{"code":200,"data":{}}
        JSONObject result = sendHttpReqGet(keys, url.toString());
        // The reply's "data" object becomes the user that is written before the local read-back.
        LytUser lytUser = JSONObject.toJavaObject(result.getJSONObject("data"), LytUser.class);
        // 组装成list
        List<LytUser> userList = Arrays.asList(lytUser);
        // 同步更新user信息
        userService.updateUserListInfo(userList, lesseeCode);
        // 更新完用户角色后重新组装数据
        lytUser = userService.queryUserAllInfoByPhone(phone, "");
        // Only the stored record is returned, not the remote reply.
        JSONObject resultJson = new JSONObject();
        resultJson.put("data", lytUser);
        return resultJson;
    }

    /**
     * 手机号转换为后台的用户信息1
     * @param phone
     * @return
     */
    @GetMapping("/dduserInfoByPhone")
    @ApiOperation(value = "浙政钉直接查询手机号转换为后台的用户信息1")
    public LytUser queryDDUserInfoByPhone(String phone, HttpServletResponse response) {
        // Same lookup, store and read-back as queryUserInfoByPhone, but the stored LytUser is
        // returned directly instead of being wrapped.
        StringBuffer url = new StringBuffer();
        url.append("busi/user/getUserInfoByPhone?phone=").append(phone);
        String[] keys = {"", "", "", ""};
        //  result :{"code":200,"data":{}}
        JSONObject result = sendHttpReqGet(keys, url.toString());
        LytUser lytUser = JSONObject.toJavaObject(result.getJSONObject("data"), LytUser.class);
        // Prints the raw parsed reply to standard output as well.
        System.out.println(result);
        // 组装成list
        List<LytUser> userList = Arrays.asList(lytUser);
        // 同步更新user信息
        userService.updateUserListInfo(userList, lesseeCode);
        // 更新完用户角色后重新组装数据
        lytUser = userService.queryUserAllInfoByPhone(phone, "");
        return lytUser;
    }

    /**
     * 发送HTTP/HTTPS GET请求
     *
     * @param keys
     * @param url  请求参数
     * @return JSONObject
     */
    public JSONObject sendHttpReqGet(String[] keys, String url) {
        // Replaced by the parse result below; it is returned only if that parse yields an object.
        JSONObject result = new JSONObject();
        // 请求头
        Map<String, String> headers = new HashMap<>();
        // 获取token
        String token = userService.queryToken();
        headers.put("Authorization", token);
        // 业务号
        headers.put("appId", appId);
        // 组织id
        headers.put("orgId", keys[1]);
        // 租户标识
        headers.put("lesseeCode", lesseeCode);
        // 用户id
        headers.put("userId", keys[3]);
        // The full address is the configured prefix plus the relative path.
        String requestUrl = baseUrl + url;
        String response = "";
        // On IOException the error is logged and response stays empty, so the parse below still
        // runs.
        try {
            response = HttpSendUtil.sendHttpGet(requestUrl, headers);
        } catch (IOException e) {
            log.error("获取龙游通接口信息报错,报错路径,{}", url, e);
        }
        result = JSONObject.parseObject(response);
        // Code 200 returns at once. Any other reply is logged with its path and text and then
        // returned unchanged, so callers receive the same object either way.
        if (result != null && Integer.valueOf(200).equals(result.getInteger("code"))) {
            return result;
        }
        log.error("获取龙游通接口信息报错,报错路径,{}和信息：{}", url, response);
        return result;
    }

    /**
     * 发送HTTP/HTTPS POST请求
     *
     * @param userId 用户ID
     * @param url    请求参数
     * @return JSONObject
     */
    public JSONObject sendHttpReqPost(String userId, String url, JSONObject body) {
        // Returned as an empty object if the POST throws IOException.
        JSONObject result = new JSONObject();
        // 请求头
        Map<String, String> headers = new HashMap<>();
        // 获取token
        String token = userService.queryToken();
        headers.put("Authorization", token);
        // 业务号
        headers.put("appId", appId);
        // 组织id
        headers.put("orgId", orgId);
        // 租户标识
        headers.put("lesseeCode", lesseeCode);
        // 用户id
        if (StringUtils.isNotBlank(userId)) {
            // The userId header is added only for a non-blank id, unlike sendHttpReqGet, which
            // always sets it.
            headers.put("userId", userId);
        }
        String response = "";
        try {
            // HttpSendUtil receives the base and the path separately, with the body serialized
            // from the given JSONObject.
            response = HttpSendUtil.sendHttpPost(baseUrl, url, "", body.toString(), headers);
            result = JSONObject.parseObject(response);
            // On code 200 only the "data" member is returned; any other code returns the whole
            // parsed reply.
            if (result.getInteger("code") == 200) {
                result = result.getJSONObject("data");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
