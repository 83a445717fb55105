/*
 * Declares the MyBatis mapper for fertilizer subsidy reports: insert, a paged listing with a
 * count, fetch, update, delete and audit by id, plus lookups of passed companies and of reports by
 * a list of relate ids.
 */
package com.pellatra.mapper;

import com.pellatra.bean.SubsidyReportFertilizer;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SubsidyReportFertilizerMapper {

    void insertSubsidyReportFertilizer(SubsidyReportFertilizer subsidyReportFertilizer);

    /**
     * The regionCode argument is bound as userId, the same placeholder the page query's userId
     * uses, so both read the value under one name.
     */
    Integer querySubsidyReportFertilizerByCondCount(@Param("userId") String regionCode,@Param("status") Integer status);

    List<SubsidyReportFertilizer> querySubsidyReportFertilizerByCondAndPage(@Param("userId") String userId,@Param("status") Integer status,  @Param("start")Integer start,@Param("pageSize") Integer pageSize);

    SubsidyReportFertilizer querySubsidyReportFertilizerById(@Param("id") Integer id);

    void deleteSubsidyReportFertilizerById(@Param("id") Integer id);

    void updateSubsidyReportFertilizer(SubsidyReportFertilizer subsidyReportFertilizer);

    void auditSubsidyReportFertilizer(@Param("id") Integer id,@Param("auditComment") String auditComment,@Param("status") Integer status);

    List<String> queryFertilizerPassCompany();

    List<SubsidyReportFertilizer> querySubsidyReportFertilizerByIdList(@Param("relateIdList") List<Integer> relateIdList);
}
