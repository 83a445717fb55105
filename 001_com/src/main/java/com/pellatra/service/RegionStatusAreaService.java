package com.pellatra.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DoubleFieldFile;
import com.pellatra.bean.RegionStatusArea;
import com.pellatra.bean.resultMap.FieldDSMap;

import java.util.List;

/**
 * (RegionStatusArea)表服务接口
 *
 */
public interface RegionStatusAreaService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    RegionStatusArea queryById(Integer id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    List<RegionStatusArea> queryAllByLimit(int offset, int limit);

    /**
     * 新增数据
     *
     * @param regionStatusArea 实例对象
     * @return 实例对象
     */
    RegionStatusArea insert(RegionStatusArea regionStatusArea);

    /**
     * 修改数据
     *
     * @param regionStatusArea 实例对象
     * @return 实例对象
     */
    RegionStatusArea update(RegionStatusArea regionStatusArea);


    /**
     * 查询mapper中的内容
     *
     * @param regionCode
     * @return
     */
    List<RegionStatusArea> queryAllByRegionCode(String regionCode, String date);

    /**
     * 根据行政区划查询日常统计信息
     *
     * @param regionCode
     * @return
     */
    Object queryDailyDataStatistics(String regionCode, String date, Integer codeType);

    /**
     * 统计人员信息
     * @param regionCode
     * @return
     */
    Object queryUserDataStatistics(String regionCode);


    /**
     * 查询各个村庄的状态统计数据
     * @param regionCode
     * @return
     */
    List<FieldDSMap> queryDownSummaryGroupStatus(String regionCode, String date, String areaType, String statusType);

    /**
     * 查询各个状态的数量
     * @return
     */
    FieldDSMap querySummaryGroupStatus(String regionCode, String date, String areaType, String statusType);

    /**
     * 组装双图多个状态信息
     * @param regionCode
     * @return
     */
    JSONObject queryGridLeaderList(String regionCode);


    /**
     * 发送双图信息
     * @param fieldFile
     * @param array
     */
    void sendGridLeaderFixInfo(DoubleFieldFile fieldFile, JSONArray array, JSONArray regionCodeArray);


    /**
     * 查询双图被打回的信息
     * @param phone
     * @param regionCode
     * @param start
     * @return
     */
    List<DoubleFieldFile> queryDsFilelist(String phone, String regionCode, Integer start, Integer pageSize);
}
