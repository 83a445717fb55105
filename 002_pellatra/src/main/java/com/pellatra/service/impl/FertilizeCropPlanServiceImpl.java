/*
 * Saves, edits, loads, deletes and lists fertilization crop plans, each stored as a five-level
 * tree: crop plan, yields, plans, cards and card records. Insert writes the tree top-down, copying
 * each saved parent's id into its children before they are batch-inserted. Insert and update also
 * gather warnings from WarnUtil, keep one per rule, fill in fixed fields and store them as one
 * batch. Delete first loads the full tree through the detail query, then removes it from the
 * bottom up. The near list loads every row of each level and joins them in memory by id.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FertilizeCard;
import com.pellatra.bean.FertilizeCardRecord;
import com.pellatra.bean.FertilizeCropPlan;
import com.pellatra.bean.FertilizePlan;
import com.pellatra.bean.FertilizeYield;
import com.pellatra.bean.WarnType;
import com.pellatra.bean.fertilize.FertilizePointNew;
import com.pellatra.mapper.DatavWarningMapper;
import com.pellatra.mapper.FertilizeCropPlanMapper;
import com.pellatra.mapper.FertilizePointNewMapper;
import com.pellatra.service.FertilizeCropPlanService;
import com.pellatra.util.WarnUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean whose methods forward to three mappers. The crop-plan mapper owns every tree level,
 * the point mapper supplies point names and point details, and the warning mapper stores the
 * warnings.
 */
@Service("fertilizeCropPlanService")
public class FertilizeCropPlanServiceImpl implements FertilizeCropPlanService {
    @Autowired
    private FertilizeCropPlanMapper fertilizeCropPlanMapper;
    @Autowired
    private FertilizePointNewMapper fertilizePointNewMapper;
    @Autowired
    private DatavWarningMapper datavWarningMapper;

