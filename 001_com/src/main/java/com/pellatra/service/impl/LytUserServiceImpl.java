/*
 * Keeps a local copy of an external platform's users, organizations, districts and roles in step
 * with that platform, and answers the user lookups needed for login, grid management and region
 * scoping. Remote calls go through HttpSendUtil. queryToken caches a client-credentials bearer
 * token in Redis. queryLytAppUserInfo uses such a token to fetch and decrypt one app user's
 * profile, then writes that profile to the database. Tree-shaped organization, district and role
 * payloads are flattened by the private recursive helpers, so each mapper receives a single batch
 * list with parents ahead of their children.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriserveLandlord;
import com.pellatra.bean.GridUserInfo;
import com.pellatra.bean.LytDistrict;
import com.pellatra.bean.LytOrganization;
import com.pellatra.bean.LytPermission;
import com.pellatra.bean.LytRole;
import com.pellatra.bean.LytRoleUser;
import com.pellatra.bean.LytUser;
import com.pellatra.bean.OrganizationUser;
import com.pellatra.bean.resultMap.UserSmsResultMap;
import com.pellatra.controller.zzd.GovernmentUserController;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.mapper.LytDistrictMapper;
import com.pellatra.mapper.LytOrganizationMapper;
import com.pellatra.mapper.LytRoleMapper;
import com.pellatra.mapper.LytUserMapper;
import com.pellatra.service.LytPermissionService;
import com.pellatra.service.LytUserService;
import com.pellatra.service.OrganService;
import com.pellatra.util.AES;
import com.pellatra.util.HttpSendUtil;

import io.netty.util.internal.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import lombok.SneakyThrows;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Because of RefreshScope, the injected configuration values below are read again when the
 * application context is refreshed.
 */
@Service
@RefreshScope //开启刷新参数
public class LytUserServiceImpl implements LytUserService {

    private static final Logger log = LoggerFactory.getLogger(LytUserServiceImpl.class);

    /**
     * Together with clientId, this is sent in the client-credentials token request built by
     * queryToken.
     */
    @Value("${lyt.clientSecret}")
    private String clientSecret;

    /**
     * Also used as the Redis key under which the cached bearer token is stored.
     */
    @Value("${lyt.clientId}")
    private String clientId;

    @Value("${lyt.url}")
    private String lytUrl;

    @Value("${farm.serverUrl}")
    private String farmServerUrl;

    @Value("${farm.companyId}")
    private String companyId;

    /**
     * Used as the tenant code when writing role links in updateUserListInfo and
     * queryLytAppUserInfo, even where a separate code argument is passed.
     */
    @Value("${lyt.lesseeCode}")
    private String lesseeCode;

    /**
     * Each role setting is a comma-separated list of integers, parsed on every queryUserLevel
     * call; a non-numeric entry makes Integer.parseInt throw there.
     */
    @Value("${lyt.config.roleP0}")
    private String roleP0;

    @Value("${lyt.config.roleP1}")
    private String roleP1;

    @Value("${lyt.config.roleP2}")
    private String roleP2;

    @Value("${lyt.config.role2}")
    private String role2;

    @Value("${lyt.config.role3}")
    private String role3;

    //用户登录时的农场组织ID
    @Value("${lyt.config.farmOrgId}")
    private String farmOrgId;

    //用户登录时的农场角色ID
    @Value("${lyt.config.farmRoleId}")
    private String farmRoleId;

    @Autowired
    private GovernmentUserController governmentUserController;

    @Autowired
    private LytOrganizationMapper lytOrganizationMapper;

    @Autowired
    private LytDistrictMapper lytDistrictMapper;

    @Autowired
    private LytUserMapper lytUserMapper;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private LytRoleMapper lytRoleMapper;

    @Resource
    private LytPermissionService permissionService;

    @Autowired
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;

    @Autowired
    private LytOrganizationMapper organizationMapper;

    @Autowired
    private OrganService organService;

