/*
 * Stores and reads JSON-bodied data records through DpDataMapper and computes summary figures for
 * a home view. saveData sends a record to node, plain or list storage depending on businessId and
 * type, and queryDataByTypeCode branches on the same two values when reading. getHomeData counts
 * records in a schema chosen by the branch property and splits the total into eight category
 * counts plus a remainder. The remaining methods pass straight through to the mapper.
 */
package com.pellatra.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.IdUtil;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DpChildrenData;
import com.pellatra.bean.DpData;
import com.pellatra.bean.DpDataBo;
import com.pellatra.bean.DpDataExport;
import com.pellatra.bean.vo.DpDataVo;
import com.pellatra.mapper.DpDataMapper;
import com.pellatra.service.DpDataService;
import com.pellatra.util.ResultVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class DpDataServiceImpl implements DpDataService {

    /**
     * Deployment branch name; "prod" selects which schema getHomeData counts.
     */
    @Value("${branch}")
    private String branch;

    @Resource
    private DpDataMapper dpDataMapper;

    /**
     * Records with a businessId go to node storage. Others are saved as plain data, and for a
     * non-zero type are also written as a list row keyed by a uuid. Returns 1 in every case.
     */
    @Override
    public Integer saveData(DpDataBo dpDataBo) {
        DpData dpData = BeanUtil.toBean(dpDataBo, DpData.class);
        if (dpDataBo.getBusinessId() == null) {
            if (dpDataBo.getType() == 0) {
                dpDataMapper.saveData(dpData);
            } else {
                // 保存data
                dpDataMapper.saveData(dpData);
                //赛选出唯一标识和业务ID，保存列表
                String uuid;
                // A missing or empty uuid gets a new simple UUID. It is written into jsonData
                // after the main save, so only the list row carries the generated value.
                if (dpData.getJsonData().getString("uuid") == null || dpData.getJsonData().getString("uuid").isEmpty()) {
                    uuid = IdUtil.simpleUUID();
                    dpData.getJsonData().put("uuid", uuid);
                } else {
                    uuid = dpData.getJsonData().getString("uuid");
                }
                // If the insert did not fill in the id, it is looked up by typeCode so the list
                // row can reference its parent record.
                if (dpData.getId() == null) {
                    dpData.setId(dpDataMapper.queryId(dpData.getTypeCode()));
                }
                dpDataMapper.saveDataList(uuid, dpData.getId(), JSONObject.toJSONString(dpData.getJsonData()), dpData.getJsonData().getString("title"), dpData.getJsonData().getString("sort"), dpData.getJsonData().getString("time"), dpData.getJsonData().getString("year"));
            }
        } else {
            dpDataMapper.saveNodeData(dpData);
        }
        return 1;
    }

    /**
     * 查询数据
     *
     * @param typeCode
     * @param businessId
     * @param type
     * @param title
     * @param sort
     * @param startTime
     * @param endTime
     * @param year
     * @param month
     * @param pageNum
     * @param pageSize
     * @return
     */
    @Override
    public JSONObject queryDataByTypeCode(Integer typeCode, String businessId,
                                          Integer type, String title, Integer sort,
                                          String startTime, String endTime, String year,
                                          String month, Integer pageNum, Integer pageSize,Integer dateType,String date) {
        // A businessId with a non-zero type returns a page of list rows, and a non-empty
        // businessId with type 0 returns one node. Anything else returns the record for typeCode.
        // Type is consulted only when businessId is non-null.
        JSONObject json = new JSONObject();
        if (businessId != null && (!businessId.isEmpty() || type != 0)) {
            if (type != 0) {
                Integer start = null;
                if (pageNum != null && pageSize != null) {
                    if (pageNum != null && pageNum != null) {
                        // Offset of the page's first row; page 3 of size 10 starts at 20. Without
                        // both values, start stays null and the list is requested without paging.
                        start = (pageNum - 1) * pageSize;
                    }
                }
                List<DpDataVo> data = dpDataMapper.queryList(typeCode, title, sort, startTime, endTime, year, month, start, pageSize,dateType,date);
                if (start != null && pageSize != null) {
                    // The total count is added only to paged responses.
                    json.put("count", dpDataMapper.queryListCount(typeCode, title, sort, startTime, endTime, year, month,dateType,date));
                }
                json.put("data", data);
            } else {
                DpDataVo dpDataVo = dpDataMapper.queryDataNodeByBusinessId(typeCode, businessId);

                // A missing node is replaced by an empty object whose data json holds an empty
                // "list", so callers always find that key.
                if (dpDataVo == null) {
                    dpDataVo = new DpDataVo();
                    JSONObject json1 = new JSONObject();
                    json1.put("list", new ArrayList<>());
                    dpDataVo.setDataJson(json1);
                }
                json.put("data", dpDataVo);
            }
        } else {
            DpDataVo dpDataVo = dpDataMapper.queryDataByTypeCodeAndTime(typeCode, null, null);
            // For this type code, field "h" is summed over two warning lists fetched for the same
            // dateType and date. AtomicReference is used because the lambdas can only capture
            // effectively final variables.
            if (typeCode == 60003) {
                List<DpDataVo> hsl = dpDataMapper.queryListByWaring(60001,dateType,date);
                List<DpDataVo> czl = dpDataMapper.queryListByWaring(60002,dateType,date);
                AtomicReference<Double> sum = new AtomicReference<>(0.0);
                AtomicReference<Double> czlSum = new AtomicReference<>(0.0);
                if (!(czl == null || hsl==null)) {
                    hsl.forEach(item -> {
                        double h = item.getData().getDoubleValue("h");
                        sum.updateAndGet(v -> v + h);
                    });

                    czl.forEach(item -> {
                        double h = item.getData().getDoubleValue("h");
                        czlSum.updateAndGet(v -> v + h);
                    });
                }

                JSONObject data = new JSONObject();
                // The figures are written into the object returned by getData, so they reach the
                // response only when dpDataVo and its data are non-null.
                if (dpDataVo != null && dpDataVo.getData() != null) {
                    data = dpDataVo.getData();
                }
                Double ndrwl = data.getDouble("ndrwl") == null ? 0.0 : data.getDouble("ndrwl");

                data.put("hsliang", String.format("%.2f", sum.get()));
                data.put("czliang", String.format("%.2f", czlSum.get()));
                // Percentages to two decimals: a sum of 50 over ndrwl 200 gives "25.00". A zero
                // divisor yields the integer 0 instead of a string.
                data.put("hsl",ndrwl == 0.0?0:String.format("%.2f",sum.get() / ndrwl * 100.0));
                data.put("czl",sum.get() == 0.0?0:String.format("%.2f",czlSum.get() / sum.get() * 100.0));
            }
            json.put("data", dpDataVo);
        }

        return json;
    }

    /**
     * 删除
     *
     * @param uuids
     * @return
     */
    @Override
    public Integer delData(String uuids) {
        return dpDataMapper.delData(uuids);
    }

    @Override
    public Integer delDataByCode(String code) {
        return dpDataMapper.delDataByCode(code);
    }

    @Override
    public Integer saveParentData(DpData dpData) {
        return dpDataMapper.saveParentData(dpData);
    }

    @Override
    public Integer saveChildrenData(List<DpChildrenData> list) {
        return dpDataMapper.saveChildrenData(list);
    }

    @Override
    public DpDataExport selectExportData(String typeCode) {
        return dpDataMapper.selectExportData(typeCode);
    }

    /**
     * Returns counts for eight categories plus "qt", the total record count minus all eight. A
     * total of 100 with categories summing to 70 gives 30.
     */
    @Override
    public ResultVo getHomeData(Integer dateType, String date) {

        Map<String, Integer> map = new HashMap<>();
        Long dataCount = 0L;
        if (StringUtils.equals(branch, "prod")) {
            dataCount = dpDataMapper.queryAllDataCount("lyywzz");
        } else {
            dataCount = dpDataMapper.queryAllDataCount("db_farm_ly");
        }

        Integer num1 = dpDataMapper.getFLHomeData(dateType,date);
        map.put("fl", num1);

        Integer num2 = dpDataMapper.getCQHomeData(dateType,date);
        map.put("cq", num2);

        Integer num3 = dpDataMapper.getSFHomeData(dateType,date);
        map.put("sf", num3);

        Integer num4 = dpDataMapper.getNCHomeData(dateType,date);
        map.put("nc", num4);

        Integer num5 = dpDataMapper.getNJHomeData(dateType,date);
        map.put("nj", num5);

        Integer num6 = dpDataMapper.getFQHomeData(dateType,date);
        map.put("fq", num6);

        Integer num7 = dpDataMapper.getSNHomeData(dateType,date);
        map.put("sn", num7);

        Integer num8 = dpDataMapper.getYHHomeData(dateType,date);
        map.put("yh", num8);


        Long num9 = dataCount - num1 - num2 - num3 - num4 - num5 - num6 - num7 - num8;
        // Math.toIntExact throws ArithmeticException if the remainder falls outside int range.
        map.put("qt", Math.toIntExact(num9));

        return ResultVo.success(map);
    }
}
