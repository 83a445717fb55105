/*
 * Serves pest information read through PestInfoMapper: the full list, a single record with its
 * control measures attached, and a month-by-month grouping. Each method issues its own mapper
 * queries and shares no state.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.PestInfo;
import com.pellatra.mapper.PestInfoMapper;
import com.pellatra.service.PestInfoService;

import java.util.List;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pestInfoService")
public class PestInfoServiceImpl implements PestInfoService {

    @Autowired
    private PestInfoMapper pestInfoMapper;


    @Override
    public List<PestInfo> queryPestInfoList() {
        return pestInfoMapper.queryPestInfoList();
    }

    @Override
    public PestInfo queryPestInfoDetail(Integer id) {
        PestInfo pestInfo = pestInfoMapper.queryPestInfoDetail(id);
        // A missing detail row gives null. Its control list is attached from a separate query on the
        // same id.
        if (pestInfo == null) {
            return null;
        }
        pestInfo.setPestControlList(pestInfoMapper.queryPestControlListByInfoId(id));
        return pestInfo;
    }

    /**
     * Runs one query for each month from 1 to 12. Each month is keyed by its number, and only
     * months with at least one pest are included, so months without data are absent rather than
     * empty.
     */
    @Override
    public JSONObject queryPestInfoStatistics() {
        JSONObject jsonObject = new JSONObject();
        for (int i = 1; i < 13; i++) {
            List<PestInfo> pestInfoList = pestInfoMapper.queryPestInfoByMouth(i);
            if (pestInfoList.size() > 0) {
                jsonObject.put(i, pestInfoList);
            }
        }
        return jsonObject;
    }
}
