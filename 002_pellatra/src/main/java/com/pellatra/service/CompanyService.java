package com.pellatra.service;

import com.pellatra.bean.Company;

import java.util.List;

/**
 *
 * CompanyService
 *
 */
public interface CompanyService {


    /**
     * 新增或更新公司信息
     * @param company
     */
    void upsertCompanyInfo(Company company);

    /**
     * 查询农企审核信息
     *
     * @param companyId
     * @param userId
     * @return
     */
    Company queryCompanyInfoByCompanyId(Integer companyId,String userId);

    /**
     * 通过id 查询公司信息
     *
     * @param userIdList
     * @return
     */
    List<Company> queryCompanyListByUserIdList(List<String> userIdList);


}