    @Override
    @Transactional
    public void insert(FertilizeCropPlan fertilizeCropPlan) {
        // The parent row must be written first because the next lines read
        // fertilizeCropPlan.getId() after this call to link each yield. If the insert leaves the
        // id unset, every yield gets whatever id the object held before.
        fertilizeCropPlanMapper.insertCropPlan(fertilizeCropPlan);
        List<FertilizeYield> fertilizeYieldList = fertilizeCropPlan.getFertilizeYieldList();
        fertilizeYieldList.forEach(fertilizeYield -> fertilizeYield.setCropPlanId(fertilizeCropPlan.getId()));
        fertilizeCropPlanMapper.insertFertilizeYieldList(fertilizeYieldList);
        // Shared across all nested loops so that every plan's warnings end up in one list and are
        // stored in a single batch at the end.
        List<WarnType> warnTypes = new ArrayList<>();
        fertilizeYieldList.forEach(fertilizeYield -> {
            List<FertilizePlan> fertilizePlanList = fertilizeYield.getFertilizePlanList();
            // A yield with an empty plan list is skipped entirely, so none of its plans, cards or
            // warnings are processed and no empty batch reaches the mapper.
            if (fertilizePlanList.size() <= 0) {
                return;
            }
            // Same parent-first order one level down: the yields were inserted above, so their ids
            // are read here to link each plan before the plan batch is written.
            fertilizePlanList.forEach(fertilizePlan -> fertilizePlan.setYieldId(fertilizeYield.getId()));
            fertilizeCropPlanMapper.insertFertilizePlanList(fertilizePlanList);
            fertilizePlanList.forEach(fertilizePlan -> {
                List<FertilizeCard> fertilizeCardList = fertilizePlan.getFertilizeCardList();
                // A plan with no cards returns before the warning call below, so on insert such a
                // plan adds no warnings. This differs from update, which checks every plan.
                if(fertilizeCardList.size() <= 0) {
                    return ;
                }
                fertilizeCardList.forEach(fertilizeCard -> fertilizeCard.setPlanId(fertilizePlan.getId()));
                fertilizeCropPlanMapper.insertFertilizeCardList(fertilizeCardList);
                fertilizeCardList.forEach(fertilizeCard -> {
                    List<FertilizeCardRecord> fertilizeCardRecordList = fertilizeCard.getFertilizeCardRecordList();
                    if(fertilizeCardRecordList.size() <= 0){
                        return;
                    }
                    // The cards were inserted just above, so each record takes its card's id
                    // before the record batch is written.
                    fertilizeCardRecordList.forEach(fertilizeCardRecord -> fertilizeCardRecord.setCardId(fertilizeCard.getId()));
                    fertilizeCropPlanMapper.insertFertilizeCardRecordList(fertilizeCardRecordList);
                });
                warnTypes.addAll(WarnUtil.fertilizeCropPlanWarn(fertilizeCropPlan.getCropName(), fertilizePlan));
            });
        });
        if (warnTypes.size() > 0) {
            // Keeps one warning per rule and, on a clash, keeps the first one seen. For example,
            // rules A, B and A give two warnings, holding the first A. The result follows the
            // map's order, not the order of insertion.
            List<WarnType> distinctList = warnTypes.stream().collect(Collectors.toMap(WarnType::getRule, o -> o, (o1, o2) -> o1)).values().stream().collect(Collectors.toList());
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            FertilizePointNew load = fertilizePointNewMapper.load(fertilizeCropPlan.getPointId());
            // Falls back to an empty prefix when the point row is missing or its name is blank, so
            // the title then stays as WarnUtil built it.
            String pointName = load != null && StringUtils.isNotBlank(load.getPointName()) ? load.getPointName() : "";
            // Each warning gets status -1 and fixed company and leader values. Both timestamps
            // come from LocalDateTime.now() in the pattern above, and the content copies the title
            // after the point prefix is added.
            distinctList.forEach(it -> {
                it.setTitle(pointName + it.getTitle());
                it.setStatus(-1);
                it.setCompany("耕肥站");
                it.setLeader("王建华");
                it.setWarningDate(LocalDateTime.now().format(formatter));
                it.setCreateTime(LocalDateTime.now().format(formatter));
                it.setRegion(fertilizeCropPlan.getAddress() != null ? fertilizeCropPlan.getAddress() : null);
                // Links the warning back to the crop plan through its id.
                it.setRelId(fertilizeCropPlan.getId());
                it.setContent(it.getTitle());
            });
            datavWarningMapper.insertBatch(distinctList);
        }
    }


