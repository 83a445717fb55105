/*
 * Serves the current status row of each field and that field's history logs and pictures through
 * two MyBatis mappers, and packs the results into fastjson objects for callers. Most methods hand
 * their arguments straight to one mapper call, or run a page query paired with a count under the
 * same filters and return both as list and total. Summary methods add up several mapper counts or
 * areas by status group, and treat a null as zero through the nvl helpers. Auditing reads a field,
 * writes its audit flag, copies the verdict onto the linked history row and may move the status
 * back, all in one transaction. The four status groups and the waiting audit code are shared by
 * auditing, the audit list and the bulk sync of flags from logs.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DoubleLabelResultMap;
import com.pellatra.bean.FieldDoubleHistory;
import com.pellatra.bean.FieldDoubleHistoryLog;
import com.pellatra.bean.FieldDoubleHistoryPic;
import com.pellatra.bean.FieldDoubleStatisticsNew;
import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.FieldGridRecord;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.bean.vo.AreaTypeVo;
import com.pellatra.bean.vo.DpDataTempVo;
import com.pellatra.mapper.FieldDoubleHistoryMapper;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.service.FieldDoubleStatusService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (FieldDoubleStatus)表服务实现类
 * <p>
 * 田块状态 status: 1-3 疑似, 4-6 确认, 7-9 已整改, 10-12 整改中; within each group 1 非农, 2 非粮, 3 抛荒.
 * 审核 auditFlag: 2 待审核, 1 审核通过, 3 审核不通过, 4 镇级自动审核.
 */
@Service("fieldDoubleStatusService")
public class FieldDoubleStatusServiceImpl implements FieldDoubleStatusService {
    private static final Logger log = LoggerFactory.getLogger(FieldDoubleStatusServiceImpl.class);

    /**
     * Status codes grouped by stage. Each group lists its three codes in the order non-farm,
     * non-grain, abandoned, so the code at one position in a group and the code at the same
     * position in another group describe the same kind of problem.
     */
    private static final List<Integer> LIKE_LIST = Arrays.asList(1, 2, 3);
    private static final List<Integer> IDEN_LIST = Arrays.asList(4, 5, 6);
    /**
     * Rectified codes sit exactly three below the rectifying ones (7 to 10, 8 to 11, 9 to 12).
     * auditDoubleField uses this offset to send a failed rectification back, so changing any group
     * breaks that step.
     */
    private static final List<Integer> FIX_LIST = Arrays.asList(7, 8, 9);
    private static final List<Integer> FIXING_LIST = Arrays.asList(10, 11, 12);

    /**
     * 待审核
     */
    private static final int AUDIT_WAIT = 2;
    /**
     * 审核不通过
     */
    private static final int AUDIT_FAIL = 3;

    @Resource
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;

    @Resource
    private FieldDoubleHistoryMapper fieldDoubleHistoryMapper;

    @Override
    public JSONObject queryById(Integer id) {
        // A missing id yields an empty JSONObject rather than null, because toJson maps null to an
        // empty object.
        return toJson(fieldDoubleStatusMapper.queryById(id));
    }

    @Override
    public void uploadImgToFieldHistoryLog(FieldDoubleHistoryPic fieldDoubleHistoryPic) {
        fieldDoubleHistoryMapper.insertFieldRectifyImg(fieldDoubleHistoryPic);
    }

    @Override
    public FieldDoubleHistoryPic queryFieldRectifyImg(Integer historyId, Integer fieldId) {
        // The mapper takes fieldId first and historyId second, the reverse of this method's
        // parameter order, so the two must not be swapped when this call changes.
        return fieldDoubleHistoryMapper.queryFieldRectifyImg(fieldId, historyId);
    }

    @Override
    public FieldDoubleStatus insert(FieldDoubleStatus fieldDoubleStatus) {
        fieldDoubleStatusMapper.insert(fieldDoubleStatus);
        // Returns the same instance that was handed to the mapper.
        return fieldDoubleStatus;
    }

