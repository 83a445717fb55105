package com.pellatra.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.BaseUserImport;
import com.pellatra.bean.LytOrganization;
import com.pellatra.bean.LytUser;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * (Organ)表服务接口
 *
 */
public interface OrganService {
    List<LytOrganization> queryAllEmptySxOrgIdList(String companyId);

    /**
     * Paged by limit and pageSize. queryAllEmptyUserIdCount takes the same lesseeCode and returns
     * the total for those pages.
     */
    List<LytUser> queryAllEmptyUserIdList(String lesseeCode, Integer limit, int pageSize);

    /**
     * orgId is a String here; a blank orgId returns the root organization instead of its children.
     */
    List<LytOrganization> queryOrganList(String userId, String orgId);

    JSONObject queryUserList(String userId, String orgId, Integer begin, Integer pageSize, String search);

    void exportQueryUserListInfo(HttpServletResponse response, String orgId) throws IOException;

    void addOrUpdateOraganization(String userId, String orgId, String orgPid,
                                  String orgName, Integer fromType, Integer organizationType);

    void delOraganization(String[] idArray);

    void upsertOrgUser(JSONArray orgArray, String userId);

    Integer queryAllEmptyUserIdCount(String lesseeCode);

    String queryAccessToken();

    JSONObject queryJsApiTokenByAcToken(String accessToken);

    /**
     * tenantId is a Long here, while the token methods take and return strings.
     */
    JSONArray queryEmployeeByMobiles(String mobiles, Long tenantId);

    JSONObject queryUserInfoByAuthCode(String authCode, String accessToken);

    /**
     * 通过关联的三方平台的表插入lytUser
     *
     * @param list
     * @return
     */
    Boolean batchInsert(List<BaseUserImport> list);
}
