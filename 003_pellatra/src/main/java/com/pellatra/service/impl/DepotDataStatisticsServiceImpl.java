/*
 * Builds depot statistics for capacity, inbound and outbound storage, both on screen and as Excel
 * exports, from MyBatis-style mappers. Most public methods first resolve which depots to cover:
 * either the single depotId given, or every depot the user can see, through
 * getDepotInfoIdListByUserId. They then pick a query by timeType, where 1 means a whole year and
 * any other value means one month. Paged list methods return a JSONObject with "count" and "list".
 * Export methods either email an in-memory workbook or stream it to the HTTP response, depending
 * on whether email is empty.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.DepotCapacityStatisticsExport;
import com.pellatra.bean.DepotCapacityStatisticsMap;
import com.pellatra.bean.DepotInfo;
import com.pellatra.bean.DepotStorage;
import com.pellatra.bean.DepotStorageDetailExport;
import com.pellatra.bean.DepotStorageStatisticsExport;
import com.pellatra.mapper.DepotDataStatisticsMapper;
import com.pellatra.mapper.DepotInfoMapper;
import com.pellatra.mapper.DepotStorageMapper;
import com.pellatra.service.DepotDataStatisticsService;
import com.pellatra.service.DepotInfoService;
import com.pellatra.util.BaseMail;
import com.pellatra.util.DateTimeUtil;
import com.pellatra.util.EasyExcelUtil;
import com.pellatra.util.ParamAESUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("depotDataStatisticsService")
public class DepotDataStatisticsServiceImpl implements DepotDataStatisticsService {

    @Autowired
    private BaseMail mailService;

    @Autowired
    private DepotDataStatisticsMapper depotDataStatisticsMapper;

    @Autowired
    private DepotInfoMapper depotInfoMapper;
    @Autowired
    private DepotInfoService depotInfoService;
    @Autowired
    private DepotStorageMapper depotStorageMapper;

    @Override
    public DepotCapacityStatisticsMap queryDepotStatisticsRealTime(Integer depotId, String userId) {
        // The userId is passed through ParamAESUtil.dealStr with mode 2 before it reaches the
        // mapper. Other methods here pass userId to depotInfoService unchanged.
        return depotDataStatisticsMapper.queryDepotStatisticsRealTime(depotId, ParamAESUtil.dealStr(userId, 2));
    }

    @Override
    public List<DepotCapacityStatisticsMap> queryDepotCapacityStatistics(Integer timeType, String time, Integer nowSort,
                                                                         Integer totalSort, Integer depotId, String userId,
                                                                         String town, String name) {
        // An explicit depotId narrows the query to that one depot, ignoring the user's depot set.
        // Otherwise every depot visible to the user is included.
        List<Integer> depotInfoIdList = new ArrayList<>();
        if (depotId != null) {
            depotInfoIdList.add(depotId);
        } else {
            depotInfoIdList = getDepotInfoIdListByUserId(userId);
        }
        // Returns null rather than an empty list when the user has no depots, so callers must
        // check for null.
        if (depotInfoIdList.size() < 1) return null;
        List<DepotCapacityStatisticsMap> depotCapacityStatisticsMapList = new ArrayList<>();
        // timeType is an Integer compared with an int, so it is unboxed here and a null timeType
        // throws NullPointerException.
        if (timeType == 1) {
            // Runs one query per month, twelve in all. For year Y and i = 3 the range starts at
            // "Y-3-01", with no zero padding, and ends at DateTimeUtil.getMonthEndTime("Y-3").
            // Months whose query returns null are skipped, so the list may hold fewer than twelve
            // entries.
            for (int i = 1; i < 13; i++) {
                String monthStartTime = time + "-" + i + "-01";
                String monthEndTime = DateTimeUtil.getMonthEndTime(time + "-" + i);
                DepotCapacityStatisticsMap depotCapacityStatisticsMap =
                        depotDataStatisticsMapper.queryDepotCapacityStatisticsByYear(depotInfoIdList, monthEndTime, nowSort
                                , totalSort, town, name, monthStartTime);
                if (depotCapacityStatisticsMap != null) {
                    depotCapacityStatisticsMapList.add(depotCapacityStatisticsMap);
                }
            }
        } else {
            // In month mode a single mapper call returns the whole series, and the list built
            // above is replaced.
            depotCapacityStatisticsMapList =
                    depotDataStatisticsMapper.queryDepotCapacityStatisticsByMouth(depotInfoIdList, time,
                            nowSort, totalSort, town, name);
        }
        return depotCapacityStatisticsMapList;
    }

    @Override
    public JSONObject queryDepotCapacityStatisticsList(Integer timeType, String time,
                                                       Integer nowSort, Integer totalSort, String userId,
                                                       Integer start, Integer pageSize) {
        JSONObject jsonObject = new JSONObject();
        // Always uses the user's whole depot set; there is no single-depot filter on this list.
        List<Integer> depotInfoIdList = getDepotInfoIdListByUserId(userId);
        if (depotInfoIdList.size() < 1) return null;


        List<DepotInfo> allDepotInfoList = depotInfoMapper.queryDepotInfoListByIdList(depotInfoIdList);
        // 查询粮库信息
        List<DepotInfo> depotInfoList = getDepotInfos(timeType, time, nowSort, totalSort, start, pageSize, allDepotInfoList);
        // count is the size of the unpaged depot list, while list holds only the page chosen by
        // start and pageSize, so a front end can page through it.
        jsonObject.put("count", allDepotInfoList.size());
        jsonObject.put("list", depotInfoList);
        return jsonObject;
    }

    @Override
    public void exportDepotCapacityStatisticsList(HttpServletResponse response, Integer timeType, String time, String email,
                                                  Integer depotId, Integer nowSort, Integer totalSort, String userId) throws IOException {
        // With a depotId, the sheet is the per-period series for that depot, using the same query
        // as the chart. Without one, it is a per-depot summary across the user's depots.
        if (depotId != null) {
            List<DepotCapacityStatisticsMap> depotCapacityStatisticsMapList = queryDepotCapacityStatistics(timeType, time, nowSort, totalSort,
                    depotId, userId, "", null);
            for (int i = 0; i < depotCapacityStatisticsMapList.size(); i++) {
                // Numbers rows from 1 in their returned order, giving the export a sequence
                // column.
                depotCapacityStatisticsMapList.get(i).setIndex(i + 1);
            }
            // email must not be null, or this call throws. An empty string means stream the file
            // to the browser.
            if (!email.equals("")) {
                // The workbook is written fully into memory first, because the mail API takes the
                // attachment as a byte array. The 1000 is only the initial buffer size; the buffer
                // grows as needed.
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1000);
                EasyExcelUtil.sendEmail(outputStream, DepotCapacityStatisticsMap.class, "库容统计", depotCapacityStatisticsMapList);
                mailService.sendMsgAndFile(
                        email,
                        "库容统计",
                        "库容统计",
                        "库容统计.xlsx",
                        outputStream.toByteArray()
                );
            } else {
                EasyExcelUtil.generateFixedHeadFile(response, "库容统计", DepotCapacityStatisticsMap.class, "库容统计", depotCapacityStatisticsMapList);
            }
        } else {
            List<Integer> depotInfoIdList = getDepotInfoIdListByUserId(userId);
            List<DepotCapacityStatisticsExport> exportList = new ArrayList<>();
            // If the user has no depots, exportList stays empty and a header-only sheet is still
            // produced, not null.
            if (depotInfoIdList.size() > 0) {

                List<DepotInfo> allDepotInfoList = depotInfoMapper.queryDepotInfoListByIdList(depotInfoIdList);
                // 查询粮库信息
                List<DepotInfo> depotInfoList = getDepotInfos(timeType, time, nowSort, totalSort, null, null, allDepotInfoList);
                for (int i = 0; i < depotInfoList.size(); i++) {
                    // Rows are numbered from 1 in the order given by nowSort and totalSort.
                    exportList.add(DepotCapacityStatisticsExport.generateExport(depotInfoList.get(i), i + 1, time));
                }
            }
            if (!email.equals("")) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1000);
                EasyExcelUtil.sendEmail(outputStream, DepotCapacityStatisticsExport.class, "库容统计", exportList);
                mailService.sendMsgAndFile(
                        email,
                        "库容统计",
                        "库容统计",
                        "库容统计.xlsx",
                        outputStream.toByteArray()
                );
            } else {
                EasyExcelUtil.generateFixedHeadFile(response, "库容统计", DepotCapacityStatisticsExport.class, "库容统计", exportList);
            }
        }
    }

    /**
     * 获取 粮库信息
     */
    private List<DepotInfo> getDepotInfos(Integer timeType, String time, Integer nowSort, Integer totalSort, Integer start, Integer pageSize, List<DepotInfo> allDepotInfoList) {
        // Chooses between live figures and an end-of-period snapshot. When the requested time
        // equals the current period it uses current statistics; otherwise it reads the historical
        // state on the last day of that period.
        List<DepotInfo> depotInfoList;
        // Re-derives the ids from allDepotInfoList, so only depots that the info query actually
        // returned are passed on.
        List<Integer> depotInfoIdList = allDepotInfoList.stream().map(DepotInfo::getId).collect(Collectors.toList());
        String nowDate;
        if (timeType == 1) {
            nowDate = new SimpleDateFormat("yyyy").format(new Date());
        } else {
            nowDate = new SimpleDateFormat("yyyy-MM").format(new Date());
        }
        // The comparison is an exact string match. A year must look like "yyyy" and a month like
        // "yyyy-MM" with a zero-padded month; any other format falls through to the historical
        // branch.
        if (time.equals(nowDate)) {
            depotInfoList = depotInfoMapper.queryDepotInfoListByStatistics(nowSort, totalSort, depotInfoIdList, start, pageSize);
        } else {
            if (timeType == 1) {
                // For a past year the snapshot is taken on the last day of December of that year.
                depotInfoList = depotInfoMapper.queryDepotStatisticsInfoListByTimeAndId(nowSort, totalSort, depotInfoIdList, time+"-12-31", start, pageSize);
            } else {
                // For a past month the month end comes from DateTimeUtil, which handles month
                // lengths.
                String monthEndTime = DateTimeUtil.getMonthEndTime(time);
                depotInfoList = depotInfoMapper.queryDepotStatisticsInfoListByTimeAndId(nowSort, totalSort, depotInfoIdList, monthEndTime, start, pageSize);
            }
        }
        return depotInfoList;
    }

    @Override
    public List<DepotCapacityStatisticsMap> queryDepotStorageStatistics(Integer timeType, String time, Integer depotId,
                                                                        String town, String userId, String name) {
        List<Integer> depotInfoIdList = new ArrayList<>();
        if (depotId != null) {
            depotInfoIdList.add(depotId);
        } else {
            depotInfoIdList = getDepotInfoIdListByUserId(userId);
        }
        // As in the capacity query, having no depots gives null and not an empty list.
        if (depotInfoIdList.size() < 1) return null;
        List<DepotCapacityStatisticsMap> depotCapacityStatisticsMapList = new ArrayList<>();
        List<DepotStorage> depotStorageList;
        if (timeType == 1) {
            depotStorageList = depotDataStatisticsMapper.queryDepotStorageStatisticsByYear(depotInfoIdList, time, town, name);
        } else {
            depotStorageList = depotDataStatisticsMapper.queryDepotStorageStatisticsByMouth(depotInfoIdList, time, town, name);
        }
        // Groups the rows by their storage time string, so each key becomes one point of the
        // series.
        Map<String, List<DepotStorage>> collect = depotStorageList.stream().collect(Collectors.groupingBy(DepotStorage::getStorageTime));
        for (String key : collect.keySet()) {
            Double totalCapacity = 0.0;
            Double nowCapacity = 0.0;
            for (DepotStorage item : collect.get(key)) {
                // Inside one time bucket, type 1 rows set totalCapacity and any other type sets
                // nowCapacity. If a bucket holds several rows of the same kind, the last one wins
                // and they are not summed. For example, rows (T, 1, 50.0) and (T, 2, 30.0) give
                // (T, 50.0, 30.0), and a bucket with no type 1 row keeps totalCapacity at 0.0.
                if (item.getType() == 1) {
                    totalCapacity = item.getAmount();
                } else {
                    nowCapacity = item.getAmount();
                }
            }
            depotCapacityStatisticsMapList.add(new DepotCapacityStatisticsMap(key, totalCapacity, nowCapacity));
        }
        // groupingBy yields a HashMap with no key order, so the points are sorted by their time
        // string to restore chronological order. This works only while the time strings share one
        // fixed-width format.
        return depotCapacityStatisticsMapList.stream().sorted(Comparator.comparing(DepotCapacityStatisticsMap::getTime)).collect(Collectors.toList());
    }

    @Override
    public JSONObject queryDepotStorageStatisticsList(Integer timeType, String time, Integer depotId, Integer inSort, Integer outSort, Integer capacitySort, String userId, Integer start, Integer pageSize) {
        JSONObject jsonObject = new JSONObject();
        // With a depotId, the page and the count come from two separate mapper calls. The count
        // call ignores the sort arguments, start and pageSize.
        if (depotId != null) {
            Integer depotStorageCount = depotStorageMapper.queryDepotStorageListByDepotId(timeType, time, depotId);
            List<DepotStorage> depotStorageList = depotStorageMapper.queryDepotStoragePageByDepotId(timeType, time, depotId, inSort, outSort, capacitySort, start, pageSize);
            jsonObject.put("count", depotStorageCount);
            jsonObject.put("list", depotStorageList);
        } else {
            List<Integer> depotInfoIdList = getDepotInfoIdListByUserId(userId);
            if (depotInfoIdList.size() < 1) return null;
            // 出入库统计信息获取
            List<DepotInfo> result = getDepotStorageList(timeType, time, inSort, outSort, start, pageSize, depotInfoIdList);
            // count is the number of visible depot ids, and list is the sorted page of DepotInfo
            // rows with summed amounts.
            jsonObject.put("count", depotInfoIdList.size());
            jsonObject.put("list", result);
        }
        return jsonObject;
    }

    /**
     * 出入库统计 信息获取
     */
    private List<DepotInfo> getDepotStorageList(Integer timeType, String time,
                                                Integer inSort, Integer outSort, Integer start,
                                                Integer pageSize, List<Integer> depotInfoIdList) {
        // Loads every depot and every storage row up front, then aggregates and pages in memory
        // rather than in SQL.
        List<DepotInfo> depotInfoList = depotInfoMapper.queryDepotInfoListByIdList(depotInfoIdList);
        List<DepotStorage> depotStorageList = depotStorageMapper.queryDepotStorageStatisticsList(timeType, time, depotInfoIdList);
        depotInfoList.forEach(depotInfo -> {
            // totalCapacity is reused to hold the sum of type 1 amounts for this depot, and
            // nowCapacity holds the sum of type 2 amounts. A depot with no rows gets 0.0 for both,
            // never null. Each depot scans the whole storage list twice, so the cost grows with
            // depots times rows.
            depotInfo.setTotalCapacity(
                    depotStorageList.stream()
                    .filter(depotStorage -> depotStorage.getDepotId().equals(depotInfo.getId()) && depotStorage.getType() == 1)
                    .mapToDouble(DepotStorage::getAmount).sum()
            );
            depotInfo.setNowCapacity(
                    depotStorageList.stream()
                    .filter(depotStorage -> depotStorage.getDepotId().equals(depotInfo.getId()) && depotStorage.getType() == 2)
                    .mapToDouble(DepotStorage::getAmount).sum()
            );
        });
        // outSort is passed as the nowSort argument and inSort as the totalSort argument. outSort
        // therefore orders by the type 2 sum and inSort by the type 1 sum.
        List<DepotInfo> result = sortDepotInfoList(outSort, inSort, depotInfoList);
        // A null start returns the full sorted list, as the export does. Otherwise pageSize must
        // be non-null, or unboxing it in limit throws.
        return start == null ? result : result.stream().skip(start).limit(pageSize).collect(Collectors.toList());
    }

    /**
     * 出入库信息 排序
     */
    private List<DepotInfo> sortDepotInfoList(Integer nowSort, Integer totalSort, List<DepotInfo> depotInfoList) {
        // Applies two sorts one after the other. Each value is 1 for descending, null to leave the
        // order unchanged, and any other value for ascending.
        List<DepotInfo> resultTemp, result;
        if (nowSort == null) {
            resultTemp = depotInfoList;
        } else if (nowSort == 1) {
            // Depots whose nowCapacity is null are dropped from the result, not placed last, so
            // the output can be shorter than the input.
            resultTemp = depotInfoList.stream().filter(depotInfo -> depotInfo.getNowCapacity() != null).sorted(Comparator.comparing(DepotInfo::getNowCapacity).reversed()).collect(Collectors.toList());
        } else {
            resultTemp = depotInfoList.stream().filter(depotInfo -> depotInfo.getNowCapacity() != null).sorted(Comparator.comparing(DepotInfo::getNowCapacity)).collect(Collectors.toList());
        }
        if (totalSort == null) {
            result = resultTemp;
        } else if (totalSort == 1) {
            // Stream sorting of a list is stable, so totalCapacity becomes the primary key and
            // ties keep the nowCapacity order from the previous step. Depots with a null
            // totalCapacity are also dropped.
            result = resultTemp.stream().filter(depotInfo -> depotInfo.getTotalCapacity() != null).sorted(Comparator.comparing(DepotInfo::getTotalCapacity).reversed()).collect(Collectors.toList());
        } else {
            result = resultTemp.stream().filter(depotInfo -> depotInfo.getTotalCapacity() != null).sorted(Comparator.comparing(DepotInfo::getTotalCapacity)).collect(Collectors.toList());
        }
        return result;
    }

    @Override
    public void exportDepotStorageStatisticsList(HttpServletResponse response, Integer timeType, String time, String email,
                                                 Integer depotId, Integer inSort, Integer outSort, Integer capacitySort, String userId) throws IOException {
        if (depotId != null) {
            // The single-depot export reuses the page query with null start and pageSize, so it
            // asks for every row. It honours all three sort arguments.
            List<DepotStorage> depotStorageList = depotStorageMapper.queryDepotStoragePageByDepotId(timeType, time, depotId, inSort, outSort, capacitySort, null, null);
            List<DepotStorageDetailExport> exportList = new ArrayList<>();
            for (int i = 0; i < depotStorageList.size(); i++) {
                // Each storage row is wrapped in a detail export row numbered from 1.
                exportList.add(DepotStorageDetailExport.generate(depotStorageList.get(i), i + 1));
            }
            if (!email.equals("")) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1000);
                EasyExcelUtil.sendEmail(outputStream, DepotStorageDetailExport.class, "出入库统计", exportList);
                mailService.sendMsgAndFile(
                        email,
                        "出入库统计",
                        "出入库统计",
                        "出入库统计.xlsx",
                        outputStream.toByteArray()
                );
            } else {
                EasyExcelUtil.generateFixedHeadFile(response, "出入库统计", DepotStorageDetailExport.class, "出入库统计", exportList);
            }
        } else {
            List<Integer> depotInfoIdList = getDepotInfoIdListByUserId(userId);
            List<DepotStorageStatisticsExport> exportList = new ArrayList<>();
            // When the user has no depots, an empty workbook is still emailed or downloaded.
            if (depotInfoIdList.size() > 0) {
                // Reuses the same in-memory aggregation, sorting and unpaged list as
                // queryDepotStorageStatisticsList, so the exported rows match the on-screen order.
                // capacitySort is not used on this path.
                List<DepotInfo> depotInfoList = getDepotStorageList(timeType, time, inSort, outSort, null, null, depotInfoIdList);
                for (int i = 0; i < depotInfoList.size(); i++) {
                    exportList.add(DepotStorageStatisticsExport.generateExport(depotInfoList.get(i), i + 1, time));
                }
            }
            if (!email.equals("")) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1000);
                EasyExcelUtil.sendEmail(outputStream, DepotStorageStatisticsExport.class, "出入库统计", exportList);
                mailService.sendMsgAndFile(
                        email,
                        "出入库统计",
                        "出入库统计",
                        "出入库统计.xlsx",
                        outputStream.toByteArray()
                );
            } else {
                EasyExcelUtil.generateFixedHeadFile(response, "出入库统计", DepotStorageStatisticsExport.class, "出入库统计", exportList);
            }
        }
    }

    @Override
    public List<DepotCapacityStatisticsMap> queryDepotStatisticsChangeYear(String town, String name) {
        // Takes no user or depot filter; the only filters are town and name.
        return depotDataStatisticsMapper.queryDepotStatisticsChangeYearCount(town, name);
    }

    /**
     * 根据 用户id 获取 所属粮仓id
     */
    private List<Integer> getDepotInfoIdListByUserId(String userId) {
        // Reuses the app depot paging query, with null paging arguments and empty filter strings,
        // to list the depots this user can see.
        Map<String, Object> stringObjectMap = depotInfoService.queryDepotInfoPageByApp(
                userId, null, null, "",
                "", null, null);
        List<Integer> depotInfoIdList = new ArrayList<>();
        // The "list" entry is cast without a check to List<DepotInfo>. If it is missing, an empty
        // list is returned, which callers treat as "no depots".
        if (stringObjectMap.get("list") != null) {
            List<DepotInfo> depotInfoList = (List<DepotInfo>) stringObjectMap.get("list");
            depotInfoIdList = depotInfoList.stream().map(DepotInfo::getId).collect(Collectors.toList());
        }
        return depotInfoIdList;
    }
}
