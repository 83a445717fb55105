/*
 * Passes a region code and type straight to FieldSpecialLandMapper.pagelist and returns the
 * mapper's list unchanged, with no filtering or paging done in this class.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.FieldSpecialLand;
import com.pellatra.mapper.FieldSpecialLandMapper;
import com.pellatra.service.FieldSpecialLandService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FieldSpecialLandServiceImpl implements FieldSpecialLandService {

    private static final Logger log = LoggerFactory.getLogger(FieldSpecialLandServiceImpl.class);

    @Autowired
    private FieldSpecialLandMapper fieldSpecialLandMapper;

    @Override
    public List<FieldSpecialLand> pageList(String regionCode, String type) {
        return fieldSpecialLandMapper.pagelist(regionCode,type);
    }
}
