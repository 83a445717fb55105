/*
 * Serves the /user REST endpoints that log users in, check whether a login is still valid, and
 * read or change user records, grid members, roles, organisations and areas. Each endpoint passes
 * its work to the user, role, organisation, config or operation-log services. Login state lives in
 * Redis: loginBackend stores a random UUID under "loginToken" plus the user's mobile for 72 hours,
 * and checkLoginFlag compares a client-supplied token with that key, so the check only passes
 * after a PC login for the same mobile. Every endpoint except /test wraps its payload in
 * ResultVo.success, including the failure branches of the login check.
 */
package com.pellatra.controller;

import cn.hutool.core.codec.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DoubleLabelResultMap;
import com.pellatra.bean.GridUserInfo;
import com.pellatra.bean.LytRole;
import com.pellatra.bean.LytUser;
import com.pellatra.bean.SysOperLog;
import com.pellatra.service.ConfigService;
import com.pellatra.service.LytUserService;
import com.pellatra.service.OperLogService;
import com.pellatra.service.OrganService;
import com.pellatra.service.RoleService;
import com.pellatra.util.JwtUtil;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 龙游通用户相关
 */
@RestController
@RequestMapping(value = "/user")
@Api(tags = "龙游通用户相关")
public class AppUserInfoController {

    private static final Logger log = LoggerFactory.getLogger(AppUserInfoController.class);

    /**
     * Company id from configuration, sent back unchanged under companyId by both login endpoints.
     */
    @Value("${farm.companyId}")
    private Integer companyId;

    @Autowired
    private LytUserService lytUserService;

    @Autowired
    private ConfigService configService;

    @Autowired
    private RoleService roleService;

    @Autowired
    private OrganService organService;

    /**
     * Holds the login UUIDs (key "loginToken" plus mobile, 72-hour expiry) and the first-login
     * markers (key "login" plus phone, with no expiry set here).
     */
    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Autowired
    private OperLogService operLogService;


    /**
     * 获取龙游通的token
     *
     * @return
     */
    @ApiOperation("获取龙游通token")
    @GetMapping(value = "/token")
    public Object queryToken() {
        // A token is requested from the service on each call, and this method only wraps it as
        // {"token": ...}.
        String token = lytUserService.queryToken();
        JSONObject result = new JSONObject();
        result.put("token", token);
        return ResultVo.success(result);
    }

    @GetMapping(value = "/test")
    public String getMapping(String name) {
        // Returns the name query parameter as a plain string, without the ResultVo wrapper; the
        // parameter is optional, so a request without it gets null.
        return name;
    }