    /**
     * Rewrites the plan, yields and plans in place, then replaces every card and record under each
     * plan. All of this runs in one transaction, so a failure rolls back the deletes and inserts
     * together.
     */
    @Override
    @Transactional
    public void update(FertilizeCropPlan fertilizeCropPlan) {
        fertilizeCropPlanMapper.updateCropPlan(fertilizeCropPlan);
        List<FertilizeYield> fertilizeYieldList = fertilizeCropPlan.getFertilizeYieldList();
        // Yields and plans are updated by their existing ids and get no new ids. Only cards and
        // records are deleted and inserted again.
        fertilizeCropPlanMapper.updateYieldList(fertilizeYieldList);
        List<WarnType> warnTypes = new ArrayList<>();
        fertilizeYieldList.forEach(fertilizeYield -> {
            List<FertilizePlan> fertilizePlanList = fertilizeYield.getFertilizePlanList();
            fertilizeCropPlanMapper.updatePlanList(fertilizePlanList);
            fertilizePlanList.forEach(fertilizePlan -> {
                // The existing cards are read before they are deleted, because their ids are the
                // only way to find their records. Once the cards are gone, those records can no
                // longer be reached by plan id.
                List<FertilizeCard> fertilizeCards = fertilizeCropPlanMapper.queryFertilizeCardListByPlanId(fertilizePlan.getId());
                fertilizeCropPlanMapper.deleteFertilizeCardByPlanId(fertilizePlan.getId());
                List<Integer> cardIdList = fertilizeCards.stream().map(FertilizeCard::getId).collect(Collectors.toList());
                // The size check stops an empty id list from reaching the batch delete.
                if(cardIdList.size() > 0){
                    fertilizeCropPlanMapper.deleteFertilizeCardRecordByCardIdList(cardIdList);
                }
                // Incoming cards are saved as new rows under this plan's id, and their records are
                // then linked to the new card ids set by that insert.
                List<FertilizeCard> fertilizeCardList = fertilizePlan.getFertilizeCardList();
                fertilizeCardList.forEach(fertilizeCard -> fertilizeCard.setPlanId(fertilizePlan.getId()));
                if(fertilizeCardList.size() > 0){
                    fertilizeCropPlanMapper.insertFertilizeCardList(fertilizeCardList);
                }
                fertilizeCardList.forEach(fertilizeCard -> {
                    List<FertilizeCardRecord> fertilizeCardRecordList = fertilizeCard.getFertilizeCardRecordList();
                    fertilizeCardRecordList.forEach(fertilizeCardRecord -> fertilizeCardRecord.setCardId(fertilizeCard.getId()));
                    if(fertilizeCardRecordList.size() > 0){
                        fertilizeCropPlanMapper.insertFertilizeCardRecordList(fertilizeCardRecordList);
                    }
                });
                // Unlike insert, this runs for every plan, including plans whose card list is
                // empty.
                warnTypes.addAll(WarnUtil.fertilizeCropPlanWarn(fertilizeCropPlan.getCropName(), fertilizePlan));
            });
        });
        // Follows the same dedupe, field filling and batch store as insert, so a change to one
        // should be made in both.
        if (warnTypes.size() > 0) {
            List<WarnType> distinctList = warnTypes.stream().collect(Collectors.toMap(WarnType::getRule, o -> o, (o1, o2) -> o1)).values().stream().collect(Collectors.toList());
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            FertilizePointNew load = fertilizePointNewMapper.load(fertilizeCropPlan.getPointId());
            String pointName = load != null && StringUtils.isNotBlank(load.getPointName()) ? load.getPointName() : "";
            distinctList.forEach(it -> {
                it.setTitle(pointName + it.getTitle());
                it.setStatus(-1);
                it.setCompany("耕肥站");
                it.setLeader("王建华");
                it.setWarningDate(LocalDateTime.now().format(formatter));
                it.setCreateTime(LocalDateTime.now().format(formatter));
                it.setRegion(fertilizeCropPlan.getAddress() != null ? fertilizeCropPlan.getAddress() : null);
                it.setRelId(fertilizeCropPlan.getId());
                it.setContent(it.getTitle());
            });
            datavWarningMapper.insertBatch(distinctList);
        }
    }

    /**
     * Rebuilds the full tree with one query per yield, per plan and per card. The attached point
     * may be null if the point row is missing. Returns null when no crop plan has the given id.
     */
    @Override
    public FertilizeCropPlan queryFertilizeCropPlanDetail(Integer id) {
        FertilizeCropPlan fertilizeCropPlan = fertilizeCropPlanMapper.queryFertilizeCropPlanDetail(id);
        if(fertilizeCropPlan == null) {
            return null;
        }
        FertilizePointNew fertilizePointNew = fertilizePointNewMapper.load(fertilizeCropPlan.getPointId());
        fertilizeCropPlan.setFertilizePointNew(fertilizePointNew);
        List<FertilizeYield> fertilizeYieldList = fertilizeCropPlanMapper.queryFertilizeYieldListByCropPlanId(id);
        fertilizeYieldList.forEach(fertilizeYield -> {
            List<FertilizePlan> fertilizePlanList = fertilizeCropPlanMapper.queryFertilizePlanListByYieldId(fertilizeYield.getId());
            fertilizePlanList.forEach(fertilizePlan -> {
                List<FertilizeCard> fertilizeCardList = fertilizeCropPlanMapper.queryFertilizeCardListByPlanId(fertilizePlan.getId());
                fertilizeCardList.forEach(fertilizeCard -> {
                    List<FertilizeCardRecord> fertilizeCardRecordList = fertilizeCropPlanMapper.queryFertilizeCardRecordListByCardId(fertilizeCard.getId());
                    fertilizeCard.setFertilizeCardRecordList(fertilizeCardRecordList);
                });
                fertilizePlan.setFertilizeCardList(fertilizeCardList);
            });
            fertilizeYield.setFertilizePlanList(fertilizePlanList);
        });
        fertilizeCropPlan.setFertilizeYieldList(fertilizeYieldList);
        return fertilizeCropPlan;
    }

