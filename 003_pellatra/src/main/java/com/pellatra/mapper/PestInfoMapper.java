/*
 * Reads PestInfo records, all at once, by id or by a mouth value, and reads the PestControl rows
 * for one info id.
 */
package com.pellatra.mapper;

import com.pellatra.bean.PestControl;
import com.pellatra.bean.PestInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PestInfoMapper {
    List<PestInfo> queryPestInfoList();

    PestInfo queryPestInfoDetail(@Param("id") Integer id);

    /**
     * The Java argument id reaches the statement as infoId.
     */
    List<PestControl> queryPestControlListByInfoId(@Param("infoId") Integer id);

    List<PestInfo> queryPestInfoByMouth(@Param("mouth") Integer mouth);

}
