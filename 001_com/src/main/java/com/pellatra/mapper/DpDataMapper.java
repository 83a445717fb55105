/*
 * MyBatis mapper for DpData records covering saves of parent, node and child data, and deletes by
 * uuid or code. It also serves a filtered, paged list with a count, and per-category home figures
 * for a dateType and date pair. Each parameter is bound by its @Param name, or read as a DpData
 * property where the method takes the whole object.
 */
package com.pellatra.mapper;

import com.pellatra.bean.DpChildrenData;
import com.pellatra.bean.DpData;
import com.pellatra.bean.DpDataExport;
import com.pellatra.bean.vo.DpDataVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DpDataMapper {

    /**
     * Takes the whole DpData object, so the mapped statement reads its properties by name.
     */
    Integer saveData(DpData dpData);

    DpDataVo queryDataByTypeCode(@Param("typeCode") Integer typeCode);

    void saveNodeData(DpData dpData);

    DpDataVo queryDataNodeByBusinessId(@Param("typeCode") Integer typeCode, @Param("businessId") String businessId);

    /**
     * Every value except parentId is passed as a String, including sort, although queryList takes
     * sort as an Integer.
     */
    void saveDataList(@Param("uuid") String uuid, @Param("parentId") Integer parentId, @Param("data") String data,
                                           @Param("title") String title, @Param("sort") String sort,
                                           @Param("time") String time, @Param("year") String year);

    /**
     * queryListCount below takes the same filters without start and pageSize.
     */
    List<DpDataVo> queryList(@Param("typeCode") Integer typeCode, @Param("title") String title, @Param("sort") Integer sort,
                             @Param("startTime") String startTime, @Param("endTime") String endTime, @Param("year") String year,
                             @Param("month") String month, @Param("start") Integer start, @Param("pageSize") Integer pageSize,
                             @Param("dateType") Integer dateType, @Param("date") String date);

    Integer queryListCount(@Param("typeCode") Integer typeCode, @Param("title") String title, @Param("sort") Integer sort,
                           @Param("startTime") String startTime, @Param("endTime") String endTime, @Param("year") String year,
                           @Param("month") String month, @Param("dateType") Integer dateType, @Param("date") String date);

    Integer queryId(@Param("typeCode") Integer typeCode);

    /**
     * uuids is a single String, not a list.
     */
    Integer delData(@Param("uuids") String uuids);

    Integer delDataByCode(@Param("code") String code);

    Integer saveParentData(DpData dpData);

    /**
     * Inserts the whole child list in one call under the name list.
     */
    Integer saveChildrenData(@Param("list") List<DpChildrenData> list);

    /**
     * typeCode is a String here but an Integer in the other typeCode queries.
     */
    DpDataExport selectExportData(@Param("typeCode") String typeCode);

    /**
     * code is an Integer here, while queryListAllWarning takes it as a String.
     */
    List<DpDataVo> queryListByWaring(@Param("code") Integer code, @Param("dateType") Integer dateType, @Param("date") String date);
    List<String> queryListAllWarning(@Param("code") String code);

    DpDataVo queryDataByTypeCodeAndTime(@Param("typeCode") Integer typeCode, @Param("dateType") Integer dateType, @Param("date") String date);

    /**
     * Each get…HomeData method takes the same dateType and date pair and returns one Integer.
     */
    Integer getFLHomeData(@Param("dateType") Integer dateType, @Param("date") String date);

    Integer getCQHomeData(@Param("dateType") Integer dateType, @Param("date") String date);
    Integer getSFHomeData(@Param("dateType") Integer dateType, @Param("date") String date);

    Integer getNCHomeData(@Param("dateType") Integer dateType, @Param("date") String date);
    Integer getNJHomeData(@Param("dateType") Integer dateType, @Param("date") String date);

    Integer getFQHomeData(@Param("dateType") Integer dateType, @Param("date") String date);

    /**
     * Returns a Long, unlike the Integer counts elsewhere in this mapper.
     */
    Long queryAllDataCount(@Param("name") String name);

    Integer getSNHomeData(@Param("dateType") Integer dateType, @Param("date") String date);

    Integer getYHHomeData(@Param("dateType") Integer dateType, @Param("date") String date);
}