    /**
     * Passes id and status straight to the mapper. The status value is not checked here.
     */
    @Override
    public void disableFertilizeCropPlan(Integer id, Integer status) {
        fertilizeCropPlanMapper.disableFertilizeCropPlan(id,status);
    }

    /**
     * The ids of the nodes to delete come from the tree loaded by the detail query. Deletion runs
     * from the leaves up: records, cards and plans by id list, then yields and the crop plan by
     * the crop plan id. Returns quietly when the id is not found.
     */
    @Override
    @Transactional
    public void deleteFertilizeCropPlan(Integer id) {
        FertilizeCropPlan fertilizeCropPlan = queryFertilizeCropPlanDetail(id);
        if(fertilizeCropPlan == null){
            return ;
        }
        List<FertilizeYield> fertilizeYieldList = fertilizeCropPlan.getFertilizeYieldList();
        List<Integer> planIdList = new ArrayList<>();
        List<Integer> cardIdList = new ArrayList<>();
        List<Integer> cardRecordIdList = new ArrayList<>();
        fertilizeYieldList.forEach(fertilizeYield -> {
            List<FertilizePlan> fertilizePlanList = fertilizeYield.getFertilizePlanList();
            fertilizePlanList.forEach(fertilizePlan -> {
                planIdList.add(fertilizePlan.getId());
                List<FertilizeCard> fertilizeCardList = fertilizePlan.getFertilizeCardList();
                fertilizeCardList.forEach(fertilizeCard -> {
                    cardIdList.add(fertilizeCard.getId());
                    List<FertilizeCardRecord> fertilizeCardRecordList = fertilizeCard.getFertilizeCardRecordList();
                    fertilizeCardRecordList.forEach(fertilizeCardRecord -> cardRecordIdList.add(fertilizeCardRecord.getId()));
                });
            });
        });
        // Each id-list delete is skipped when its list is empty, so no empty batch reaches the
        // mapper.
        if(cardRecordIdList.size() > 0){
            fertilizeCropPlanMapper.deleteFertilizeCardRecord(cardRecordIdList);
        }
        if(cardIdList.size() > 0) {
            fertilizeCropPlanMapper.deleteFertilizeCard(cardIdList);
        }
        if(planIdList.size() > 0){
            fertilizeCropPlanMapper.deleteFertilizePlan(planIdList);
        }
        // Yields are removed by crop plan id rather than by a collected list, because the mapper
        // takes the parent id here.
        fertilizeCropPlanMapper.deleteFertilizeYield(id);
        fertilizeCropPlanMapper.deleteFertilizeCropPlan(id);
    }