    @Override
    public FieldDoubleStatus update(FieldDoubleStatus fieldDoubleStatus) {
        fieldDoubleStatusMapper.update(fieldDoubleStatus);
        // Re-reads the row by id, so the caller gets the stored state, including any columns that
        // the update left alone.
        return fieldDoubleStatusMapper.queryById(fieldDoubleStatus.getId());
    }

    @Override
    public void removeByIds(List<Integer> ids) {
        // Issues one delete per id in list order. An empty list deletes nothing.
        ids.forEach(fieldDoubleStatusMapper::deleteById);
    }

    @Override
    public JSONObject queryListByCompanyId(Integer companyId, Integer pageNum, Integer pageSize, List<Integer> statusList,
                                           String regionCode, String keyword, List<Integer> typeList) {
        throw new UnsupportedOperationException("queryListByCompanyId has no caller");
    }

    @Override
    public JSONObject queryDoubleUserFieldList(Integer companyId, Integer userId, Integer pageNum, String regionCode,
                                               Integer pageSize, String keyword) {
        throw new UnsupportedOperationException("queryDoubleUserFieldList has no caller");
    }

    @Override
    public void postDoubleField(FieldDoubleHistoryLog fieldDoubleHistoryLog) {
        // Writes only a history log row. The field's own status row is not changed here.
        fieldDoubleHistoryMapper.insertHistoryLog(fieldDoubleHistoryLog);
    }

    @Override
    public JSONObject queryGridUserList(Integer companyId, Integer userId, Integer landType, String status) {
        throw new UnsupportedOperationException("queryGridUserList has no caller");
    }

    /**
     * 确权田块统计
     */
    @Override
    public JSONObject queryFieldSummary(Integer companyId, String regionCode, Integer areaType) {
        // The mapper returns one row per label. The totals below are summed here from those rows
        // rather than fetched by a second query.
        List<LabelResultMap> list = fieldDoubleStatusMapper.queryFieldSummary(companyId, regionCode, areaType);
        int counts = 0;
        double area = 0.0;
        for (LabelResultMap it : list) {
            // A null count or area adds zero, so rows with counts 3, null and 5 give counts 8.
            counts += it.getCounts() == null ? 0 : it.getCounts();
            area += it.getArea() == null ? 0.0 : it.getArea();
        }
        JSONObject json = new JSONObject();
        json.put("list", list);
        json.put("counts", counts);
        json.put("area", area);
        return json;
    }

    /**
     * 网格员确认信息列表
     */
    @Override
    public JSONObject queryDoubleFieldHistoryLogs(Integer companyId, String regionCode, Integer start, Integer pageSize,
                                                  String search, Integer statusType, String areaType, Integer apiFlag) {
        // The page and the total use the same filters, but the total query takes no start or
        // pageSize, so total is the full number of matches across all pages.
        List<FieldDoubleHistoryLog> list = fieldDoubleHistoryMapper
                .queryLogListByRegionCode(companyId, regionCode, start, pageSize, search, statusType, areaType);
        Integer total = fieldDoubleHistoryMapper.queryLogCountByRegionCode(companyId, regionCode, search, statusType, areaType);
        JSONObject json = new JSONObject();
        json.put("list", list);
        json.put("total", total);
        return json;
    }

    /**
     * 网格员确认信息列表--有图片的
     */
    @Override
    public JSONObject queryDoubleFieldHistoryLogsFPic(Integer companyId, String regionCode, Integer start, Integer pageSize,
                                                      String search, Integer statusType, String areaType) {
        // Same list-and-total pairing as queryDoubleFieldHistoryLogs, but through the mapper's
        // picture-aware queries.
        List<FieldDoubleHistoryLog> list = fieldDoubleHistoryMapper
                .queryLogListByRegionCode4Pics(companyId, regionCode, start, pageSize, search, statusType, areaType);
        Integer total = fieldDoubleHistoryMapper.queryLogCountByRegionCode4Pics(companyId, regionCode, search, statusType, areaType);
        JSONObject json = new JSONObject();
        json.put("list", list);
        json.put("total", total);
        return json;
    }

