/*
 * Saves, deletes, reads and pages DpData records through MyBatis. Records are keyed by an Integer
 * type code, a business id, uuids or a code. Separate calls save a parent record and a whole list
 * of DpChildrenData rows. queryList and queryListCount share the same typeCode, so a page and its
 * total are read with the same filter.
 */
package com.pellatra.mapper;

import com.pellatra.bean.DpData;
import com.pellatra.bean.DpDataExport;
import com.pellatra.bean.vo.DpChildrenData;
import com.pellatra.bean.vo.DpDataVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DpDataMapper {
    Integer saveData(DpData dpData);

    DpDataVo queryDataByTypeCode(@Param("typeCode") Integer typeCode);

    void saveNodeData(DpData dpData);

    DpDataVo queryDataNodeByBusinessId(@Param("typeCode") Integer typeCode, @Param("businessId") String businessId);

    /**
     * uuids is a single String, not a list, so any splitting into ids happens in the statement.
     */
    Integer delData(@Param("uuids") String uuids);

    Integer delDataByCode(@Param("code") String code);

    Integer saveParentData(DpData dpData);

    /**
     * The whole list goes to the statement as list in one call.
     */
    Integer saveChildrenData(@Param("list") List<DpChildrenData> dpChildrenDataList);

    DpDataExport selectExportData(@Param("typeCode") String typeCode);

    Integer queryId(@Param("typeCode") Integer typeCode);

    /**
     * jsonString reaches the statement as data. The other six arguments keep their own names.
     */
    void saveDataList(@Param("uuid") String uuid,
                      @Param("parentId") Integer parentId,
                      @Param("data") String jsonString,
                      @Param("title") String title,
                      @Param("sort") String sort,
                      @Param("time") String time,
                      @Param("year") String year);

    List<DpDataVo> queryList(@Param("typeCode") Integer typeCode,
                             @Param("start") Integer start,
                             @Param("pageSize") Integer pageSize);

    Integer queryListCount(@Param("typeCode") Integer typeCode);
}
