package com.pellatra.mapper;

import com.pellatra.bean.FertilizeCard;
import com.pellatra.bean.FertilizeCardRecord;
import com.pellatra.bean.FertilizeCropPlan;
import com.pellatra.bean.FertilizePlan;
import com.pellatra.bean.FertilizePoint;
import com.pellatra.bean.FertilizeYield;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 测土配方施肥计划 mapper
 *
 */
public interface FertilizeCropPlanMapper {

    /**
     * 新增作物计划
     * @param fertilizeCropPlan
     */
    void insertCropPlan(FertilizeCropPlan fertilizeCropPlan);

    /**
     * 编辑作物计划
     * @param fertilizeCropPlan
     */
    void updateCropPlan(FertilizeCropPlan fertilizeCropPlan);

    /**
     * 编辑肥料产出量
     * @param fertilizeYieldList
     */
    void updateYieldList(@Param("fertilizeYieldList") List<FertilizeYield> fertilizeYieldList);

    /**
     * 编辑 施肥计划
     * @param fertilizePlanList
     */
    void updatePlanList(@Param("fertilizePlanList") List<FertilizePlan> fertilizePlanList);

    /**
     * 批量新增肥料产出量
     * @param fertilizeYieldList
     */
    void insertFertilizeYieldList(@Param("fertilizeYieldList") List<FertilizeYield> fertilizeYieldList);

    /**
     * 批量新增施肥计划
     * @param fertilizePlanList
     */
    void insertFertilizePlanList(@Param("fertilizePlanList") List<FertilizePlan> fertilizePlanList);

    /**
     * 批量新增施肥卡
     * @param fertilizeCardList
     */
    void insertFertilizeCardList(@Param("fertilizeCardList") List<FertilizeCard> fertilizeCardList);

    /**
     * 批量新增施肥卡动作
     * @param fertilizeCardRecordList
     */
    void insertFertilizeCardRecordList(@Param("fertilizeCardRecordList") List<FertilizeCardRecord> fertilizeCardRecordList);

    /**
     * 查询作物计划详情
     * @param id
     * @return
     */
    FertilizeCropPlan queryFertilizeCropPlanDetail(@Param("id") Integer id);

    /**
     * 根据作物计划表主键 查询肥料产出量列表
     * @param id
     * @return
     */
    List<FertilizeYield> queryFertilizeYieldListByCropPlanId(@Param("id") Integer id);

    /**
     * 根据肥料产出量表主键 查询施肥计划
     * @param id
     * @return
     */
    List<FertilizePlan> queryFertilizePlanListByYieldId(@Param("id") Integer id);

    /**
     * 根据施肥计划表主键 查询施肥卡列表
     * @param id
     * @return
     */
    List<FertilizeCard> queryFertilizeCardListByPlanId(@Param("id") Integer id);

    /**
     * 根据 施肥卡主键 查询施肥卡动作列表
     * @param id
     * @return
     */
    List<FertilizeCardRecord> queryFertilizeCardRecordListByCardId(@Param("id") Integer id);

    /**
     * 禁用
     * @param id
     * @param status
     */
    void disableFertilizeCropPlan(@Param("id") Integer id,@Param("status") Integer status);

    /**
     * 删除作物计划
     * @param id
     */
    void deleteFertilizeCropPlan(@Param("id") Integer id);

    /**
     * 根据测土配方施肥计划主键 删除肥料产出量
     * @param cropPlanId
     */
    void deleteFertilizeYield(@Param("id") Integer cropPlanId);

    /**
     * 根据测土配方施肥计划主键 删除施肥计划
     * @param planIdList
     */
    void deleteFertilizePlan(@Param("planIdList") List<Integer> planIdList);

    /**
     * 根据 施肥计划主键 删除施肥卡
     * @param cardIdList
     */
    void deleteFertilizeCard(@Param("cardIdList") List<Integer> cardIdList);

    /**
     * 根据 施肥卡主键 删除施肥卡动作
     * @param cardRecordIdList
     */
    void deleteFertilizeCardRecord(@Param("cardRecordIdList") List<Integer> cardRecordIdList);

    /**
     * 查询 测土配方施肥计划列表总数
     * @param regionCodeList
     * @return
     */
    Integer queryFertilizeCropPlanCount(@Param("regionCodeList") List<String> regionCodeList);

    /**
     * 分页 条件查询 测土配方施肥计划列表
     * @param regionCodeList
     * @param start
     * @param pageSize
     * @return
     */
    List<FertilizeCropPlan> queryFertilizeCropPlanPage(@Param("regionCodeList") List<String> regionCodeList,
                                                       @Param("start") Integer start,
                                                       @Param("pageSize") Integer pageSize);

    /**
     * 根据施肥计划主键 删除施肥卡
     * @param planId
     */
    void deleteFertilizeCardByPlanId(@Param("planId") Integer planId);

    /**
     * 根据施肥卡主键 删除施肥卡动作
     */
    void deleteFertilizeCardRecordByCardId(@Param("cardId") Integer cardId);

    /**
     * 根据施肥卡主键列表 删除施肥卡动作
     */
    void deleteFertilizeCardRecordByCardIdList(@Param("cardIdList") List<Integer> cardIdList);

    /**
     * 查询
     */
    List<FertilizePoint> queryFertilizeCropPlanNearList(@Param("lng") Double lng,
                                                        @Param("lat") Double lat,
                                                        @Param("start") Integer start,
                                                        @Param("pageSize") Integer pageSize);

    /**
     * 查询
     */
    List<FertilizeCropPlan> queryFertilizeCropPlanList(@Param("pointIdList") List<Integer> pointIdList);

    /**
     * 查询
     */
    List<FertilizeYield> queryFertilizeYieldList();
    /**
     * 查询
     */
    List<FertilizePlan> queryFertilizePlanList();
    /**
     * 查询
     */
    List<FertilizeCard> queryFertilizeCardList();
    /**
     * 查询
     */
    List<FertilizeCardRecord> queryFertilizeCardRecordList();

    /**
     * 查询
     */
    List<String> queryFertilizeCropGroup();

    /**
     * 查询
     */
    FertilizeCropPlan queryFertilizeCropPlanListByCropNameAndNear(@Param("cropName") String cropName,
                                                                  @Param("lng") Double lng,
                                                                  @Param("lat") Double lat);
}