    /**
     * 今日统计：今日日志数，今日上报的疑似、确认、已整改面积
     */
    @Override
    public JSONObject queryStatusLogSummary(Integer companyId, String regionCode, Integer areaType) {
        // LocalDate.toString gives ISO yyyy-MM-dd, so today and tomorrow bound the current
        // calendar day. The day is taken in the server's default time zone.
        String today = LocalDate.now().toString();
        String tomorrow = LocalDate.now().plusDays(1).toString();
        JSONObject json = new JSONObject();
        // The day's log count is filtered by region code alone. companyId and areaType apply only
        // to the three area sums below.
        json.put("today", fieldDoubleHistoryMapper.queryDoubleStatisticsToday(regionCode));
        // Each stage's area sum comes from its own query over today's window. A null sum is
        // reported as 0.0.
        json.put("likeArea", nvl(fieldDoubleHistoryMapper
                .queryAreaSumByStatus(companyId, LIKE_LIST, null, today, tomorrow, regionCode, null, areaType)));
        json.put("idenArea", nvl(fieldDoubleHistoryMapper
                .queryAreaSumByStatus(companyId, IDEN_LIST, null, today, tomorrow, regionCode, null, areaType)));
        json.put("fixArea", nvl(fieldDoubleHistoryMapper
                .queryAreaSumByStatus(companyId, FIX_LIST, null, today, tomorrow, regionCode, null, areaType)));
        return json;
    }

    @Override
    public List<LabelResultMap> queryDoubleStatusSummaryByHamlet(Integer companyId, List<String> regionCodes) {
        throw new UnsupportedOperationException("queryDoubleStatusSummaryByHamlet has no caller");
    }

    @Override
    public JSONObject queryFieldSummaryByRegionCode(String regionCode, Integer status) {
        throw new UnsupportedOperationException("queryFieldSummaryByRegionCode has no caller");
    }

    @Override
    public JSONObject queryFieldSummaryByLevel(Integer companyId, String regionCode) {
        throw new UnsupportedOperationException("queryFieldSummaryByLevel has no caller");
    }

    @Override
    public List<DoubleLabelResultMap> queryDFLandTypeByCode(String regionCode, Integer status) {
        return fieldDoubleStatusMapper.queryDFLandTypeByCode(regionCode, status);
    }

    @Override
    public List<DoubleLabelResultMap> queryFieldSummaryByStatusList(List<Integer> statusList, String regionCode) {
        // The mapper takes regionCode before statusList, the reverse of this method's order.
        return fieldDoubleStatusMapper.queryFieldSummaryListByStatus(regionCode, statusList);
    }

    /**
     * 后台管理田块列表
     */
    @Override
    public JSONObject queryManageFieldList(String userId, Integer begin, Integer pageSize, String fieldName) {
        JSONObject json = new JSONObject();
        // The list is paged by begin and pageSize. The count below uses the same userId and
        // fieldName filters without paging.
        json.put("list", fieldDoubleStatusMapper.queryManageFieldList(userId, begin, pageSize, fieldName));
        json.put("total", fieldDoubleStatusMapper.queryManageFieldListCount(userId, fieldName));
        return json;
    }

    /**
     * PC端两非田块列表：先按条件分页取id，再逐个取田块
     */
    @Override
    public JSONObject queryPCDoubleUserFieldList(String search, Integer start, Integer pageSize, String regionCode,
                                                 Integer status, Integer statusType, String beginDate, String endDate,
                                                 String userName, String areaType) {
        // The first query fetches only the ids of one page. The count uses the same filters
        // without start and pageSize.
        List<Integer> ids = fieldDoubleStatusMapper.queryDoubleFieldIdListRecent(search, regionCode, status, statusType,
                beginDate, endDate, start, pageSize, userName, areaType);
        Integer total = fieldDoubleStatusMapper.queryPCDoubleUserFieldCount(search, regionCode, status, statusType,
                beginDate, endDate, userName, areaType);
        List<FieldDoubleStatus> list = new LinkedList<>();
        // Each id costs one more query. Rows are added in the order of ids, so the page keeps the
        // order the id query returned.
        for (Integer id : ids) {
            list.add(fieldDoubleStatusMapper.queryById(id));
        }
        JSONObject json = new JSONObject();
        json.put("list", list);
        json.put("total", total);
        return json;
    }

