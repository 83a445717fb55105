/*
 * Serves organization and user management through mapper interfaces, and calls a remote gateway
 * for tokens and user lookups. Organization trees are walked down level by level from parent ids.
 * User queries widen a chosen org to include its child orgs before paging. Each gateway call
 * builds a fresh ZzdConfig client; queryAccessToken caches the access token in Redis under a fixed
 * key for the lifetime the gateway reports. batchInsert inserts users whose mobiles are not yet
 * known, then rebuilds org memberships for every imported user by matching org names.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.xxpt.gateway.shared.api.request.OapiGetJsapiTokenJsonRequest;
import com.alibaba.xxpt.gateway.shared.api.request.OapiGettokenJsonRequest;
import com.alibaba.xxpt.gateway.shared.api.request.OapiMoziEmployeeGetByMobilesRequest;
import com.alibaba.xxpt.gateway.shared.api.request.OapiRpcOauth2DingtalkAppUserJsonRequest;
import com.alibaba.xxpt.gateway.shared.api.response.OapiGetJsapiTokenJsonResponse;
import com.alibaba.xxpt.gateway.shared.api.response.OapiGettokenJsonResponse;
import com.alibaba.xxpt.gateway.shared.api.response.OapiMoziEmployeeGetByMobilesResponse;
import com.alibaba.xxpt.gateway.shared.api.response.OapiRpcOauth2DingtalkAppUserJsonResponse;
import com.alibaba.xxpt.gateway.shared.client.http.IntelligentGetClient;
import com.alibaba.xxpt.gateway.shared.client.http.IntelligentPostClient;
import com.pellatra.bean.BaseUserImport;
import com.pellatra.bean.BaseUserInfoBean;
import com.pellatra.bean.BaseUserInfoBeanExport;
import com.pellatra.bean.LytOrganization;
import com.pellatra.bean.LytUser;
import com.pellatra.bean.OrganizationUser;
import com.pellatra.config.ZzdConfig;
import com.pellatra.mapper.LytOrganizationMapper;
import com.pellatra.mapper.LytRoleMapper;
import com.pellatra.mapper.LytUserMapper;
import com.pellatra.service.ConfigService;
import com.pellatra.service.OrganService;
import com.pellatra.util.EasyExcelUtil;
import com.pellatra.util.RandomUtil;

import io.netty.util.internal.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class OrganServiceImpl implements OrganService {
    private static final Logger log = LoggerFactory.getLogger(OrganServiceImpl.class);


    @Autowired
    private LytOrganizationMapper organizationMapper;

    /**
     * Tenant code from the lyt.lesseeCode property; it scopes the level-by-level org query and is
     * stored on new orgs and on org-user links.
     */
    @Value("${lyt.lesseeCode}")
    private String lesseeCode;

    @Autowired
    private LytUserMapper lytUserMapper;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private ConfigService configService;

    @Autowired
    private LytRoleMapper lytRoleMapper;

    /**
     * Deployment branch name; batchInsert compares it to "prod" to choose which fixed org id joins
     * the list of orgs to match.
     */
    @Value("${branch}")
    private String branch;


    /**
     * Collects every org reachable by walking down from parent id 0, then keeps only those whose
     * sxOrgId is null; companyId plays no part in the lookup.
     */
    @Override
    public List<LytOrganization> queryAllEmptySxOrgIdList(String companyId) {
        // An accumulator filled in place by queryAllByLevelDown and returned by it.
        List<LytOrganization> list = new LinkedList<>();
        List<Integer> parentIdList = Arrays.asList(0);
        list = queryAllByLevelDown(list, parentIdList);
        list = list.stream().filter(it -> it.getSxOrgId() == null).collect(Collectors.toList());
        return list;
    }

    /**
     * Passes tenant, limit and pageSize straight to the mapper and returns its page unchanged.
     */
    @Override
    public List<LytUser> queryAllEmptyUserIdList(String lesseeCode, Integer limit, int pageSize) {
        List<LytUser> list = lytUserMapper.queryEmptySxUserIdList(lesseeCode, limit, pageSize);

        return list;
    }

    /**
     * A blank orgId (null, empty or whitespace) returns a one-element list holding the org with
     * fixed id 20001. Any other value returns the direct children of orgId; userId is not
     * consulted.
     */
    @Override
    public List<LytOrganization> queryOrganList(String userId, String orgId) {
        List<LytOrganization> list = new ArrayList<>();
        if (StringUtils.isBlank(orgId)) {
            LytOrganization lo = organizationMapper.queryById(20001);
            list.add(lo);
        } else {
            list = organizationMapper.queryChildOrgByParentId(orgId);
        }

        return list;
    }


    /**
     * Breadth-first descent: each call fetches every org of this tenant whose parent is in
     * orgIdList, appends them to list, and recurses with their ids as the next parents. It stops
     * at the first level that returns nothing, so recursion depth equals tree depth. Example:
     * parents [0] yield orgs 1 and 2, and the next call asks for the children of [1, 2]. Parent
     * links must form a tree for some level to come back empty.
     */
    public List<LytOrganization> queryAllByLevelDown(List<LytOrganization> list, List<Integer> orgIdList) {
        List<LytOrganization> sonList = organizationMapper.queryAllListByP(orgIdList, lesseeCode);
        if (sonList != null && sonList.size() > 0) {
            orgIdList = sonList.stream().map(it -> it.getOrgId()).collect(Collectors.toList());
            list.addAll(sonList);
            return queryAllByLevelDown(list, orgIdList);
        } else {
            return list;
        }
    }

    /**
     * Returns all descendants of pid from an in-memory list. Example: with chain 1→2→3 and pid 1,
     * the result is [3, 2]. Every item needs a non-null orgPid, since intValue is called on it.
     * Each match rescans the whole list.
     */
    public static List<LytOrganization> getChildsList(List<LytOrganization> list, int pid) {
        List<LytOrganization> arr = new ArrayList<>();
        for (LytOrganization item : list) {
            // 判断父ID相等
            if (pid == item.getOrgPid().intValue()) {
                // 先放入所有下级节点，再放入当前节点
                arr.addAll(getChildsList(list, item.getOrgId()));
                arr.add(item);
            }
        }
        return arr;
    }

    /**
     * Pages users over a set of org ids and returns the page under "list" and the total under
     * "count". The set holds orgId's child orgs and orgId itself. When search is non-empty, it
     * also holds every org_id returned by a user-and-org text search.
     */
    @Override
    public JSONObject queryUserList(String userId, String orgId, Integer begin, Integer pageSize, String search) {
        Set<String> ids = organizationMapper.queryChildOrgList(orgId);
        // The mapper may return null; an empty set takes its place so orgId can still be added.
        if (ids == null) {
            ids = new HashSet<>();
        }
        ids.add(orgId);
        if (!StringUtils.isEmpty(search)) {
            // 根据搜索条件查询用户信息和机构信息
            List<JSONObject> jsonObjects = lytUserMapper.queryUserAndOrgBySearch(search);
            if (!CollectionUtils.isEmpty(jsonObjects)) {
                for (JSONObject jso : jsonObjects) {
                    // Rows without a non-empty org_id are skipped, so no blank id enters the
                    // filter set.
                    if (null != jso && jso.containsKey("org_id") && !StringUtils.isEmpty(jso.getString("org_id"))) {
                        ids.add(jso.getString("org_id"));
                    }
                }
            }
        }

        List<BaseUserInfoBean> list = lytUserMapper.queryuserListByOrgId(ids, begin, pageSize, search);
        for (BaseUserInfoBean b : list) {
            // Only 11-character mobiles are masked, as the first three characters, "****", then
            // the last four: 13812345678 becomes 138****5678. Other lengths and blanks are left as
            // they are.
            if (!StringUtils.isBlank(b.getMobile()) && b.getMobile().length() == 11) {
                b.setMobile(b.getMobile().substring(0, 3) + "****" + b.getMobile().substring(7, b.getMobile().length()));
            }
        }

        // Uses the same ids and search without paging, so this is the total across all pages, not
        // the size of this page.
        Integer count = lytUserMapper.queryuserListByOrgIdCount(ids, search);
        JSONObject json = new JSONObject();
        json.put("list", list);
        json.put("count", count);
        return json;
    }

    /**
     * Writes every user in orgId and its child orgs to an Excel file on the response. Null begin
     * and pageSize with an empty search ask the mapper for the full list. Each row is converted by
     * BaseUserInfoBeanExport.generateExport before writing.
     */
    @Override
    public void exportQueryUserListInfo(HttpServletResponse response, String orgId) throws IOException {
        Set<String> ids = organizationMapper.queryChildOrgList(orgId);
        if (ids == null) {
            ids = new HashSet<>();
        }
        ids.add(orgId);

        List<BaseUserInfoBean> list = lytUserMapper.queryuserListByOrgId(ids, null, null, "");
        List<BaseUserInfoBeanExport> baseUserInfoBeanExportList = new ArrayList<>();
        list.forEach(item -> baseUserInfoBeanExportList.add(BaseUserInfoBeanExport.generateExport(item)));
        // The same title string names both the file and the sheet, and the export class is passed
        // as the head type.
        EasyExcelUtil.generateFixedHeadFile(
                response,
                "用户信息",
                BaseUserInfoBeanExport.class,
                "用户信息",
                baseUserInfoBeanExportList
        );
    }

    /**
     * A null or empty orgId means create: RandomUtil generates a new id and the org is inserted
     * with this tenant's code. Otherwise the existing org is updated in place; userId is not used.
     */
    @Override
    public void addOrUpdateOraganization(String userId, String orgId, String orgPid, String orgName, Integer fromType, Integer organizationType) {
        // A whitespace-only orgId counts as present and goes down the update path.
        if (StringUtil.isNullOrEmpty(orgId)) {
            orgId = String.valueOf(RandomUtil.genRandomOrgStr());
            organizationMapper.addOraganization(orgPid, orgName, fromType, organizationType, lesseeCode, orgId);
        } else {
            organizationMapper.updateOraganization(orgId, orgPid, orgName, fromType, organizationType);
        }
    }

    /**
     * Deletes one org per id. Each id must parse as an integer, or Integer.valueOf throws
     * NumberFormatException at that id.
     */
    @Override
    public void delOraganization(String[] idArray) {
        for (String id : idArray) {
            organizationMapper.deleteById(Integer.valueOf(id));
        }
    }

    /**
     * Replaces a user's org memberships: every existing link for the user is deleted first. Then
     * one link per element of orgArray, read from its "orgId" key, is written in a single batch
     * for this tenant.
     */
    @Override
    public void upsertOrgUser(JSONArray orgArray, String userId) {
        organizationMapper.delOrgUserByUserId(userId);
        List<OrganizationUser> list = new LinkedList<>();
        for (int i = 0; i < orgArray.size(); i++) {
            OrganizationUser organizationUser = new OrganizationUser(orgArray.getJSONObject(i).getString("orgId"), userId);
            list.add(organizationUser);
        }

        organizationMapper.sertOrUpdateOrgUserBatch(list, lesseeCode);
    }

    @Override
    public Integer queryAllEmptyUserIdCount(String lesseeCode) {
        return lytUserMapper.queryAllEmptyUserIdCount(lesseeCode);
    }

    /**
     * Returns the cached token when the Redis key exists. Otherwise it fetches a token with the
     * app key and secret, caches it and returns it. If the gateway reports failure, nothing is
     * cached and "" is returned, so the next call fetches again.
     */
    @Override
    public String queryAccessToken() {
        String ddTokenKey = "ddAccessToken";
        String accessToken = "";
        //判断缓存Key是否存在
        if (redisTemplate.hasKey(ddTokenKey)) {
            accessToken = redisTemplate.opsForValue().get(ddTokenKey);
            log.error("直接缓存取到的token获取结果：{}", StringUtils.isNotEmpty(accessToken));
        } else {
            ZzdConfig zzdConfig = new ZzdConfig();
            // A new config and client are built on every fetch; only the token itself is cached.
            IntelligentGetClient intelligentGetClient = zzdConfig.genExecutableClient().newIntelligentGetClient("/gettoken.json");
            OapiGettokenJsonRequest oapiGettokenJsonRequest = new OapiGettokenJsonRequest();
            oapiGettokenJsonRequest.setAppkey(ZzdConfig.zzdAppKey);
            oapiGettokenJsonRequest.setAppsecret(ZzdConfig.zzdAppSecret);
            OapiGettokenJsonResponse apiResult = intelligentGetClient.get(oapiGettokenJsonRequest);
            log.error("token获取结果：{},{},{},{},{}", apiResult.getBizErrorCode(), apiResult.getCode(), apiResult.getHostId(), apiResult.getMessage(), apiResult.getSuccess());

            if (apiResult.getSuccess()) {
                log.error("toke真实获取结果：{},{},{}", apiResult.getContent().getResponseCode(), apiResult.getContent().getResponseMessage(), apiResult.getContent().getSuccess());
                // The token and its lifetime are read from the JSON carried in the content's data
                // field.
                JSONObject json = JSONObject.parseObject(apiResult.getContent().getData());
                accessToken = json.getString("accessToken");
                Long expiresIn = json.getLong("expiresIn");
                // The TTL equals the reported lifetime: expiresIn 7200 keeps the key for 7200
                // seconds, after which the next call refetches.
                redisTemplate.opsForValue().set(ddTokenKey, accessToken, expiresIn, TimeUnit.SECONDS);//存储到redis缓存中
            }
        }
        return accessToken;

    }

    /**
     * Exchanges an access token for a JSAPI token. A failed call returns an empty JSON object, not
     * null, so callers see missing keys rather than a null result.
     */
    @Override
    public JSONObject queryJsApiTokenByAcToken(String accessToken) {
        ZzdConfig zzdConfig = new ZzdConfig();
        IntelligentGetClient intelligentGetClient = zzdConfig.genExecutableClient().newIntelligentGetClient("/get_jsapi_token.json");
        OapiGetJsapiTokenJsonRequest oapiGetJsapiTokenJsonRequest = new OapiGetJsapiTokenJsonRequest();
        oapiGetJsapiTokenJsonRequest.setAccessToken(accessToken);
        OapiGetJsapiTokenJsonResponse apiResult = intelligentGetClient.get(oapiGetJsapiTokenJsonRequest);
        JSONObject json = new JSONObject();
        if (apiResult.getSuccess()) {
            json = JSONObject.parseObject(apiResult.getContent().getData());
        }
        return json;
    }

    /**
     * Looks up employees for the given tenant with area code 86 and namespace "local". The mobiles
     * string is sent as given, and the content's data is parsed as a JSON array.
     */
    @Override
    public JSONArray queryEmployeeByMobiles(String mobiles, Long tenantId) {
        ZzdConfig zzdConfig = new ZzdConfig();
        IntelligentGetClient intelligentGetClient = zzdConfig.genExecutableClient().newIntelligentGetClient("/mozi/employee/get_by_mobiles");
        OapiMoziEmployeeGetByMobilesRequest oapiMoziEmployeeGetByMobilesRequest = new OapiMoziEmployeeGetByMobilesRequest();
        oapiMoziEmployeeGetByMobilesRequest.setAreaCode("86");
        oapiMoziEmployeeGetByMobilesRequest.setMobiles(mobiles);
        oapiMoziEmployeeGetByMobilesRequest.setTenantId(tenantId);
        oapiMoziEmployeeGetByMobilesRequest.setNamespace("local");
        OapiMoziEmployeeGetByMobilesResponse apiResult = intelligentGetClient.get(oapiMoziEmployeeGetByMobilesRequest);
        return JSONArray.parseArray(apiResult.getContent().getData());
    }

    /**
     * Posts the auth code and access token to the OAuth user endpoint, logs the outcome fields and
     * the raw content, then parses that content as a JSON object.
     */
    @Override
    public JSONObject queryUserInfoByAuthCode(String authCode, String accessToken) {
        ZzdConfig zzdConfig = new ZzdConfig();
        IntelligentPostClient intelligentPostClient = zzdConfig.genExecutableClient().newIntelligentPostClient("/rpc/oauth2/dingtalk_app_user.json");
        OapiRpcOauth2DingtalkAppUserJsonRequest oapiRpcOauth2DingtalkAppUserJsonRequest = new OapiRpcOauth2DingtalkAppUserJsonRequest();
        oapiRpcOauth2DingtalkAppUserJsonRequest.setAccess_token(accessToken);
        oapiRpcOauth2DingtalkAppUserJsonRequest.setAuth_code(authCode);
        OapiRpcOauth2DingtalkAppUserJsonResponse apiResult = intelligentPostClient.post(oapiRpcOauth2DingtalkAppUserJsonRequest);
        log.error("输出authCode获取结果：{},{},{},{},{}", apiResult.getBizErrorCode(), apiResult.getCode(), apiResult.getHostId(), apiResult.getMessage(), apiResult.getSuccess());
        log.error("输出authCode官方获取的用户信息：{}", apiResult.getContent());
        JSONObject json = JSONObject.parseObject(apiResult.getContent());
        return json;
    }

    /**
     * Imports users. Rows whose mobile matches an existing user pass their org name to that user;
     * the rest become new users. Memberships for both groups are then rebuilt by org name against
     * the children of a fixed parent org plus one org chosen by branch. Returns true whenever it
     * completes.
     */
    @Override
    public Boolean batchInsert(List<BaseUserImport> list) {

        // Existing users whose mobiles appear in the import; below they are matched by exact
        // string equality.
        List<BaseUserImport> userList = lytUserMapper.queryListByPhone(list);
        List<BaseUserImport> insertList = new ArrayList<>();
        List<BaseUserImport> allList = new ArrayList<>();

        if (list != null && list.size() > 0) {
            list.forEach(it -> {
                boolean flag = false;
                // Only the first existing match is touched. Its org name is overwritten with the
                // imported one, so the name matching further down uses the new name.
                for (BaseUserImport info : userList) {
                    if (org.apache.commons.lang3.StringUtils.equals(it.getMobile(), info.getMobile())) {
                        flag = true;
                        info.setOrgName(it.getOrgName());
                        break;
                    }
                }
                if (!flag) {
                    // New users get an id built from their mobile: 13800000000 becomes
                    // sx13800000000.
                    it.setUserId("sx" + it.getMobile());
                    insertList.add(it);
                }
            });
        }

        // User rows and their role links are written only when at least one user is new.
        if (insertList != null && insertList.size() > 0) {
            lytUserMapper.insertBatch(insertList);
            lytRoleMapper.importRoleUserBatch(insertList, lesseeCode);

        }
        List<LytOrganization> lytOrganizations = null;
        // Both branches read the same children; only the extra org id added to the list differs
        // between "prod" and other branches.
        if (org.apache.commons.lang3.StringUtils.equals(branch, "prod")) {
            lytOrganizations = organizationMapper.queryChildOrgByParentId("38244358");
            LytOrganization lytOrganization = organizationMapper.queryById(1658125603);
            lytOrganizations.add(lytOrganization);
        } else {
            lytOrganizations = organizationMapper.queryChildOrgByParentId("38244358");
            LytOrganization lytOrganization = organizationMapper.queryById(1665213484);
            lytOrganizations.add(lytOrganization);
        }

        allList.addAll(insertList);
        allList.addAll(userList);
        // Existing links for every imported user, new or old, are cleared first, so the links
        // built below replace rather than add to them.
        organizationMapper.delOrgUserByUserIds(allList);

        List<OrganizationUser> orgList = new LinkedList<>();

        List<LytOrganization> finalLytOrganizations = lytOrganizations;
        // For each user, every org whose name equals the user's org name gets a link. One fixed
        // user org name is also linked to a differently named fixed org. Duplicate org names give
        // one link per matching org, and a user whose name matches none gets no link.
        allList.forEach(it -> {
            for (LytOrganization organization : finalLytOrganizations) {
                if (org.apache.commons.lang3.StringUtils.equals(it.getOrgName(), organization.getOrgName())) {
                    OrganizationUser organizationUser = new OrganizationUser(String.valueOf(organization.getOrgId()), it.getUserId());
                    orgList.add(organizationUser);
                } else if (org.apache.commons.lang3.StringUtils.equals(it.getOrgName(), "龙游县") && org.apache.commons.lang3.StringUtils.equals(organization.getOrgName(), "龙游县机关干部")) {
                    OrganizationUser organizationUser = new OrganizationUser(String.valueOf(organization.getOrgId()), it.getUserId());
                    orgList.add(organizationUser);
                }
            }
        });
        organizationMapper.sertOrUpdateOrgUserBatch(orgList, lesseeCode);
        return true;
    }
}
