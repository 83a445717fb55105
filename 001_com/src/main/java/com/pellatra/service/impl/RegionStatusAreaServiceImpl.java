/*
 * Produces status statistics for regions and users by sorting per-status rows from the mappers
 * into four buckets: statuses 1–3, 4–6, 7–9 and 10–12. When the requested date is today, the
 * fieldDoubleStatusMapper queries or the InTime summary query are used; other dates read the
 * stored RegionStatusArea rows. ConfigService supplies the region scope (a region plus its lower
 * regions) and the region names attached to results. queryFieldDSMap is the shared bucketing step
 * for the summary and grid-leader methods. The daily, village and user statistics do their own
 * bucketing and format areas as two-decimal strings.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DoubleFieldFile;
import com.pellatra.bean.RegionStatusArea;
import com.pellatra.bean.resultMap.FieldDSMap;
import com.pellatra.bean.resultMap.FieldDSMapPlus;
import com.pellatra.mapper.DoubleFieldFileMapper;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.mapper.LytRoleMapper;
import com.pellatra.mapper.RegionStatusAreaMapper;
import com.pellatra.service.ConfigService;
import com.pellatra.service.RegionStatusAreaService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("regionStatusAreaService")
public class RegionStatusAreaServiceImpl implements RegionStatusAreaService {
    @Resource
    private RegionStatusAreaMapper regionStatusAreaMapper;
    /**
     * Supplies the lower-region list for queryDailyDataStatistics and the region name placed in
     * each FieldDSMap.
     */
    @Autowired
    private ConfigService configService;
    @Autowired
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;
    @Autowired
    private LytRoleMapper lytRoleMapper;
    /**
     * Target of the batch insert in sendGridLeaderFixInfo and source of the paged file list.
     */
    @Autowired
    private DoubleFieldFileMapper doubleFieldFileMapper;

    /**
     * 通过ID查询
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public RegionStatusArea queryById(Integer id) {
        return this.regionStatusAreaMapper.queryById(id);
    }

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    @Override
    public List<RegionStatusArea> queryAllByLimit(int offset, int limit) {
        return this.regionStatusAreaMapper.queryAllByLimit(offset, limit);
    }

    @Override
    public RegionStatusArea insert(RegionStatusArea regionStatusArea) {
        this.regionStatusAreaMapper.insert(regionStatusArea);
        return regionStatusArea;
    }

    /**
     * Returns the row read back by id after the update, so the caller gets the stored values
     * rather than the object it passed in.
     */
    @Override
    public RegionStatusArea update(RegionStatusArea regionStatusArea) {
        this.regionStatusAreaMapper.update(regionStatusArea);
        return this.queryById(regionStatusArea.getId());
    }

    @Override
    public List<RegionStatusArea> queryAllByRegionCode(String regionCode, String date) {
        return null;
    }

    /**
     * Totals field counts and areas per status bucket, for one region or, when codeType is 1, for
     * that region and its lower regions. It also attaches the per-region breakdown from
     * queryVillageDataStatistics, and a null codeType fails on unboxing. Example: rows (status 2,
     * counts 3, area 1.5) and (status 5, counts 1, area 2.25) give aField 3, aArea "1.50", bField
     * 1 and bArea "2.25", with c and d at 0 and "0.00".
     */
    @Override
    public Object queryDailyDataStatistics(String regionCode, String date, Integer codeType) {
        //1 查询下级所有区域，其他只查询本区域
        String today = LocalDate.now().toString();
        List<String> regionList = new ArrayList<>();
        if (codeType == 1) {
            regionList = this.configService.queryDownRegions(regionCode);
        } else {
            regionList.add(regionCode);
        }
        Integer aField = 0;
        Double aArea = 0.0;
        Integer bField = 0;
        Double bArea = 0.0;
        Integer cField = 0;
        Double cArea = 0.0;
        Integer dField = 0;
        Double dArea = 0.0;
        List<RegionStatusArea> list = new ArrayList<>();
        // A date string that contains today's ISO date (yyyy-MM-dd) reads current data through
        // three fieldDoubleStatusMapper queries, one per status group, merged into one list. Any
        // other date reads the stored rows for the region list.
        if (date.indexOf(today) > -1) {
            List<Integer> type = Arrays.asList(1, 2, 3, 10, 11, 12);
            List<RegionStatusArea> typeList = this.fieldDoubleStatusMapper.queryFieldListByDate(date, type, regionList);
            list.addAll(typeList);
            type = Arrays.asList(4, 5, 6);
            typeList = this.fieldDoubleStatusMapper.queryIdenListByDate(date, type, regionList);
            list.addAll(typeList);
            type = Arrays.asList(7, 8, 9);
            typeList = this.fieldDoubleStatusMapper.queryFixListByDate(date, type, regionList);
            list.addAll(typeList);
        } else {
            list = this.regionStatusAreaMapper.queryInfoByRegionCodeList(regionList, date);
        }
        // Statuses outside 1–12 add nothing, while a null status, or a null count or area in a
        // matched row, throws on unboxing because each value is used as a primitive.
        for (RegionStatusArea rsa : list) {
            Integer status = rsa.getStatus();
            Integer count = rsa.getCounts();
            Double area = rsa.getArea().doubleValue();
            if (status == 1 || status == 2 || status == 3) {
                aField = aField + count;
                aArea = aArea + area;
            } else if (status == 4 || status == 5 || status == 6) {
                bField = bField + count;
                bArea = bArea + area;
            } else if (status == 7 || status == 8 || status == 9) {
                cField = cField + count;
                cArea = cArea + area;
            } else if (status == 10 || status == 11 || status == 12) {
                dField = dField + count;
                dArea = dArea + area;
            }
        }

        // The breakdown covers the same region list as the totals whatever the date, because
        // queryVillageDataByRegionList receives no date.
        Object obj = this.queryVillageDataStatistics(regionList);
        JSONObject json = new JSONObject();
        json.put("aField", aField);
        json.put("aArea", String.format("%.2f", aArea));
        json.put("bField", bField);
        json.put("bArea", String.format("%.2f", bArea));
        json.put("cField", cField);
        json.put("cArea", String.format("%.2f", cArea));
        json.put("dField", dField);
        json.put("dArea", String.format("%.2f", dArea));
        json.put("obj", obj);
        return json;
    }


    /**
     * Merges rows into one entry per regionCode, kept in first-seen order, adding each row's area
     * to a, b, c or d by status bucket. Running totals are stored as two-decimal strings and
     * parsed back for each addition, so every step rounds: status 1 with area 1.234 and then
     * status 2 with area 0.5 for the same region give a "1.23" and b "0.50". regionName comes from
     * the region's first row. Each row scans all entries built so far.
     */
    public Object queryVillageDataStatistics(List<String> regionList) {
        List<Map<String, Object>> list = this.regionStatusAreaMapper.queryVillageDataByRegionList(regionList);
        List<Map<String, String>> data = new ArrayList<>();
        for (Map<String, Object> map : list) {
            Integer status = Integer.valueOf(map.get("status").toString());
            Double area = Double.valueOf(map.get("area").toString());
            Double a = 0.0, b = 0.0, c = 0.0, d = 0.0;
            if (status == 1 || status == 2 || status == 3) {
                a = area;
            } else if (status == 4 || status == 5 || status == 6) {
                b = area;
            } else if (status == 7 || status == 8 || status == 9) {
                c = area;
            } else if (status == 10 || status == 11 || status == 12) {
                d = area;
            }
            // This first-row branch and the not-found branch below build the same new entry.
            if (data.size() == 0) {
                Map<String, String> n = new HashMap<>();
                n.put("regionCode", map.get("regionCode").toString());
                n.put("regionName", map.get("regionName").toString());
                n.put("a", String.format("%.2f", a));
                n.put("b", String.format("%.2f", b));
                n.put("c", String.format("%.2f", c));
                n.put("d", String.format("%.2f", d));
                data.add(n);
            } else {
                boolean flag = false;
                for (Map<String, String> m : data) {
                    if (m.get("regionCode").equals(map.get("regionCode").toString())) {
                        m.put("a", String.format("%.2f", a + Double.valueOf(m.get("a"))));
                        m.put("b", String.format("%.2f", b + Double.valueOf(m.get("b"))));
                        m.put("c", String.format("%.2f", c + Double.valueOf(m.get("c"))));
                        m.put("d", String.format("%.2f", d + Double.valueOf(m.get("d"))));
                        flag = true;
                    }
                }
                if (!flag) {
                    Map<String, String> n = new HashMap<>();
                    n.put("regionCode", map.get("regionCode").toString());
                    n.put("regionName", map.get("regionName").toString());
                    n.put("a", String.format("%.2f", a));
                    n.put("b", String.format("%.2f", b));
                    n.put("c", String.format("%.2f", c));
                    n.put("d", String.format("%.2f", d));
                    data.add(n);
                }
            }
        }
        return data;
    }

    /**
     * Uses the same merging as queryVillageDataStatistics, but over the child regions of
     * regionCode and keyed by userId. userName goes through String.valueOf, so a missing name
     * becomes the text "null", whereas a missing userId throws on toString.
     */
    @Override
    public Object queryUserDataStatistics(String regionCode) {
        List<String> regionList = this.fieldDoubleStatusMapper.queryChildList(regionCode);
        List<Map<String, Object>> list = this.regionStatusAreaMapper.queryInfoByRegionList(regionList);
        List<Map<String, String>> data = new ArrayList<>();
        for (Map<String, Object> map : list) {
            Integer status = Integer.valueOf(map.get("status").toString());
            Double area = Double.valueOf(map.get("area").toString());
            Double a = 0.0, b = 0.0, c = 0.0, d = 0.0;
            if (status == 1 || status == 2 || status == 3) {
                a = area;
            } else if (status == 4 || status == 5 || status == 6) {
                b = area;
            } else if (status == 7 || status == 8 || status == 9) {
                c = area;
            } else if (status == 10 || status == 11 || status == 12) {
                d = area;
            }
            if (data.size() == 0) {
                Map<String, String> n = new HashMap<>();
                n.put("userId", map.get("userId").toString());
                n.put("userName", String.valueOf(map.get("userName")));
                n.put("a", String.format("%.2f", a));
                n.put("b", String.format("%.2f", b));
                n.put("c", String.format("%.2f", c));
                n.put("d", String.format("%.2f", d));
                data.add(n);
            } else {
                boolean flag = false;
                for (Map<String, String> m : data) {
                    if (m.get("userId").equals(map.get("userId").toString())) {
                        m.put("a", String.format("%.2f", a + Double.valueOf(m.get("a"))));
                        m.put("b", String.format("%.2f", b + Double.valueOf(m.get("b"))));
                        m.put("c", String.format("%.2f", c + Double.valueOf(m.get("c"))));
                        m.put("d", String.format("%.2f", d + Double.valueOf(m.get("d"))));
                        flag = true;
                    }
                }
                if (!flag) {
                    Map<String, String> n = new HashMap<>();
                    n.put("userId", map.get("userId").toString());
                    n.put("userName", String.valueOf(map.get("userName")));
                    n.put("a", String.format("%.2f", a));
                    n.put("b", String.format("%.2f", b));
                    n.put("c", String.format("%.2f", c));
                    n.put("d", String.format("%.2f", d));
                    data.add(n);
                }
            }
        }
        return data;
    }

    /**
     * Builds one FieldDSMap per region returned under regionCode by grouping rows on their
     * regionCode and bucketing each group with queryFieldDSMap. The mapper receives the region
     * code length plus three, where querySummaryGroupStatus passes the length itself. The output
     * order follows the key order of the grouping map, which Collectors.groupingBy does not
     * specify.
     */
    @Override
    public List<FieldDSMap> queryDownSummaryGroupStatus(String regionCode, String date, String areaType, String statusType) {
        List<RegionStatusArea> list = new ArrayList<>();
        // These lists match those in querySummaryGroupStatus. Any value other than "1",
        // "2" or "3" becomes "".
        if (Objects.equals(statusType, "1")) {
            statusType = "(1,4,7,10)";
        } else if (Objects.equals(statusType, "2")) {
            statusType = "(2,5,8,11)";
        } else if (Objects.equals(statusType, "3")) {
            statusType = "(3,6,9,12)";
        } else {
            statusType = "";
        }
        // Only an exact match with today's ISO date selects the InTime query, unlike the substring
        // test in queryDailyDataStatistics.
        if (Objects.equals(date, LocalDate.now().toString())) {
            list = regionStatusAreaMapper.querySummaryGroupStatusInTime(regionCode, regionCode.length() + 3, areaType, statusType);
        } else {
            list = regionStatusAreaMapper.querySummaryGroupStatus(regionCode, date, regionCode.length() + 3, areaType, statusType);
        }
        Map<String, List<RegionStatusArea>> map = list.stream().collect(Collectors.groupingBy(it -> it.getRegionCode()));
        List<FieldDSMap> list1 = new LinkedList<>();
        for (String regionCode1 : map.keySet()) {
            list1.add(this.queryFieldDSMap(map.get(regionCode1), regionCode1));
        }
        return list1;
    }

    /**
     * Returns one FieldDSMap for regionCode itself. statusType "2", for example, becomes the text
     * "(2,5,8,11)", the second status of each bucket. An empty result still yields a map with zero
     * totals and the region name.
     */
    @Override
    public FieldDSMap querySummaryGroupStatus(String regionCode, String date, String areaType, String statusType) {
        List<RegionStatusArea> list = new ArrayList<>();
        if (Objects.equals(statusType, "1")) {
            statusType = "(1,4,7,10)";
        } else if (Objects.equals(statusType, "2")) {
            statusType = "(2,5,8,11)";
        } else if (Objects.equals(statusType, "3")) {
            statusType = "(3,6,9,12)";
        } else {
            statusType = "";
        }
        if (Objects.equals(date, LocalDate.now().toString())) {
            list = regionStatusAreaMapper.querySummaryGroupStatusInTime(regionCode, regionCode.length(), areaType, statusType);
        } else {
            list = regionStatusAreaMapper.querySummaryGroupStatus(regionCode, date, regionCode.length(), areaType, statusType);
        }
        return this.queryFieldDSMap(list, regionCode);
    }

    /**
     * Looks up grid leaders under regionCode with a fixed role id, then replaces each one with a
     * FieldDSMapPlus. It holds today's summary for the leader's region (areaType "0", statusType
     * "2") plus the leader's phone and userName. Each leader costs one summary query and one
     * region-name lookup.
     */
    @Override
    public JSONObject queryGridLeaderList(String regionCode) {
        // 网格长角色id
        String today = LocalDate.now().toString();
        String roleId = "7777777";
        List<FieldDSMapPlus> list = regionStatusAreaMapper.queryGridLeaderList(regionCode, roleId);
        List<FieldDSMapPlus> resList = new LinkedList<>();
        for (FieldDSMapPlus dsMapPlus : list) {
            FieldDSMap dsMap = querySummaryGroupStatus(dsMapPlus.getRegionCode(), today, "0", "2");
            dsMapPlus = new FieldDSMapPlus(dsMap, dsMapPlus.getPhone(),dsMapPlus.getUserName());
            resList.add(dsMapPlus);
        }
        JSONObject json = new JSONObject();
        json.put("list", resList);
        return json;
    }

    /**
     * Writes one copy of fieldFile per phone in array, each with that phone and the region code at
     * the same index of regionCodeArray, all in a single insertBatch call. regionCodeArray
     * therefore needs at least as many entries as array. BeanUtils.copyProperties copies property
     * values shallowly, so any referenced objects are shared across the copies.
     */
    @Override
    public void sendGridLeaderFixInfo(DoubleFieldFile fieldFile, JSONArray array, JSONArray regionCodeArray) {
        DoubleFieldFile[] dffArray = new DoubleFieldFile[array.size()];
        for (int i = 0; i < array.size(); i++) {
            DoubleFieldFile it= new DoubleFieldFile();
            BeanUtils.copyProperties(fieldFile, it);
            it.setPhone(array.getString(i));
            it.setRegionCode(regionCodeArray.getString(i));
            dffArray[i] = it;
        }
        List<DoubleFieldFile> list = Arrays.asList(dffArray);
        doubleFieldFileMapper.insertBatch(list);
    }

    @Override
    public List<DoubleFieldFile> queryDsFilelist(String phone, String regionCode, Integer start, Integer pageSize) {
        return doubleFieldFileMapper.queryDsFilelist(phone, regionCode, start, pageSize);
    }

    /**
     * Sums area and counts into four buckets and adds the region name from ConfigService. Statuses
     * are matched with List.contains, so a null or out-of-range status is skipped instead of
     * throwing, but a null area or count in a matched row throws on unboxing. Statuses 7–9 go to
     * fixArea/fixCount and 10–12 to fixingArea/fixingCount. The constructor takes fixing before
     * fix, so keep that argument order.
     */
    public FieldDSMap queryFieldDSMap(List<RegionStatusArea> list, String regionCode) {
        Double likeArea = 0.0;
        Double idenArea = 0.0;
        Double fixingArea = 0.0;
        Double fixArea = 0.0;

        Integer likeCount = 0;
        Integer idenCount = 0;
        Integer fixingCount = 0;
        Integer fixCount = 0;

        for (RegionStatusArea it : list) {
            if (Arrays.asList(1, 2, 3).contains(it.getStatus())) {
                likeArea += it.getArea();
                likeCount += it.getCounts();
            } else if (Arrays.asList(4, 5, 6).contains(it.getStatus())) {
                idenArea += it.getArea();
                idenCount += it.getCounts();
            } else if (Arrays.asList(7, 8, 9).contains(it.getStatus())) {
                fixArea += it.getArea();
                fixCount += it.getCounts();
            } else if (Arrays.asList(10, 11, 12).contains(it.getStatus())) {
                fixingArea += it.getArea();
                fixingCount += it.getCounts();
            }
        }
        String regionName = this.configService.queryRegionName(regionCode);
        FieldDSMap dsMap = new FieldDSMap(likeArea, idenArea, fixingArea, fixArea, likeCount, idenCount, fixingCount, fixCount, regionCode, regionName);
        return dsMap;
    }
}