    @Override
    public JSONObject queryDoubleFieldListByRegion(Integer companyId, Integer userId, Integer landHistoryStatus, String regionCode) {
        throw new UnsupportedOperationException("queryDoubleFieldListByRegion has no caller");
    }

    @Override
    public List<DoubleLabelResultMap> queryFuncAndTypeDetailList(String regionCode, int type, List<Integer> statusList,
                                                                 Integer statusType) {
        return fieldDoubleStatusMapper.queryFuncAndTypeDetailList(regionCode, type, statusList, statusType);
    }

    /**
     * 三大功能区(0,1,2)各自的实时状态统计
     */
    @Override
    public JSONArray queryFuncAndStatusDetailList(String regionCode) {
        JSONArray array = new JSONArray();
        // Queries function area types 0, 1 and 2 in turn, so index i of the array holds type i's
        // result.
        for (int type = 0; type < 3; type++) {
            array.add(fieldDoubleStatusMapper.queryFuncAndStatusDetailList(regionCode, type));
        }
        return array;
    }

    /**
     * 一个区域按阶段的面积：疑似、确认、整改中、已整改
     */
    @Override
    public List<LabelResultMap> queryDoubleStatusSummaryByRegionCode(String regionCode, Integer areaType) {
        // The mapper yields a single row holding all four stage amounts for the region.
        LabelResultMap it = fieldDoubleStatusMapper.queryDoubleStatusSummaryByRegionCode(regionCode, areaType);
        List<LabelResultMap> list = new LinkedList<>();
        // No row gives an empty list rather than four zero entries.
        if (it == null) {
            return list;
        }
        // The entries always come in this fixed order, and a null amount becomes 0.0.
        list.add(new LabelResultMap("疑似", nvl(it.getLikeAmount())));
        list.add(new LabelResultMap("确认", nvl(it.getConfirmAmount())));
        list.add(new LabelResultMap("整改中", nvl(it.getFixingAmount())));
        list.add(new LabelResultMap("已整改", nvl(it.getFixedAmount())));
        return list;
    }

    /**
     * 审核列表。flag 0 待审核，1 已审核，其他全部；areaType 1 辨识(1-3)，2 整治(10-12)，空为全部
     */
    @Override
    public JSONObject queryAuditList(String regionCode, Integer flag, Integer areaType, Integer start, Integer pageSize,
                                     String search) {
        String auditFlagSql;
        // flag must not be null, because it is unboxed in this comparison.
        if (flag == 0) {
            // Builds the audit-flag filter as a parenthesized text list for the mapper: (2) for
            // waiting, (1,3,4) for passed, failed and town auto-audited, and an empty string for
            // any other flag.
            auditFlagSql = "(" + AUDIT_WAIT + ")";
        } else if (flag == 1) {
            auditFlagSql = "(1,3,4)";
        } else {
            auditFlagSql = "";
        }
        // Stays null when areaType is missing or is neither 1 nor 2. Otherwise it selects the
        // suspected codes (1-3) or the rectifying codes (10-12).
        List<Integer> touchTypeList = null;
        if (areaType != null && areaType == 1) {
            touchTypeList = LIKE_LIST;
        } else if (areaType != null && areaType == 2) {
            touchTypeList = FIXING_LIST;
        }
        JSONObject json = new JSONObject();
        json.put("list", fieldDoubleStatusMapper.queryAuditList(regionCode, touchTypeList, auditFlagSql, search, start, pageSize));
        // The total uses the same region, status and audit filters without paging.
        json.put("total", fieldDoubleStatusMapper.queryAuditCount(regionCode, touchTypeList, auditFlagSql, search));
        return json;
    }

