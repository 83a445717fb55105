/*
 * Declares the MyBatis mapper for yearly subsidy reports, with the same insert, paged listing,
 * count, fetch, delete, audit and relate-id list lookups as the fertilizer report mapper.
 */
package com.pellatra.mapper;

import com.pellatra.bean.SubsidyReportYear;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SubsidyReportYearMapper {

    int insertSubsidyReportYear(SubsidyReportYear subsidyReportYear);

    /**
     * The regionCode argument is bound as userId, matching the page query's placeholder.
     */
    Integer querySubsidyReportYearByCondCount(@Param("userId") String regionCode,  @Param("status")Integer status);

    List<SubsidyReportYear> querySubsidyReportYearByCondAndPage(  @Param("userId")String userId, @Param("status") Integer status,  @Param("start") Integer start,@Param("pageSize") Integer pageSize);

    SubsidyReportYear querySubsidyReportYearById(@Param("id") Integer id);

    /**
     * Takes only id, count and year rather than a whole SubsidyReportYear, so only those values
     * reach the mapped statement.
     */
    void updateSubsidyReportYear(@Param("id") Integer id,@Param("count") Integer count,@Param("year") Integer year);

    void deleteSubsidyReportYearById(@Param("id") Integer id);

    void auditSubsidyReportYear(@Param("id") Integer id,@Param("auditComment") String auditComment,@Param("status")  Integer status);

    List<SubsidyReportYear> querySubsidyReportYearByIdList(@Param("relateIdList")List<Integer> relateIdList);
}
