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
     * Paged by page and size. queryAllEmptyUserIdCount takes the same companyId and returns the
     * total for those pages.
     */
    List<LytUser> queryAllEmptyUserIdList(String companyId, Integer page, int size);

    /**
     * page is a String here, unlike the Integer page used by queryAllEmptyUserIdList.
     */
    List<LytOrganization> queryOrganList(String companyId, String page);

    JSONObject queryUserList(String organId, String keyword, Integer pageNum, Integer pageSize, String pageType);

    void exportQueryUserListInfo(HttpServletResponse response, String companyId) throws IOException;

    void addOrUpdateOraganization(String pageType, String organId, String organName,
                                  String companyId, Integer type, Integer parentId);

    void delOraganization(String[] organIds);

    void upsertOrgUser(JSONArray data, String companyId);

    Integer queryAllEmptyUserIdCount(String companyId);

    String queryAccessToken();

    JSONObject queryJsApiTokenByAcToken(String accessToken);

    /**
     * accessToken is a Long here, while the other token methods take and return strings.
     */
    JSONArray queryEmployeeByMobiles(String mobiles, Long accessToken);

    JSONObject queryUserInfoByAuthCode(String accessToken, String authCode);

    /**
     * 通过关联的三方平台的表插入lytUser
     *
     * @param userList
     * @return
     */
    Boolean batchInsert(List<BaseUserImport> userList);
}