    /**
     * 获取用户信息
     *
     * @param appUserId
     * @param response
     * @return
     * @throws IOException
     */
    @ApiOperation("根据appUserId获取用户基础信息")
    @GetMapping(value = "/getUserInfo")
    public Object getUserInfo(@RequestParam("appUserId") String appUserId, HttpServletResponse response)
            throws IOException {
        // A fresh access token is fetched first because queryLytAppUserInfo takes it as an
        // argument; the catch rethrows the same Throwable, so any failure still reaches Spring's
        // error handling.
        try {
            String token = lytUserService.queryToken();
            LytUser lytUser = lytUserService.queryLytAppUserInfo(appUserId, token);
            return ResultVo.success(lytUser);
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * 后台接口，根据手机号token登录
     *
     * @param phone
     * @param userName
     * @return
     */
    @PostMapping(value = "/login-pc")
    public Object loginBackend(@RequestParam("phone") String phone, @RequestParam("userName") String userName) {
        JSONObject json = new JSONObject();

        // Both parameters arrive Base64-encoded and are replaced by their decoded text before the
        // user lookup.
        String decodedPhone = Base64.decodeStr(phone);
        log.info("解码后的phone：" + decodedPhone);
        phone = decodedPhone;

        String decodedUserName = Base64.decodeStr(userName);
        log.info("解码后的userName：" + decodedUserName);
        userName = decodedUserName;

        // The user is matched by phone or name, and its userId then drives the region-code lookup.
        LytUser lytUser = lytUserService.queryUserAllInfoByPhoneOrName(phone, userName);
        Set<String> recodeList = lytUserService.queryUserRegionList(lytUser.getUserId());

        // 生成用户登录token
        String loginToken = UUID.randomUUID().toString();
        // The response carries the user, the region codes, the company id and two credentials: the
        // UUID that /login-check later compares and a JWT built from the user.
        json.put("lytUser", lytUser);
        json.put("regionCodes", recodeList);
        json.put("companyId", companyId);
        json.put("loginToken", loginToken);
        // 将登陆凭证存入jwt令牌
        String jwtToken = JwtUtil.createToken(lytUser);
        json.put("jwtToken", jwtToken);
        // 存入redis ,72h
        stringRedisTemplate.opsForValue().set("loginToken" + lytUser.getMobile(), loginToken, 72, TimeUnit.HOURS);
        // The Redis key uses the mobile stored on the user record, not the decoded phone
        // parameter, so /login-check must send that mobile. A later PC login for the same mobile
        // overwrites the UUID, and the earlier token stops matching.
        return ResultVo.success(json);
    }

    /**
     * 前台验证是否登录过期
     *
     * @param body
     * @return
     */
    @PostMapping(value = "/login-check")
    @ApiOperation("登录有效期监测")
    public Object checkLoginFlag(@RequestBody String body) {
        // Flag 1 only when the stored UUID exists and equals the supplied loginToken. A missing
        // key (expired or never set), a mismatch, an unparsable body or any other exception gives
        // flag 0 plus a login URL.
        JSONObject resJson = new JSONObject();
        JSONObject json = null;
        try {
            json = JSONObject.parseObject(body);
            String phone = json.getString("mobile");
            String token = json.getString("loginToken");
            // 取出redis中的uuid，比较
            String loginUUID = stringRedisTemplate.opsForValue().get("loginToken" + phone);
            // The non-null check on the stored value together with Objects.equals means a request
            // without loginToken never matches.
            if (loginUUID != null && Objects.equals(loginUUID, token)) {
                resJson.put("flag", 1);
            } else {
                resJson.put("flag", 0);
                resJson.put("loginUrl", "https://portal.example/man/sxsf/farm_lyt/organ/index.html#/");
            }
        } catch (Exception e) {
            log.error("验证是否登录报错：{}", e.getMessage());
            resJson.put("flag", 0);
            resJson.put("loginUrl", "https://portal.example/man/sxsf/farm_lyt/organ/index.html#/");
        } finally {
            // Returning from finally makes every path, the catch branch included, answer as a
            // success carrying the flag payload.
            return ResultVo.success(resJson);
        }
    }

    /**
     * 用手机号登录接口
     *
     * @param phone
     * @param appUserId
     * @param request
     * @return
     */
    @PostMapping("/login")
    @ApiOperation("用户手机号免密登录接口")
    public Object loginByPhone(@RequestParam("phone") String phone,
                               @RequestParam(value = "appUserId", required = false, defaultValue = "") String appUserId,
                               HttpServletRequest request) {
        // 计算接口耗时
        StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        // The local user tables are searched by phone first; only when nothing is found is a token
        // fetched and the remote user queried by appUserId, which defaults to empty.
        LytUser lytUser = lytUserService.queryUserAllInfoByPhone(phone, "");
        if (lytUser == null) {
            String token = lytUserService.queryToken();
            lytUser = lytUserService.queryLytAppUserInfo(appUserId, token);
        }
        List<LytRole> roleList = lytUser.getRoleList();
        JSONObject json = new JSONObject();
        // 当前用户的级别
        Set<Integer> roleLevelSet = lytUserService.queryUserLevel(lytUser.getUserId(), roleList);
        // Region codes and role levels are both keyed by the userId of whichever lookup found the
        // user.
        Set<String> recodeList = lytUserService.queryUserRegionList(lytUser.getUserId());
        // 如果具有管理员角色，则添加330825区域
        if (roleLevelSet.contains(0)) {
            // Admin level 0 adds region 330825, the same code that /gridUser uses as its default
            // regionCode.
            recodeList.add("330825");
        }
        // 如果具有网格角色，则查询网格区域
        GridUserInfo gridUser = lytUserService.queryGridUserByPhone(phone);
        // gridRegionCode appears in the response only when the phone maps to a grid user whose
        // grid code is not blank.
        if (gridUser != null && StringUtils.isNotBlank(gridUser.getGridCode())) {
            json.put("gridRegionCode", gridUser.getGridCode());
        }
        // 具有地主角色，则添加地主信息
        JSONObject landlordJson = lytUserService.queryLandlordByPhone(phone);
        // 当前角色，取最小值
        Integer roleLevel = roleLevelSet.stream().min(Integer::compareTo).get();
        // roleLevel is the smallest level in the set; for example, levels {2, 0, 3} give 0. The
        // Optional.get above throws NoSuchElementException if queryUserLevel returns an empty set.
        json.put("roleLevel", roleLevel);
        json.put("recodeList", recodeList);
        json.put("companyId", companyId);
        json.put("userInfo", lytUser);
        json.put("landlord", landlordJson);
        // 保存日志
        stopWatch.stop();
        // Logging is best-effort: any exception while building or inserting the log row is caught,
        // so the login response is still returned.
        try {
            SysOperLog sysOperLog = new SysOperLog();
            sysOperLog.setTitle("登录");
            sysOperLog.setBusinessType(0);
            sysOperLog.setRequestMethod("POST");
            sysOperLog.setMethod("AppUserInfoController.loginByPhone()");
            sysOperLog.setOperatorType(2);
            sysOperLog.setOperName("");
            sysOperLog.setOperUrl("/farm_lyt/user/login");
            sysOperLog.setOperIp(request.getRemoteAddr());
            sysOperLog.setOperParam("{phone:" + phone + "},{appUserId:" + appUserId + "}");
            sysOperLog.setJsonResult(json.toJSONString());
            sysOperLog.setStatus(0);
            sysOperLog.setOperTime(new Date());
            operLogService.insertOperlog(sysOperLog);
            // OperParam and JsonResult are cleared after the insert, so the log line below prints
            // the row without the phone and the response payload, followed by the elapsed
            // milliseconds from the stop watch.
            sysOperLog.setOperParam("");
            sysOperLog.setJsonResult("");
            log.error("lyzhln操作日志:" + sysOperLog.toString() + ",耗时：" + stopWatch.getTime());
        } catch (Exception e) {
            log.error("日志保存失败");
        }

        return ResultVo.success(json);
    }

    /**
     * 查询网格员列表
     *
     * @param regionCode
     * @param page
     * @param pageSize
     * @return
     * @throws IOException
     */
    @GetMapping(value = "/gridUser")
    @ApiOperation("获取网格员信息列表")
    public Object queryGridUserList(@RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode,
                                    @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                    @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize)
            throws IOException {
        // Turns the 1-based page into a row offset; for example, page 3 with pageSize 10 gives
        // start 20.
        Integer start = (page - 1) * pageSize;
        JSONObject json = lytUserService.queryGridUserList(regionCode, start, pageSize);
        return ResultVo.success(json);
    }

    /**
     * 分配网格员信息
     *
     * @param body
     * @return
     * @throws IOException
     */
    @PostMapping(value = "/gridUser")
    @ApiOperation("分配网格员信息")
    public Object postGridUser(@RequestBody String body)
            throws IOException {

        JSONObject json = JSONObject.parseObject(body);
        // fastjson maps the body's fields onto GridUserInfo, and the service's result object is
        // returned as it is.
        GridUserInfo gridUserInfo = json.toJavaObject(GridUserInfo.class);
        JSONObject resJson = lytUserService.postGridUser(gridUserInfo);
        return ResultVo.success(resJson);
    }

    /**
     * 获取用户详情
     *
     * @param userId
     * @return
     */
    @GetMapping(value = "/region/detail")
    @ApiOperation("组织架构点击获取用户详情")
    public Object queryUserDetail(@RequestParam("userId") String userId) {
        JSONObject json = new JSONObject();
        LytUser lytUser = lytUserService.queryUserAllInfoByUserId(userId);
        // 当前用户的角色级别
        Set<Integer> roleLevelSet = lytUserService.queryUserLevel(lytUser.getUserId(), lytUser.getRoleList());
        // 查询用户的区域code
        Set<String> recodeList = lytUserService.queryUserRegionList(lytUser.getUserId());
        // Each region code becomes a code/name pair, with one configService address lookup per
        // code.
        List<DoubleLabelResultMap> list = new LinkedList<>();

        for (String code : recodeList) {
            String regionName = configService.queryDetailAddress(code);
            DoubleLabelResultMap it = new DoubleLabelResultMap(code, regionName);
            list.add(it);
        }
        // 查询是否存在网格员信息
        GridUserInfo gridUser = lytUserService.queryGridUserByPhone(lytUser.getMobile());
        // The grid record is looked up by the user's mobile and is null when that mobile is not a
        // grid member.
        json.put("gridUser", gridUser);
        json.put("user", lytUser);
        json.put("roleLevelSet", roleLevelSet);
        json.put("regionList", list);
        return ResultVo.success(json);
    }

    /**
     * 给用户分配角色+区域+组织，userId是必填，如果名字被修改，可以重新修改name
     *
     * @param body
     * @return
     */
    @PostMapping(value = "/region/post")
    @ApiOperation("给用户分配区域，角色，组织架构")
    public Object postUserDetail(@RequestBody String body) {
        JSONObject json = JSONObject.parseObject(body);
        // Each section acts only if its key is present, except gridUser: without it the else
        // branch deletes the user's grid record. roleUser and organization skip the service call
        // when their array is empty.
        String userId = json.getString("userId");
        // 如果存在昵称，则修改
        if (json.containsKey("userName")) {
            String userName = json.getString("userName");
            LytUser lytUser = new LytUser();
            lytUser.setUserId(userId);
            lytUser.setUserName(userName);
            lytUserService.updateUserInfo(lytUser);
        }
        // 包含网格员信息，则添加网格员信息
        if (json.containsKey("gridUser")) {
            GridUserInfo gridUser = json.getJSONObject("gridUser").toJavaObject(GridUserInfo.class);
            lytUserService.postGridUser(gridUser);
        } else {
            // 删除网格员记录
            lytUserService.delGridUser(userId);
        }

        // 绑定角色信息
        if (json.containsKey("roleUser")) {
            JSONArray roleArray = json.getJSONArray("roleUser");
            if (roleArray.size() > 0) {
                roleService.postRoleUser(roleArray, userId);
            }
        }
        // 绑定组织信息
        if (json.containsKey("organization")) {
            JSONArray orgArray = json.getJSONArray("organization");
            if (orgArray.size() > 0) {
                organService.upsertOrgUser(orgArray, userId);
            }
        }
        // 绑定区域信息
        if (json.containsKey("manageArea")) {
            JSONArray areaArray = json.getJSONArray("manageArea");
            if (areaArray.size() > 0) {
                // Existing areas are cleared before the new array is written, so the request
                // replaces the user's areas rather than merging with them. An empty manageArea
                // array just clears them.
                lytUserService.delUserArea(userId);
                lytUserService.insertOrUpdateUserArea(areaArray, userId);
            } else {
                lytUserService.delUserArea(userId);
            }
        }

        // Success carries no payload; any service failure propagates as an exception instead.
        return ResultVo.success();
    }

    /**
     * 新增用户
     *
     * @param body
     * @return
     */
    @PostMapping(value = "/add")
    @ApiOperation("新增用户分配区域，角色，组织架构")
    public Object addUserDetail(@RequestBody String body) {
        JSONObject resJson = new JSONObject();
        JSONObject json = JSONObject.parseObject(body);
        String mobile = json.getString("mobile");
        String userName = json.getString("userName");
        String avatar = json.getString("avatar");
        // New users get the id "sx" plus the mobile; for example, mobile 123 gives sx123.
        String userId = "sx" + mobile;

        LytUser lytUser = lytUserService.upSertLytUser(mobile, userName, avatar, userId);
        // When the service returns a user whose id differs from the generated one, the request
        // stops with success 0 and writes none of the grid, role, organisation or area bindings.
        if (!lytUser.getUserId().equals(userId)) {
            resJson.put("success", 0);
            return ResultVo.success(resJson);
        }
        // 包含网格员信息，则添加网格员信息
        if (json.containsKey("gridUser")) {
            GridUserInfo gridUser = json.getJSONObject("gridUser").toJavaObject(GridUserInfo.class);
            lytUserService.postGridUser(gridUser);
        }
        // 绑定角色信息
        if (json.containsKey("roleUser")) {
            // Unlike /region/post, arrays here reach the services even when empty, and existing
            // areas are not deleted first.
            JSONArray roleArray = json.getJSONArray("roleUser");
            roleService.postRoleUser(roleArray, userId);
        }
        // 绑定组织信息
        if (json.containsKey("organization")) {
            JSONArray orgArray = json.getJSONArray("organization");
            organService.upsertOrgUser(orgArray, userId);
        }
        // 绑定区域信息
        if (json.containsKey("manageArea")) {
            JSONArray areaArray = json.getJSONArray("manageArea");
            lytUserService.insertOrUpdateUserArea(areaArray, userId);
        }
        resJson.put("success", 1);
        return ResultVo.success(resJson);
    }

    /**
     * 删除用户
     *
     * @param userId
     * @return
     */
    @PostMapping(value = "/del")
    @ApiOperation("删除用户")
    public Object delUser(@RequestParam String userId) {
        // Delegates entirely to the service and answers with an empty success.
        lytUserService.delUser(userId);
        return ResultVo.success();
    }

    /**
     * 查询用户是否是第一次登录
     *
     * @param phone
     * @return
     */
    @GetMapping(value = "/loginFirstFlag")
    @ApiOperation("查询用户是否首次登录")
    public Object queryUserFirstLoginFlag(@RequestParam String phone) {
        // setIfAbsent maps to Redis SETNX and returns true only for the first call per phone. With
        // no expiry on the key, every later call reports false until the key is removed.
        Boolean loginFlag = stringRedisTemplate.opsForValue().setIfAbsent("login" + phone, "1");
        JSONObject json = new JSONObject();
        json.put("flag", loginFlag);
        return ResultVo.success(json);
    }
}
