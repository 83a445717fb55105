package com.pellatra.mapper;

import com.pellatra.bean.Company;
import com.pellatra.bean.LytUser;
import com.pellatra.bean.UserCenter;
import com.pellatra.bean.resultMap.FieldResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *
 * UserCenterMapper
 *
 */
public interface UserCenterMapper {

    /**
     * 查询
     * @param userId
     * @return
     */
    UserCenter queryUserInfoByUserId(@Param("userId") String userId);

    /**
     * 更新信息
     * @param card
     * @param address
     * @param accountBank
     * @param bankCard
     * @param userId
     */
    void updateUserCenterInfo(@Param("card")String card, @Param("address")String address, @Param("accountBank")String accountBank,
                              @Param("bankCard")String bankCard, @Param("userId")String userId);


    /**
     * 更新用户信息
     * @param name
     * @param phone
     * @param userId
     * @param avatar
     */
    void updateUserInfo(@Param("name")String name, @Param("phone")String phone, @Param("userId")String userId,@Param("avatar")String avatar);


    /**
     *  查询用户区域：附近农事数量
     *
     * @param regionCode
     * @param userId
     * @param fieldName
     * @param cropSubId
     * @return
     */
    Integer queryUserNearFieldCount(@Param("regionCode") String regionCode, @Param("userId") String userId,
                                    @Param("fieldName") String fieldName, @Param("cropSubId") Integer cropSubId);


    /**
     * 查询用户区域：附近农事
     *
     * @param lng
     * @param lat
     * @param regionCode
     * @param offset
     * @param limit
     * @param userId
     * @param fieldName
     * @param cropSubId
     * @return
     */
    List<FieldResultMap> queryUserNearFieldList(@Param("lng") Double lng, @Param("lat") Double lat,
                                                @Param("regionCode") String regionCode, @Param("offset") Integer offset,
                                                @Param("limit") Integer limit, @Param("userId") String userId,
                                                @Param("fieldName") String fieldName, @Param("cropSubId") Integer cropSubId);

    /**
     * 查询农事申请请求的农事详情
     *
     * @param formId
     * @return
     */
    List<FieldResultMap> queryFieldListByFormId(@Param("formId") Integer formId);

    /**
     * 查询用户信息
     * @param userId
     * @return
     */
    UserCenter queryByUserId(@Param("userId") String userId);

    /**
     * 插入或更新用户信息
     *
     * @param card
     * @param address
     * @param accountBank
     * @param bankCard
     * @param userId
     */
    void insertUserInfo(@Param("card")String card, @Param("address")String address, @Param("accountBank")String accountBank,
                        @Param("bankCard")String bankCard, @Param("userId")String userId);

    /**
     * 通过userid查询企业信息
     *
     * @param userIdList
     * @return
     */
    List<Company> queryCompanyByUserIdList(@Param("userIdList") List<String> userIdList);

    /**
     * Paged form of queryFormRepresentedUserCount; pass the same name to both.
     */
    List<UserCenter> queryFormRepresentedUserList(@Param("name") String name, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    Integer queryFormRepresentedUserCount(@Param("name") String name);

    /**
     * Returns LytUser, while queryByUserId returns UserCenter, so the two lookups map different
     * types for the same userId.
     */
    LytUser queryUserInfoById(@Param("userId") String userId);

    List<UserCenter> queryUserListBySearch(@Param("search") String search, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * Returns a list, so a phone and name pair may match more than one user or none.
     */
    List<LytUser> queryUserInfoByInfo(@Param("phone") String phone, @Param("name") String name);
}
