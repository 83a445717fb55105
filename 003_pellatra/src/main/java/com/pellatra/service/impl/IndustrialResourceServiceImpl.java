/*
 * Serves industrial resources by passing list and detail requests straight to
 * IndustrialResourceMapper. The bean is registered under the name industrialResourceService.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.IndustrialResource;
import com.pellatra.mapper.IndustrialResourceMapper;
import com.pellatra.service.IndustrialResourceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("industrialResourceService")
public class IndustrialResourceServiceImpl implements IndustrialResourceService {

    @Autowired
    private IndustrialResourceMapper industrialResourceMapper;

    @Override
    public List<IndustrialResource> queryIndustrialResourceList() {
        return industrialResourceMapper.queryIndustrialResourceList();
    }

    @Override
    public IndustrialResource queryIndustrialResourceDetail(Integer id) {
        // id goes to the mapper unchecked, and no default is applied to its result.
        return industrialResourceMapper.queryIndustrialResourceDetail(id);
    }
}