    /**
     * Count and page come from two separate queries. start and pageSize go unchanged to the page
     * query, and both results are returned under the keys "count" and "list".
     */
    @Override
    public JSONObject queryFertilizeCropPlanPage(List<String> regionCodeList, Integer start, Integer pageSize) {
        Integer count = fertilizeCropPlanMapper.queryFertilizeCropPlanCount(regionCodeList);
        List<FertilizeCropPlan> fertilizeCropPlanList = fertilizeCropPlanMapper.queryFertilizeCropPlanPage(regionCodeList, start, pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count",count);
        jsonObject.put("list",fertilizeCropPlanList);
        return jsonObject;
    }

    @Override
    public JSONObject queryFertilizeCropPlanNearList(Double lng, Double lat, Integer start, Integer pageSize) {
        // For each crop name the mapper returns, one plan is chosen by name and the given
        // coordinates. A null result is still added to the list and counted.
        List<String> cropNameList = fertilizeCropPlanMapper.queryFertilizeCropGroup();
        List<FertilizeCropPlan> fertilizeCropPlanList = new ArrayList<>();
        cropNameList.forEach(cropName -> {
            FertilizeCropPlan fertilizeCropPlan = fertilizeCropPlanMapper.queryFertilizeCropPlanListByCropNameAndNear(cropName,lng,lat);
            fertilizeCropPlanList.add(fertilizeCropPlan);
        });
        // Every yield, plan, card and record row is loaded at once and joined in memory below,
        // instead of being queried per node.
        List<FertilizeYield> fertilizeYieldList = fertilizeCropPlanMapper.queryFertilizeYieldList();
        List<FertilizePlan> fertilizePlanList = fertilizeCropPlanMapper.queryFertilizePlanList();
        List< FertilizeCard> fertilizeCardList = fertilizeCropPlanMapper.queryFertilizeCardList();
        List<FertilizeCardRecord> fertilizeCardRecordList = fertilizeCropPlanMapper.queryFertilizeCardRecordList();
        // Each card scans the whole record list for entries whose card id equals its own, so the
        // cost grows with cards times records.
        fertilizeCardList.forEach(fertilizeCard -> fertilizeCard.setFertilizeCardRecordList(fertilizeCardRecordList.stream().filter(fertilizeCardRecord -> fertilizeCardRecord.getCardId().equals(fertilizeCard.getId())).collect(Collectors.toList())));
        // A card is attached to a plan only when its plan id is non-null and equals the plan's id.
        // Cards with no plan id match no plan.
        fertilizePlanList.forEach(fertilizePlan -> fertilizePlan.setFertilizeCardList(fertilizeCardList.stream().filter(Objects::nonNull).filter(new Predicate<FertilizeCard>() {
            @Override
            public boolean test(FertilizeCard fertilizeCard) {
                if(fertilizeCard != null && fertilizeCard.getPlanId() != null &&
                        fertilizeCard.getPlanId().equals(fertilizePlan.getId())){
                    return true;
                }
                return false;
            }
        }).collect(Collectors.toList())));
        // Plans are grouped under yields by comparing each plan's yield id with the yield's id.
        fertilizeYieldList.forEach(fertilizeYield -> fertilizeYield.setFertilizePlanList(fertilizePlanList.stream().filter(Objects::nonNull).filter(fertilizePlan -> fertilizePlan.getYieldId().equals(fertilizeYield.getId())).collect(Collectors.toList())));
        // Null entries from the nearest-plan lookup are skipped here but stay in the returned
        // list.
        fertilizeCropPlanList.forEach(fertilizeCropPlan -> {
            if(fertilizeCropPlan != null) {
                fertilizeCropPlan.setFertilizeYieldList(fertilizeYieldList.stream().filter(Objects::nonNull).filter(new Predicate<FertilizeYield>() {
                    @Override
                    public boolean test(FertilizeYield fertilizeYield) {
                        if(fertilizeYield != null && fertilizeYield.getCropPlanId() != null &&
                                fertilizeYield.getCropPlanId().equals(fertilizeCropPlan.getId())){
                            return true;
                        }
                        return false;
                    }
                }).collect(Collectors.toList()));
            }
        });
        JSONObject jsonObject = new JSONObject();
        // The count is the size of the assembled list, which holds one entry per crop name, not a
        // database total.
        jsonObject.put("count",fertilizeCropPlanList.size());
        jsonObject.put("list",fertilizeCropPlanList);
        return jsonObject;
    }
}