    /**
     * 查询应用授权码(token)
     */
    @Override
    public String queryToken() {
        // The request body is built on every call, even when the cached token is reused.
        JSONObject json = new JSONObject();
        json.put("client_id",clientId);
        json.put("grant_type","client_credentials");
        json.put("client_secret",clientSecret);
        //从Redis中取token，如果没有调用远程接口
        String token = redisTemplate.opsForValue().get(clientId);
        if(StringUtils.isBlank(token)){
            try {
                String response=HttpSendUtil.sendHttpPost(lytUrl,"oauth2/token","",json.toJSONString());
                JSONObject resJson = JSONObject.parseObject(response);
                String accessToken = resJson.getString("access_token");
                Long expiresIn = resJson.getLong("expires_in");
                log.error("过期有效时间：{}",expiresIn);
                token = "Bearer "+accessToken;
                // The entry expires after the remote expires_in seconds, so the next call after
                // expiry fetches a fresh token instead of returning a stale one.
                redisTemplate.opsForValue().set(clientId,token,expiresIn, TimeUnit.SECONDS);
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The value is read back from Redis instead of returning the local variable. After an
        // IOException nothing was stored, so the result is whatever Redis holds under clientId.
        token = redisTemplate.opsForValue().get(clientId);
        return token;
    }

    /**
     * 根据手机号查询用户信息
     * @param phone
     * @return
     */
    @Override
    public LytUser queryUserAllInfoByPhone(String phone, String appUserId) {
        LytUser lytUser = new LytUser();
        lytUser.setMobile(phone);
        // queryAll is used as a filter by example with only the mobile set. When several rows
        // match, the first one is taken.
        List<LytUser> list = lytUserMapper.queryAll(lytUser);
        if(list!=null && list.size()>0){
            lytUser = list.get(0);
            List<LytOrganization>  organList = lytOrganizationMapper.queryAllByUserId(lytUser.getUserId());
            // Organizations and roles are attached only when non-empty, so an unlinked user keeps
            // whatever default those fields have. Permissions are always set.
            if(organList!=null && organList.size()>0){
                lytUser.setOrgList(organList);
            }
            List<LytRole> roleList = lytRoleMapper.queryAllByUserId(lytUser.getUserId());
            if(roleList!=null && roleList.size()>0){
                lytUser.setRoleList(roleList);
            }
            List<LytPermission> permissionList = permissionService.queryAllByUserId(lytUser.getUserId(), 3);
            lytUser.setPermissionList(permissionList);
            return lytUser;
        }
        // Returns null, not an empty user, when no row matches the phone.
        return null;
    }

    /**
     * 插入或更新用户组织结构
     * @param array
     * @param lesseeCode
     */
    @Override
    public void updateOrgInfo(JSONArray array,String lesseeCode) {
        List<LytOrganization> list = new LinkedList<>();
        for(int i=0;i<array.size();i++){
            JSONObject json = array.getJSONObject(i);
            LytOrganization lytOrganization  = JSONObject.toJavaObject(json,LytOrganization.class);
            list.add(lytOrganization);
        }
        //循环递归
        List<LytOrganization> organList = new LinkedList<>();
        // The first array element is treated as the tree root. Only it and its descendants are
        // saved, and an empty array makes get(0) throw IndexOutOfBoundsException.
        organList.add(list.get(0));
        organList = covertAll(list.get(0), organList);
        for(int i=0;i<organList.size();i++) {
            // Nodes without a tenant code inherit the lesseeCode argument, while nodes that
            // already carry one keep it.
            if(StringUtils.isBlank(organList.get(i).getLesseeCode())){
                organList.get(i).setLesseeCode(lesseeCode);
            }
        }
        lytOrganizationMapper.insertOrUpdateBatch(organList);
    }

    /**
     * 插入或更新用户区域结构
     * @param array
     */
    @Override
    public void updateDistrictInfo(JSONArray array) {
        List<LytDistrict> list = new LinkedList<>();
        for(int i=0;i<array.size();i++){
            JSONObject json = array.getJSONObject(i);
            LytDistrict lytDistrict  = JSONObject.toJavaObject(json,LytDistrict.class);
            list.add(lytDistrict);
        }
        List<LytDistrict> lytDistrictList = new LinkedList<>();
        // As in updateOrgInfo, only the first element and its children reach the batch, and an
        // empty array fails at get(0).
        lytDistrictList.add(list.get(0));
        lytDistrictList = covertAllDistrict(list.get(0),lytDistrictList);
        lytDistrictMapper.insertOrUpdateBatch(lytDistrictList);
    }

    /**
     * 插入或更新用户与组织关联关系
     * @param array
     * @param dbOrgId
     * @param code
     */
    @Override
    public void updateUserOrgInfo(JSONArray array, String dbOrgId, String code) {
        List<OrganizationUser> list = new ArrayList<>();
        //获取需新增或更新的用户ID列表，并封装成集合
        for(int i=0;i<array.size();i++){
            // Every entry contributes only its userId, and all entries are linked to the same
            // dbOrgId.
            OrganizationUser orgUser = new OrganizationUser(dbOrgId,array.getJSONObject(i).getString("userId"));
            list.add(orgUser);
        }
        // An empty array skips the mapper call, so the batch statement never receives an empty
        // list.
        if(list!=null && list.size()>0){
            lytOrganizationMapper.sertOrUpdateOrgUserBatch(list,code);
        }
    }

    /**
     * 获取平台用户组织数据
     * @return
     */
    @Override
    public List<String> queryUserOrgList(String code) {
        List<String> list = lytOrganizationMapper.queryUserOrgList(code);
        return list;
    }

    /**
     * 获取到平台用户ID数据
     * @return
     */
    @Override
    public List<String> queryUserIdList(String code) {
        List<String> list = lytOrganizationMapper.queryUserIdList(code);
        return list;
    }

    /**
     * 更新用户对象列表信息
     * 用户信息、角色信息，组织机构
     */
    @Override
    public void updateUserListInfo(List<LytUser> userList,String code) {
        // Users are upserted before their link rows are written, so every link in this loop refers
        // to a user that has already been saved.
        lytUserMapper.insertOrUpdateBatch(userList);
        for(int i = 0;i<userList.size();i++) {
            String userId = userList.get(i).getUserId();
            List<LytOrganization> organizations = userList.get(i).getOrgList();
            List<OrganizationUser> orgUserList = new LinkedList<>();
            OrganizationUser orgUser = null;
            if (organizations != null && organizations.size() > 0) {
                for (int j = 0; j < organizations.size(); j++) {
                    // Missing tenant codes are filled from the code argument before the
                    // organizations themselves are upserted.
                    if(StringUtils.isBlank(organizations.get(j).getLesseeCode())) {
                        organizations.get(j).setLesseeCode(code);
                    }
                    orgUser = new OrganizationUser(organizations.get(j).getOrgId().toString(),userId);
                    orgUserList.add(orgUser);
                }
                lytOrganizationMapper.insertOrUpdateBatch(organizations);
                //建立用户与区域关联关系
                List<LytDistrict> districtList = userList.get(i).getAdmAreaList();
                // District links and organization links are written only for users who have at
                // least one organization; a user with districts but no organizations gets no
                // district links.
                if (districtList != null && districtList.size() > 0) {
                    List<Integer> areaIdList = districtList.stream().map(it -> it.getAdmId()).collect(Collectors.toList());
                    lytDistrictMapper.insertOrUpdateUserArea(areaIdList, userId);
                }
                lytOrganizationMapper.sertOrUpdateOrgUserBatch(orgUserList,code);
            }
            // Role-link failures are logged and the loop moves on to the next user. Failures in
            // the organization steps above are not caught and stop the whole batch.
            try {
                List<LytRole> roleList = userList.get(i).getRoleList();
                if (roleList != null && roleList.size() > 0) {
                    List<LytRoleUser> roleUsers = new ArrayList<>();
                    LytRoleUser roleUser = null;
                    for (LytRole role : roleList) {
                        // The role link carries the lesseeCode field, not the code parameter used
                        // for the organization links.
                        roleUser = new LytRoleUser(userId, role.getId().toString(), lesseeCode);
                        roleUsers.add(roleUser);
                    }
                    lytRoleMapper.upSertRoleUserBatch(roleUsers, lesseeCode);
                }
            }catch (Exception e){
                log.error("更新用户关联角色报错", e);
            }
        }
    }

    /**
     * 更新角色列表信息
     * @param lytRole
     * @param lesseeCode
     */
    @Override
    public void updateLytRoleTree(LytRole lytRole,String lesseeCode) {
        List<LytRole> roleList = new LinkedList<>();
        roleList.add(lytRole);
        // Flattens the role tree; see covertAllRole for the resulting order.
        roleList = covertAllRole(lytRole,roleList);
        lytRoleMapper.insertOrUpdateBatch(roleList,lesseeCode);
    }

    /**
     * 更新关联用户角色ID数据
     * @param rows
     * @param code
     */
    @Override
    public void updateOrgRoleUserList(JSONArray rows, String code) {
        if(rows!=null && rows.size()>0) {
            // Rows are converted to LytRoleUser by matching JSON keys to bean properties.
            List<LytRoleUser> list = JSONArray.parseArray(rows.toString(), LytRoleUser.class);
            lytRoleMapper.upSertRoleUserBatch(list,code);
        }
    }

    /**
     * 登录后向梳息系统同步用户信息
     * @param lytUser
     * @return
     */
    @Override
    public JSONObject syncToSxUser(LytUser lytUser, Integer flag) {
        JSONObject userInfo = new JSONObject();
        //如果用户Id存在，则不再调用政治端查询
        //flag值为1，直接强制调用一次政治端共同同步一次用户ID(梳息)
        if (lytUser == null) {
            return new JSONObject();
        }
        // A stored sxUserId is reused unless flag is 1. Otherwise the government-side profile is
        // fetched by mobile and sent instead.
        if (!StringUtils.isBlank(lytUser.getSxUserId()) &&flag!=1) {
            userInfo.put("data",lytUser);
        }else{
            userInfo = governmentUserController.queryUserInfoByPhone(lytUser.getMobile());
        }
        //参数
        String params = "?companyId="+companyId;
        JSONObject result = new JSONObject();
        try {
            String response=HttpSendUtil.sendHttpPost(farmServerUrl,"/user/lyt/login",params,userInfo.toString());
            result = JSONObject.parseObject(response);
        } catch (IOException e) {
            // Transport failures are rethrown unchecked, so the caller sees the failure instead of
            // getting an empty result.
            throw new IllegalStateException("同步梳息用户失败", e);
        }
        return result;
    }

    @Override
    public void updateSxUserId(List<LytUser> userList) {
        lytUserMapper.updateSxUserId(userList);
    }

    @Override
    public List<LytRole> queryUserRoleIdList(String code) {
        return lytRoleMapper.queryRoleUserGt0List(code);
    }

    @Override
    @Transactional
    @SneakyThrows
    public LytUser queryLytAppUserInfo(String appUserId, String token) {
        LytUser lytUser = new LytUser();
        JSONObject json = new JSONObject();
        json.put("appUserId", appUserId);
        Map<String,String> headers = new HashMap<>();
        headers.put("Authorization", token);
        headers.put("Content-type","application/x-www-form-urlencoded;charset=utf-8");
        // The token is sent as given, so it must already carry the "Bearer " prefix produced by
        // queryToken.
        String result = HttpSendUtil.sendHttpGet(lytUrl+"lytlhsrv/srv/oauth/getUserInfo?appUserId="+appUserId,headers);
        log.error("龙游通新用户点击进入智慧粮脑信息：", result);
        if (StringUtil.isNullOrEmpty(result)) {
            // An empty response returns a blank LytUser, not null, so callers must check its
            // fields.
            return lytUser;
        }
        //返回数据用token与appUserId拼接的密钥加密
        AES aes = new AES(token.replaceFirst("Bearer ", "") +
                            appUserId);
        result = aes.Decrypt(result);
        JSONObject resJson = JSONObject.parseObject(result);
        Integer rt = resJson.getInteger("rt");
        // Any rt other than 1 returns the blank user, and nothing is written.
        if (rt != 1) {
            return lytUser;
        }
        resJson = resJson.getJSONObject("object");
        if (resJson != null) {
            String avatar = resJson.getString("appUserIcon");
            String mobile = resJson.getString("appUserPhone");
            String realName = resJson.getString("realName");
            String userRole = resJson.getString("userRole");
            lytUser = new LytUser(realName, avatar, mobile);
            // Origin 1 marks users created through this app login. delUser removes only origin 2
            // users, so these are kept.
            lytUser.setOrigin(1);
            lytUser.setUserId(appUserId);
            lytUserMapper.insertOrUpdate(lytUser);
            // Each app user is linked to the configured farm role and farm organization, and the
            // upserts make repeated logins harmless.
            LytRoleUser roleUser = new LytRoleUser(appUserId, farmRoleId,lesseeCode);
            lytRoleMapper.upSertRoleUserBatch(Arrays.asList(roleUser), lesseeCode);
            OrganizationUser organizationUser = new OrganizationUser(farmOrgId, appUserId);
            organizationMapper.sertOrUpdateOrgUserBatch(Arrays.asList(organizationUser), lesseeCode);
            // The user is re-read by mobile so that the returned object carries the organizations,
            // roles and permissions just linked.
            lytUser = queryUserAllInfoByPhone(mobile, "");
        }
        return lytUser;
    }

    /**
     * 根据角色判断用户级别
     * @param userId
     * @param roleList
     * @return
     */
    @Override
    public Set<Integer> queryUserLevel(String userId, List<LytRole> roleList) {
        //同一个用户可能有多个角色权限交叉，取并集
        Set<Integer> levelSet = new LinkedHashSet<>();
        // Level 4 is always present, so the set is never empty, even for a user without roles.
        levelSet.add(4);
        List<Integer> listp0 = Arrays.asList(roleP0.split(",")).stream()
                .mapToInt(num -> Integer.parseInt(num)).boxed().collect(Collectors.toList());
        List<Integer> listp1 = Arrays.asList(roleP1.split(",")).stream()
                .mapToInt(num -> Integer.parseInt(num)).boxed().collect(Collectors.toList());
        List<Integer> listp2 = Arrays.asList(roleP2.split(",")).stream()
                .mapToInt(num -> Integer.parseInt(num)).boxed().collect(Collectors.toList());
        List<Integer> list2 = Arrays.asList(role2.split(",")).stream()
                .mapToInt(num -> Integer.parseInt(num)).boxed().collect(Collectors.toList());
        List<Integer> list3 = Arrays.asList(role3.split(",")).stream()
                .mapToInt(num -> Integer.parseInt(num)).boxed().collect(Collectors.toList());
        // Each role adds at most one level, chosen by its parent id. Example: roleP0="1",
        // roleP1="2", roleP2="3", role3="9", with roles (pid 2) and (pid 3, id 9), gives {4, 1,
        // 3}.
        if(roleList!=null&&roleList.size()>0){
            for(int i=0;i<roleList.size();i++){
                Integer rolePId = roleList.get(i).getRolePid();
                if(listp0.contains(rolePId)){
                    levelSet.add(0);
                }else if(listp1.contains(rolePId)){
                    levelSet.add(1);
                }else if(listp2.contains(rolePId)){
                    // Only under a roleP2 parent does the role's own id decide the level (2 or 3).
                    // A roleP2 role listed in neither role2 nor role3 adds nothing.
                    Integer roleId = roleList.get(i).getRoleId();
                    if(list2.contains(roleId)){
                        levelSet.add(2);
                    }else if(list3.contains(roleId)){
                        levelSet.add(3);
                    }
                }
            }
        }
        return levelSet;
    }

    /**
     * 查询每个角色下一个用户
     * @return
     */
    @Override
    public List<String> queryUserIdListByRole() {
        return lytRoleMapper.queryUserIdListByRole();
    }

    /**
     * 查询用户与区域代码关联关系
     * @return
     * @param userId
     */
    @Override
    public Set<String> queryUserRegionList(String userId) {
        List<String> regionCodeList = lytDistrictMapper.queryUserRegionList(userId);
        Set<String> recodeSet = new HashSet<>();
        for (String regionCode :
                regionCodeList) {
            // Trailing zero groups are stripped, so "123456000000" becomes "123456" and
            // "123456789000" becomes "123456789". The six-zero check comes first so it wins over
            // the three-zero one.
            if (regionCode.endsWith("000000")) {
                regionCode = regionCode.substring(0,regionCode.lastIndexOf("000000"));
            }else if (regionCode.endsWith("000")) {
                regionCode = regionCode.substring(0,regionCode.lastIndexOf("000"));
            }
            // The set drops codes that end up identical after trimming.
            recodeSet.add(regionCode);
        }
        return recodeSet;
    }

    @Override
    public JSONObject queryGridUserList(String regionCode, Integer start, Integer pageSize) {
        JSONObject json = new JSONObject();
        // The count ignores start and pageSize, so it gives the total for paging, while the list
        // holds just one page.
        Integer count = lytUserMapper.queryGridUserCount(regionCode);
        List<GridUserInfo> list = lytUserMapper.queryGridUserList(regionCode,start,pageSize);
        json.put("count",count);
        json.put("list",list);
        return json;
    }

    /**
     * 保存网格用户，并分配网格区域
     * @param gridUserInfo 网格用户实体
     * @return
     */
    @Override
    public JSONObject postGridUser(GridUserInfo gridUserInfo) {
        //中间表网格成员关联关系
        if(gridUserInfo!=null) {
            // companyId must be numeric, or Integer.valueOf throws before anything is saved.
            gridUserInfo.setCompanyId(Integer.valueOf(companyId));
            GridUserInfo sqlUser = lytUserMapper.queryGridUserByPhone(gridUserInfo.getPhone());
            // The phone acts as the unique key: an existing row is updated under its id, otherwise
            // a new row is inserted.
            if(sqlUser!=null){
                gridUserInfo.setId(sqlUser.getId());
                lytUserMapper.updateGridUser(gridUserInfo);
            }else{
                lytUserMapper.insertGridUser(gridUserInfo);
            }
            //更新农田关联关系
            fieldDoubleStatusMapper.updateFieldGridUser(gridUserInfo.getId(),gridUserInfo.getGridCode());
        }
        // Always returns an empty object, and a null argument writes nothing.
        return new JSONObject();
    }
    //根据手机号查询用户是否存在
    @Override
    public GridUserInfo queryGridUserByPhone(String phone) {
        return lytUserMapper.queryGridUserByPhone(phone);
    }

    @Override
    public List<UserSmsResultMap> queryGridUserMsgList() {
        return lytUserMapper.queryGridUserMsgList();
    }

    @Override
    public void insertOrUpdateUserArea(JSONArray areaArray, String userId) {
        List<String> regionCodeList = new LinkedList<>();
        String regionCode = "";
        for (int i = 0; i < areaArray.size(); i++) {
            regionCode = areaArray.getJSONObject(i).getString("regionCode");
            // Reverses the trimming in queryUserRegionList: a 6-digit code gets six zeros and a
            // 9-digit code gets three, giving 12 digits. Other lengths pass unchanged.
            if (regionCode.length() == 6) {
                regionCode = regionCode.concat("000000");
            } else if (regionCode.length() == 9) {
                regionCode = regionCode.concat("000");
            }
            regionCodeList.add(regionCode);
        }
        // Region codes are mapped to district ids before linking, so codes without a matching
        // district add no link.
        List<Integer> areaIdList = lytDistrictMapper.queryAdmIdList(regionCodeList);
        lytDistrictMapper.insertOrUpdateUserArea(areaIdList, userId);
    }

    /**
     * 插入保存农场用户
     * @param mobile
     * @param userName
     * @param avatar
     * @param userId
     * @return
     */
    @Override
    public LytUser upSertLytUser(String mobile, String userName, String avatar, String userId) {
        //根据手机号查询用户是否存在，如果不存在则新增
        LytUser lytUser = lytUserMapper.queryByPhone(mobile);
        // An existing user is returned unchanged. The name, avatar and userId arguments are used
        // only when a new row is created.
        if (lytUser==null) {
            lytUser = new LytUser();
            lytUser.setUserId(userId);
            if (StringUtils.isNotBlank(avatar)) {
                lytUser.setAvatar(avatar);
            }
            lytUser.setMobile(mobile);
            lytUser.setUserName(userName);
            // Origin 2 marks users created here; delUser deletes only these.
            lytUser.setOrigin(2);
            lytUserMapper.insertOrUpdate(lytUser);
        }
        return lytUser;
    }

    @Override
    public void delUser(String userId) {
        LytUser lytUser = lytUserMapper.queryById(userId);
        // Only origin 2 users are removed, so app-login users (origin 1) survive this call.
        if(lytUser != null && lytUser.getOrigin() == 2){
            lytUserMapper.deleteById(userId);
            lytRoleMapper.deleteByUserId(userId);
            // The mobile comes from the record loaded before the deletes, so it is still available
            // after deleteById.
            lytDistrictMapper.deleteGridByPhone(lytUser.getMobile());
            lytDistrictMapper.deleteUserId(userId);
        }
    }

    /**
     * 根据用户ID查询用户所有信息
     * @param userId
     * @return
     */
    @Override
    public LytUser queryUserAllInfoByUserId(String userId) {
        LytUser lytUser = new LytUser();
        lytUser.setUserId(userId);
        // Same assembly as queryUserAllInfoByPhone, but the filter uses the user id.
        List<LytUser> list = lytUserMapper.queryAll(lytUser);
        if(list!=null && list.size()>0){
            lytUser = list.get(0);
            List<LytOrganization>  organList = lytOrganizationMapper.queryAllByUserId(lytUser.getUserId());
            if(organList!=null && organList.size()>0){
                lytUser.setOrgList(organList);
            }
            List<LytRole> roleList = lytRoleMapper.queryAllByUserId(lytUser.getUserId());
            if(roleList!=null && roleList.size()>0){
                lytUser.setRoleList(roleList);
            }
            List<LytPermission> permissionList = permissionService.queryAllByUserId(lytUser.getUserId(), 3);
            lytUser.setPermissionList(permissionList);
            return lytUser;
        }
        // Returns null when no user has this id.
        return null;
    }

    @Override
    public void delUserArea(String userId) {
        lytDistrictMapper.deleteUserId(userId);
    }

    @Override
    public void delGridUser(String userId) {
        // The user row must exist, because its mobile is needed to find the grid entry.
        LytUser user = lytUserMapper.queryById(userId);
        lytDistrictMapper.deleteGridByPhone(user.getMobile());
    }

    /**
     * 登录时根据用户名或手机号查询用户所有数据
     * @param phone
     * @param userName
     * @return
     */
    @Override
    public LytUser queryUserAllInfoByPhoneOrName(String phone, String userName) {
        LytUser lytUser = new LytUser();
        // Phone takes priority over userName. If both are blank, the filter has no field set.
        if(StringUtils.isNotBlank(phone))
            lytUser.setMobile(phone);
        else if(StringUtils.isNotBlank(userName))
            lytUser.setUserName(userName);
        List<LytUser> list = lytUserMapper.queryAll(lytUser);
        if(list!=null && list.size()>0){
            lytUser = list.get(0);
            List<LytOrganization>  organList = lytOrganizationMapper.queryAllByUserId(lytUser.getUserId());
            if(organList!=null && organList.size()>0){
                lytUser.setOrgList(organList);
            }
            List<LytRole> roleList = lytRoleMapper.queryAllByUserId(lytUser.getUserId());
            if(roleList!=null && roleList.size()>0){
                lytUser.setRoleList(roleList);
            }
            // Permissions come from queryPcPermissionByUser, unlike the phone and id lookups.
            List<LytPermission> permissionList = permissionService.queryPcPermissionByUser(lytUser.getUserId());
            lytUser.setPermissionList(permissionList);
        }
        // When nothing matches, the filter object itself is returned, not null.
        return lytUser;
    }

    /**
     * 登录用户编辑更新用户信息
     * @param lytUser
     */
    @Override
    public void updateUserInfo(LytUser lytUser) {
        // Single-user edits reuse the batch update by wrapping the user in a one-element list.
        lytUserMapper.updateSxUserId(Arrays.asList(lytUser));
    }

    /**
     * 政治端递乡到户根据accountId和tenantId 获取用户手机号
     * @param tenantId
     * @param accountId
     * @param nickName
     * @return
     */
    @Override
    public JSONObject queryUserInfoByZzd(String tenantId, String accountId, String nickName) {
        JSONObject json = new JSONObject();
        List<String> phoneList = new ArrayList<>();
        //查询政治端游客登录账户对应的手机号
        String phone = lytUserMapper.queryUserPhoneByZzd(tenantId, accountId);
        // A stored tenant/account-to-phone mapping is used directly. The name search below runs
        // only when none exists.
        if (StringUtils.isBlank(phone)) {
            //根据姓名，查询该农场包含该姓名开头的所有数据手机号
            phoneList = lytUserMapper.queryUserPhoneByUserName(nickName);
            if (phoneList != null && phoneList.size() > 0) {
                StringBuffer phoneStr = new StringBuffer();
                for (String it : phoneList) {
                    // The candidate phones are joined with commas, and the last comma is removed
                    // below; for example "111" and "222" become "111,222".
                    phoneStr.append(it).append(",");
                }
                try {
                    JSONArray array = organService.queryEmployeeByMobiles(phoneStr.substring(0, phoneStr.length() - 1),
                            Long.valueOf(tenantId));
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject phoneJson = array.getJSONObject(i);
                        // The first employee whose accountId matches supplies the phone, which is
                        // saved for later calls before the loop stops.
                        if (Objects.equals(phoneJson.getInteger("accountId").toString(), accountId)) {
                            phone = phoneJson.getString("mobile");
                            log.error("执行插入语句数据：{}", phoneJson.toString());
                            lytUserMapper.upSertZzdUserPhone(tenantId, accountId, phone);
                            break;
                        }
                    }
                } catch (Exception e) {
                    log.error("同步用户accountId数据报错 {}", e.getMessage());
                }
            }
        }
        json.put("phone", phone);
        // phoneList stays empty when a stored mapping was found or no names matched.
        json.put("phoneList", phoneList);
        return json;
    }

    /**
     * 根据手机号查询村组信息，判断是否为村组手机号
     * @param phone
     * @return
     */
    @Override
    public JSONObject queryLandlordByPhone(String phone) {
        JSONObject json = new JSONObject();
        AgriserveLandlord it = new AgriserveLandlord();
        // Defaults to type 2 when there is no record, the record has no type, or the query throws.
        Integer landlordType = 2;
        try {
            it = lytUserMapper.queryLandlordByPhone(phone);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(it!=null && it.getType()!=null){
            landlordType = it.getType();
        }
        json.put("landlordType",landlordType);
        return json;
    }

    @Override
    public List<LytUser> queryHeadUserListByFieldStatusId(String regionCode, Integer roleId){
        return lytUserMapper.queryHeadUserListByFieldStatusId(regionCode,roleId);
    }


    @Override
    public List<LytUser> queryHeadUserListByRoleId(String regionCode, Integer roleId) {
        return lytUserMapper.queryHeadUserListByRoleId(regionCode,roleId);
    }

    /**
     * 递归查询角色树(有的机构可能存在多层关联)
     */
    private List<LytRole> covertAllRole(LytRole role, List<LytRole> roleList) {
        //下级角色
        List<LytRole> subList = role.getSubList();
        if (subList != null && subList.size() > 0) {
            roleList.addAll(subList);
            //递归继续查询下级受限
            for (int i = 0; i < subList.size(); i++) {
                //继续递归查询
                roleList = covertAllRole(subList.get(i), roleList);
            }
        }
        return roleList;
    }

    /**
     * 递归查询区域树(有的机构可能存在多层关联)
     */
    private List<LytDistrict> covertAllDistrict(LytDistrict lytDistrict, List<LytDistrict> lytDistrictList) {
        // Same ordering as covertAllRole: each node's direct children are added as a block before
        // the children's own subtrees.
        List<LytDistrict> subList = lytDistrict.getChildren();
        if (subList != null && subList.size() > 0) {
            lytDistrictList.addAll(subList);
            for (int i = 0; i < subList.size(); i++) {
                //继续递归查询
                lytDistrictList = covertAllDistrict(subList.get(i), lytDistrictList);
            }
        }
        return lytDistrictList;
    }

    /**
     * 递归查询组织树(有的机构可能存在多层关联)
     */
    private List<LytOrganization> covertAll(LytOrganization lytOrganization,List<LytOrganization> organList) {
        //下级组织
        List<LytOrganization> subList = lytOrganization.getSubList();
        if (subList!=null&&subList.size()>0) {
            organList.addAll(subList);
            //递归继续查询下级受限
            for (int i=0; i<subList.size(); i++) {
                //继续递归查询
                organList = covertAll(subList.get(i),organList);
            }
        }
        return organList;
    }

    public static void main(String[] args){
        List<String> list = new ArrayList<>();
        list.add("222");
        list.add("444");
        list.add("666");
        System.out.println(Arrays.toString(list.toArray()));
    }
}
