/*
 * Thin service over CompanyMapper. upsertCompanyInfo chooses between insert and update, and the
 * two queries pass their arguments straight to the mapper.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.Company;
import com.pellatra.mapper.CompanyMapper;
import com.pellatra.service.CompanyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("companyService")
public class CompanyServiceImpl implements CompanyService {
    @Autowired
    private CompanyMapper companyMapper;

    @Override
    @Transactional
    public void upsertCompanyInfo(Company company) {
        // A company with an id is treated as existing and updated; a null id always leads to an
        // insert.
        if (company.getId() != null) {
            companyMapper.update(company);
        } else {
            companyMapper.insert(company);
        }
    }
    @Override
    public Company queryCompanyInfoByCompanyId(Integer companyId, String userId) {
        return companyMapper.queryCompanyInfoByCompanyId(companyId, userId);
    }

    @Override
    public List<Company> queryCompanyListByUserIdList(List<String> userIdList) {
        return companyMapper.queryCompanyListByUserIdList(userIdList);
    }
}
