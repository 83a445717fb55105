package com.pellatra.mapper;

import com.pellatra.bean.FertilizePointNewImport;
import com.pellatra.bean.fertilize.FertilizePointNew;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FertilizePointNewMapper {

    /**
     * 新增测土配方施肥采样点
     * @param value
     * @return
     */
    public int insert(FertilizePointNew value);

    /**
     * 删除测土配方施肥采样点
     * @param value
     * @return
     */
    public int delete(int value);

    /**
     * 编辑测土配方施肥采样点
     * @param value
     * @return
     */
    public int update(FertilizePointNew value);

    /**
     * 查询测土配方施肥采样点详情
     * @param id
     * @return
     */
    public FertilizePointNew load(Integer id);

    /**
     * 查询测土配方施肥采样点总数
     * @param regionCodeList
     * @return
     */
    Integer queryFertilizePointNewCount(@Param("regionCodeList")List<String> regionCodeList);

    /**
     * 查询测土配方施肥采样点分页列表
     * @param regionCodeList
     * @param start
     * @param pageSize
     * @return
     */
    List<FertilizePointNew> queryFertilizePointNewPage(@Param("regionCodeList")List<String> regionCodeList,
                                                        @Param("start")Integer start,
                                                        @Param("pageSize") Integer pageSize);

    /**
     * 测土配方施肥采样点 禁用、启用
     * @param id
     * @param status
     */
    void disableFertilizePoint(@Param("id") Integer id, @Param("status") Integer status);

    /**
     * 批量新增测土配方施肥采样点
     * @param fertilizePointImportList
     */
    int batchInsert(@Param("fertilizePointImportList") List<FertilizePointNewImport> fertilizePointImportList);

    /**
     * 查询所有测土配方施肥采样点列表
     * @return
     */
    List<FertilizePointNew> queryFertilizePointNewList();

    /**
     * 根据试样编号后六位查询测土配方施肥采样点详情
     * @param sampleNo
     * @return
     */
    FertilizePointNew queryFertilizePointBySampleNo(@Param("sampleNo") String sampleNo);

    /**
     * 通过采样点所在行政区分组，根据区域统计土壤采样点的数量
     * @return
     */
    List<LabelResultMap> queryFertilizePointCountNewByRegionCode();


    /**
     * 查询某镇下的所有采样点的土壤检测的平均值
     * @param code
     * @return
     */
    FertilizePointNew queryFertilizePointAvgByRegionCode(@Param("code") String code);

    /**
     * 通过村id前查询所有的采样点，并计算平均值
     * @param code
     * @return
     */
    List<FertilizePointNew> queryAvgListByRegionCode(@Param("code") String code);

    /**
     * 某镇每个村的土壤墒情log指标逐月平均值
     * @param code
     * @return
     */
    List<FertilizePointNew> queryAvgListByRegionCodePeriod(@Param("code") String code,
                                                                 @Param("type") String type,
                                                                 @Param("period") String period);

    /**
     *  首页查询市县级墒情预警名称和值
     * @return
     */
    List<FertilizePointNew> queryFertilizePointNewWarnList();

    /**
     * 墒情查询
     * @param sampleNoList
     * @return
     */
    List<FertilizePointNew> getFertilizePointNewList(@Param("sampleNoList") List<String> sampleNoList);
}
