/*
 * Builds pest reminder pages and details for display. Each reminder row stores its pest info ids
 * and its field ids as comma-separated strings. Both methods split these strings, load the
 * matching pest control info through PestControlMapper and the field rows through
 * PestRemindMapper, and attach the results to the reminder. The page method wraps a count and the
 * enriched list in a fastjson object.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.PestControlRemind;
import com.pellatra.mapper.PestControlMapper;
import com.pellatra.mapper.PestRemindMapper;
import com.pellatra.service.PestRemindService;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 病虫草害提醒
 */
@Service("pestRemindService")
public class PestRemindServiceImpl implements PestRemindService {

    @Autowired
    private PestRemindMapper pestRemindMapper;

    @Autowired
    private PestControlMapper pestControlMapper;

    /**
     * 病虫草害提醒——分页
     */
    @Override
    public JSONObject queryPestRemindPage(String userId, Integer start, Integer pageSize) {
        Integer count = pestRemindMapper.queryPestRemindCount(userId);
        List<PestControlRemind> pestControlRemindList = pestRemindMapper.queryPestRemindPage(userId, start, pageSize);
        // Each reminder triggers two more queries, so a page of 10 makes 20 lookups on top of the
        // count and page queries.
        pestControlRemindList.forEach(pestControlRemind -> {
            // For example "3,7" becomes ["3","7"]; an empty string yields one empty id, and a null
            // value throws NullPointerException.
            List<String> pestInfoIdList = Arrays.asList(pestControlRemind.getPestInfoId().split(","));
            pestControlRemind.setPestControlInfoList(pestControlMapper.queryPestInfoByIdList(pestInfoIdList));
            List<String> fieldIdList = Arrays.asList(pestControlRemind.getFieldId().split(","));
            pestControlRemind.setFieldDoubleStatusList(pestRemindMapper.queryFieldListByIdList(fieldIdList));
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", pestControlRemindList);
        return jsonObject;
    }

    /**
     *  病虫草害提醒——详情
     */
    @Override
    public PestControlRemind queryPestRemindDetail(Integer id) {
        // A missing id makes this null, and the next line then throws NullPointerException.
        PestControlRemind pestControlRemind = pestRemindMapper.queryPestRemindDetail(id);
        List<String> pestInfoIdList = Arrays.asList(pestControlRemind.getPestInfoId().split(","));
        pestControlRemind.setPestControlInfoList(pestControlMapper.queryPestInfoByIdList(pestInfoIdList));
        List<String> fieldIdList = Arrays.asList(pestControlRemind.getFieldId().split(","));
        pestControlRemind.setFieldDoubleStatusList(pestRemindMapper.queryFieldListByIdList(fieldIdList));
        return pestControlRemind;
    }

}
