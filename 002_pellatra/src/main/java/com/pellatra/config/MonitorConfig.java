/*
 * At startup, loads the region list for one fixed region code into a static field. The field stays
 * null until the ApplicationRunner has run, which happens once after the context starts.
 */
package com.pellatra.config;

import com.pellatra.bean.vo.RegionVo;
import com.pellatra.mapper.MonitorMapper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

@Component
public class MonitorConfig implements ApplicationRunner{

    /**
     * Shared by all readers through the class, and replaced only when run is called.
     */
    public static List<RegionVo> regionList;

    private static final Long REGIONCODE = 330825L;

    @Resource
    private MonitorMapper monitorMapper;

    @Override
    public void run(ApplicationArguments args) throws Exception {
        //查询赋值
        regionList = monitorMapper.queryRegion(REGIONCODE);
    }
}