    /**
     * 审核一个田块，已审核过的返回1；整改后审核不通过的退回整改中
     */
    @Override
    @Transactional
    public Integer auditDoubleField(Integer id, Integer auditFlag, String userId, String msg) {
        FieldDoubleStatus field = fieldDoubleStatusMapper.queryById(id);
        // A missing row, a null flag or any flag other than waiting returns 1 with no write. The
        // null check must come first, because the comparison after it unboxes the flag.
        if (field == null || field.getAuditFlag() == null || field.getAuditFlag() != AUDIT_WAIT) {
            return 1;
        }
        // Writes the new audit flag onto the field's status row first.
        fieldDoubleStatusMapper.auditDoubleField(id, auditFlag);
        // The history row's audit fields are written only when the field links to a history id.
        if (field.getHistoryId() != null) {
            FieldDoubleHistory history = new FieldDoubleHistory();
            history.setId(field.getHistoryId());
            history.setAuditFlag(auditFlag);
            history.setAuditUserId(userId);
            history.setAuditMsg(msg);
            // Stores the audit time as text in yyyy-MM-dd HH:mm:ss form.
            history.setAuditTime(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            fieldDoubleHistoryMapper.updateAuditInfo(history);
        }
        // Only a failure on a rectified status (7-9) reverts; a failure at any other stage keeps
        // its status. For example, status 8 that fails becomes 11, the rectifying code of the same
        // kind.
        if (auditFlag == AUDIT_FAIL && FIX_LIST.contains(field.getStatus())) {
            FieldDoubleStatus revert = new FieldDoubleStatus();
            revert.setId(id);
            revert.setStatus(field.getStatus() + 3);
            fieldDoubleStatusMapper.revertFdStatus(revert);
        }
        // 0 means the audit was applied. A runtime exception from any mapper call rolls back every
        // write of this call through @Transactional.
        return 0;
    }

    @Override
    public void updateDoubleField(FieldDoubleHistoryLog fieldDoubleHistoryLog) {
        fieldDoubleHistoryMapper.updateHistoryLog(fieldDoubleHistoryLog);
    }

    /**
     * 功能区(type)与两非阶段的面积统计
     */
    @Override
    public JSONObject querySummaryByFunctionArea(String regionCode) {
        JSONObject json = new JSONObject();
        // regionCode must be non-null, since its length is passed along with it. The third
        // argument is fixed at 0.
        json.put("list", fieldDoubleStatusMapper.querySummaryByFunctionArea(regionCode, regionCode.length(), 0));
        return json;
    }

    @Override
    public void submitDFIdenTime(FieldGridRecord record) {
        throw new UnsupportedOperationException("submitDFIdenTime has no caller");
    }

    @Override
    public List<JSONObject> queryGridLeaderFieldList(String grid, Integer unit, Integer offset, String status,
                                                     List<Integer> statusList, List<Integer> typeList, String keyword) {
        throw new UnsupportedOperationException("queryGridLeaderFieldList has no caller");
    }

    @Override
    public Integer countGridLeaderFieldList(String grid, String status, List<Integer> statusList, List<Integer> typeList,
                                            String keyword) {
        throw new UnsupportedOperationException("countGridLeaderFieldList has no caller");
    }

    /**
     * 两非田块数：疑似、确认、已整改、整改中与合计
     */
    @Override
    public JSONObject queryDoubleFieldHistoryLogCount(String regionCode, Integer areaType) {
        // Each stage is counted by its own query and a null count becomes 0. The total is their
        // sum, so counts 4, 2, 1 and 3 give 10.
        int like = nvl(fieldDoubleStatusMapper.countByStatusList(LIKE_LIST, regionCode, areaType));
        int iden = nvl(fieldDoubleStatusMapper.countByStatusList(IDEN_LIST, regionCode, areaType));
        int fix = nvl(fieldDoubleStatusMapper.countByStatusList(FIX_LIST, regionCode, areaType));
        int fixing = nvl(fieldDoubleStatusMapper.countByStatusList(FIXING_LIST, regionCode, areaType));
        JSONObject json = new JSONObject();
        json.put("likeCount", like);
        json.put("idenCount", iden);
        json.put("fixCount", fix);
        json.put("fixingCount", fixing);
        json.put("total", like + iden + fix + fixing);
        return json;
    }

    @Override
    public JSONObject queryFieldDoubleHistoryCarbonCopyList(String regionCode, Integer companyId, Integer userId) {
        throw new UnsupportedOperationException("queryFieldDoubleHistoryCarbonCopyList has no caller");
    }

    @Override
    public JSONObject queryDoubleUserFieldListByStatus(Double lon, Double lat, String regionCode, Integer companyId,
                                                       Integer status, Integer fieldId, Integer pageSize) {
        throw new UnsupportedOperationException("queryDoubleUserFieldListByStatus has no caller");
    }

    @Override
    public void maintainFieldDoubleStatistics(List<FieldDoubleStatisticsNew> fieldDoubleStatisticsNews) {
        throw new UnsupportedOperationException("maintainFieldDoubleStatistics has no caller");
    }

    /**
     * 田块类型统计：不给areaType时为各类型列表
     */
    @Override
    public JSONObject queryFieldAreaTypeStatistics(String regionCode, Integer areaType) {
        JSONObject json = new JSONObject();
        // A null areaType puts the per-type list under list; otherwise one result goes under data.
        // Callers must read the key that matches the input they sent.
        if (areaType == null) {
            json.put("list", fieldDoubleStatusMapper.queryFieldAreaTypeStatistics(regionCode));
        } else {
            json.put("data", fieldDoubleStatusMapper.queryFieldAreaTypeStatisticsByAreaType(regionCode, areaType));
        }
        return json;
    }

    @Override
    public List<FieldDoubleStatisticsNew> queryFieldStatisticsByParentCode(String parentCode, Integer areaType) {
        return fieldDoubleStatusMapper.queryFieldStatisticsByParentCode(parentCode, areaType);
    }

    /**
     * 按田块实时状态统计父区划下各区划的两非面积
     */
    @Override
    public List<FieldDoubleStatisticsNew> queryFieldDoubleStatisticsByParentCode(String code) {
        return fieldDoubleStatusMapper.queryFieldDoubleStatisticsByParentCode(code);
    }

    @Override
    public void insertFieldDoubleStatisticsList(List<FieldDoubleStatisticsNew> statistics) {
        // Null or empty input returns without calling the batch insert.
        if (statistics == null || statistics.isEmpty()) {
            return;
        }
        fieldDoubleStatusMapper.insertFieldDoubleStatisticsList(statistics);
    }

    /**
     * 某日的统计：本区划与其下级
     */
    @Override
    public JSONObject queryFieldDoubleStatisticsByDate(String regionCode, String dateTime, Integer areaType) {
        JSONObject json = new JSONObject();
        // data holds the region's own statistics for that date, and list holds those of the
        // regions directly under it.
        json.put("data", fieldDoubleStatusMapper.queryFieldDoubleStatisticsByDate(regionCode, dateTime, areaType));
        json.put("list", fieldDoubleStatusMapper.queryFieldStatisticsByParentCodeAndDate(regionCode, dateTime, areaType));
        return json;
    }

    @Override
    public void updateStatisticsOfFieldDoubleField(String regionCode) {
        throw new UnsupportedOperationException("updateStatisticsOfFieldDoubleField has no caller");
    }

    @Override
    public void updateFieldDoubleFieldStatus(List<FieldDoubleStatus> list) {
        // Updates each row on its own, in list order.
        list.forEach(fieldDoubleStatusMapper::update);
    }

    @Override
    public List<FieldDoubleHistory> queryFieldDoubleHistory(Integer fieldId) {
        return fieldDoubleStatusMapper.queryFieldDoubleStatusHistoryList(fieldId);
    }

    @Override
    public void updateRegionFieldSummary(String townCode) {
        throw new UnsupportedOperationException("updateRegionFieldSummary has no caller");
    }

    @Override
    public JSONObject queryDoubleUserFieldListByStatus1(String keyword, Integer companyId, Integer userId,
                                                        Integer specialStatus, Integer pageNum) {
        throw new UnsupportedOperationException("queryDoubleUserFieldListByStatus1 has no caller");
    }

    /**
     * 同步历史状态：区划内待审核的田块取其最新日志的审核结果
     */
    @Override
    public void syncFieldStatusHistoryLog(String regionCode, String keyword) {
        // Only fields still waiting for audit are synced.
        String auditFlagSql = "(" + AUDIT_WAIT + ")";
        // Counts first, so the list query can fetch every waiting field in one page, starting at
        // offset 0 with count as the page size. A null or zero count ends the sync early.
        Integer count = fieldDoubleStatusMapper.queryAuditFieldCount(regionCode, null, auditFlagSql, "");
        if (count == null || count == 0) {
            return;
        }
        List<FieldDoubleStatus> list = fieldDoubleStatusMapper.queryAuditFieldList(regionCode, null, auditFlagSql, "", 0, count);
        int synced = 0;
        for (FieldDoubleStatus field : list) {
            // Takes the audit flag of the field's most recent log.
            Integer auditFlag = fieldDoubleHistoryMapper.queryRecentLogAuditFlagByStatusId(field.getId());
            // No log, or a log still waiting, leaves the field unchanged. Any other flag is copied
            // onto the field without touching its status or history row.
            if (auditFlag != null && auditFlag != AUDIT_WAIT) {
                fieldDoubleStatusMapper.auditDoubleField(field.getId(), auditFlag);
                synced++;
            }
        }
        // keyword is used only as a label in this log line, next to synced out of scanned.
        log.info("{} 同步历史状态 {}：{}/{}", keyword, regionCode, synced, list.size());
    }

    @Override
    public JSONObject queryFieldAddrInfo(Integer companyId, String region, String desc, Integer currPage, Integer pageSize) {
        throw new UnsupportedOperationException("queryFieldAddrInfo has no caller");
    }

    @Override
    public Long queryFieldDoubleStatusCount(String regionCode, Integer year, String date) {
        return fieldDoubleStatusMapper.queryFieldDoubleStatusCount(regionCode, year, date);
    }

    @Override
    public List<DpDataTempVo> fieldDoubleStatusArea(String regionCode) {
        return fieldDoubleStatusMapper.fieldDoubleStatusArea(regionCode);
    }

    @Override
    public List<String> queryLotList(Integer year) {
        return fieldDoubleStatusMapper.queryLotList(year);
    }

    @Override
    public DpDataTempVo queryStatistics(String regionCode, Integer year, String date) {
        return fieldDoubleStatusMapper.queryStatistics(regionCode, year, date);
    }

    @Override
    public AreaTypeVo queryAreaTypeStatistics(String regionCode, Integer type, Integer year, String date) {
        return fieldDoubleStatusMapper.queryAreaTypeStatistics(regionCode, type, year, date);
    }

    /**
     * 非粮预警详情
     */
    @Override
    public JSONObject queryWarningDetail(Integer id, Integer relId) {
        return toJson(fieldDoubleStatusMapper.queryWarningDetail(id, relId));
    }

    private static JSONObject toJson(Object bean) {
        // Null gives an empty object. Otherwise fastjson converts the bean, and the cast expects
        // an object-shaped result.
        return bean == null ? new JSONObject() : (JSONObject) JSON.toJSON(bean);
    }

    /**
     * These two overloads turn null into 0.0 or 0, so sums and JSON values never hold null.
     */
    private static double nvl(Double d) {
        return d == null ? 0.0 : d;
    }

    private static int nvl(Integer i) {
        return i == null ? 0 : i;
    }
}
