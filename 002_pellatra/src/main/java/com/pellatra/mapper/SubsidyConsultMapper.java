/*
 * MyBatis data access for subsidy consultation entries: reading one or all, inserting, updating,
 * deleting, enabling or disabling by status, and a paged list with an unfiltered count.
 */
package com.pellatra.mapper;

import com.pellatra.bean.SubsidyConsult;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 补贴咨询
 */
public interface SubsidyConsultMapper {
    /**
     * 补贴咨询详情
     */
    SubsidyConsult querySubsidyConsultListById(@Param("id") Integer id);

    /**
     * 补贴咨询列表
     */
    List<SubsidyConsult> querySubsidyConsultList();

    /**
     * 删除补贴咨询
     */
    void delSubsidyConsult(@Param("id") Integer id);

    /**
     * 更新
     */
    void updateSubsidyConsult(SubsidyConsult subsidyConsult);

    /**
     * 添加
     */
    void insertSubsidyConsult(SubsidyConsult subsidyConsult);

    /**
     * 禁用或启用补贴咨询
     */
    void disableOrEnableSubsidyConsult(@Param("id") Integer id, @Param("status") Integer status);

    /**
     * 补贴咨询总数
     */
    Integer querySubsidyConsultCount();

    /**
     * Pairs with querySubsidyConsultCount, which takes no filter, so the total covers every row.
     */
    List<SubsidyConsult> querySubsidyConsultByPage(@Param("start") Integer start, @Param("pageSize") Integer pageSize);
}
