/*
 * Service for the farmer form table that adds the supplier's company record whenever a single row
 * is read. Update goes through queryById after writing, so the row it returns also carries the
 * company. The other methods pass straight through to the form mapper.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.SubsidyFormFarmer;
import com.pellatra.mapper.CompanyMapper;
import com.pellatra.mapper.SubsidyFormFarmerMapper;
import com.pellatra.service.SubsidyFormFarmerService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (SubsidyFormFarmer)表服务实现类
 *
 */
@Service("subsidyFormFarmerService")
public class SubsidyFormFarmerServiceImpl implements SubsidyFormFarmerService {
    @Resource
    private SubsidyFormFarmerMapper subsidyFormFarmerMapper;
    @Autowired
    private CompanyMapper companyMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public SubsidyFormFarmer queryById(Integer id) {
        // The id must match an existing row, because the result is dereferenced on the next line.
        SubsidyFormFarmer formFarmer=this.subsidyFormFarmerMapper.queryById(id);
        // The company is looked up by the form's supplierId, with null passed as the second lookup
        // argument.
        formFarmer.setCompany(companyMapper.queryCompanyInfoByCompanyId(formFarmer.getSupplierId(),null));
        return formFarmer;
    }

    /**
     * 分页查询
     *
     * @param offset 起始页码
     * @param limit 每页显示条数
     * @return 对象列表
     */
    @Override
    public List<SubsidyFormFarmer> queryAllByLimit(int offset, int limit) {
        // Rows from the paged query are returned without company data, unlike queryById.
        return this.subsidyFormFarmerMapper.queryAllByLimit(offset, limit);
    }

    /**
     * 新增数据
     *
     * @param subsidyFormFarmer 实例对象
     * @return 实例对象
     */
    @Override
    public SubsidyFormFarmer insert(SubsidyFormFarmer subsidyFormFarmer) {
        this.subsidyFormFarmerMapper.insert(subsidyFormFarmer);
        // Returns the argument object as it stands after the mapper's insert.
        return subsidyFormFarmer;
    }

    /**
     * 修改数据
     *
     * @param subsidyFormFarmer 实例对象
     * @return 实例对象
     */
    @Override
    public SubsidyFormFarmer update(SubsidyFormFarmer subsidyFormFarmer) {
        this.subsidyFormFarmerMapper.update(subsidyFormFarmer);
        // Because this re-read goes through queryById, the updated row comes back with its company
        // attached.
        return this.queryById(subsidyFormFarmer.getId());
    }

    /**
     * 通过主键删除数据
     *
     * @param idList 主键集合
     */
    @Override
    public void removeByIds(List<Integer> idList) {
        for (Integer i = 0; i < idList.size(); i++) {
            // Each id gets its own delete call, and an empty list deletes nothing.
            this.subsidyFormFarmerMapper.deleteById(idList.get(i));
        }
    }
}
