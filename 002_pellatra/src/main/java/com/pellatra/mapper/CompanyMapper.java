/*
 * MyBatis mapper for companies, with paged and example-based reads, single and batch writes, and
 * lookups tied to users.
 */
package com.pellatra.mapper;

import com.pellatra.bean.Company;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 公司(Company)表数据库访问层
 *
 */
public interface CompanyMapper {

    List<Company> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    List<Company> queryAll(Company company);

    int insert(Company company);

    int insertBatch(@Param("entities") List<Company> entities);

    int insertOrUpdateBatch(@Param("entities") List<Company> entities);

    int update(Company company);

    int deleteById(Integer id);

    /**
     * Looks up a single company by company id together with a user id.
     */
    Company queryCompanyInfoByCompanyId(@Param("companyId") Integer companyId,@Param("userId") String userId);

    /**
     * Fetches the companies for several user ids in one call, bound as userIdList.
     */
    List<Company> queryCompanyListByUserIdList(@Param("userIdList") List<String> userIdList);
}
