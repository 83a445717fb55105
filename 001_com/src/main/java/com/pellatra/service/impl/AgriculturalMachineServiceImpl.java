/*
 * Serves agricultural-machine statistics and inspection lists by passing filters to three MyBatis
 * mappers and reshaping what they return. Paged inspection reads turn a 1-based page into a row
 * offset. getDetail buckets the rows of one query by registration age, by manufacturer and, for
 * type 3, by energy type. getProportion sums two count queries to derive an extra no-warning row.
 * The remaining methods forward their arguments to a mapper unchanged, and each method returning
 * ResultVo wraps its data in ResultVo.success.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.AgriserveMachineDetail;
import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.bean.LanlordMachineInfo;
import com.pellatra.mapper.AgriculturalMachineInspectMapper;
import com.pellatra.mapper.AgriserveMachineMapper;
import com.pellatra.mapper.WarningMapper;
import com.pellatra.service.AgriculturalMachineService;
import com.pellatra.util.ResultVo;
import com.pellatra.util.StringUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class AgriculturalMachineServiceImpl  implements AgriculturalMachineService {

    @Autowired
    private AgriculturalMachineInspectMapper agriculturalMachineInspectMapper;

    @Autowired
    private HttpServletRequest request;

    @Autowired
    private WarningMapper warningMapper;

    @Autowired
    private AgriserveMachineMapper agriserveMachineMapper;

    @Override
    public List<AgriserveMachineInspect> readAll(String engineNumber, String frameNumber, String inspection, String registrationNumber, String carNumber, String phone, Integer status, Integer state, Integer type, Integer page, Integer pageSize) {
        // Converts the 1-based page into a row offset: page 3 with pageSize 10 gives start 20, and
        // page 1 gives 0.
        Integer start = (page-1)*pageSize;
        List<AgriserveMachineInspect> agriserveMachineInspects = agriculturalMachineInspectMapper.readAll(engineNumber,frameNumber,inspection,registrationNumber,carNumber,phone,status,state,type,start,pageSize);
        return agriserveMachineInspects;
    }
    @Override
    public void update(List<Integer> warningType){
        agriculturalMachineInspectMapper.update(warningType);
    }

    @Override
    public ResultVo getDetail(Integer type, Integer dateType, String date){
        AgriserveMachineDetail result = new AgriserveMachineDetail();
        HashMap<String, Integer> countMap = new HashMap<>();
        HashMap<String, Integer> manuMap = new HashMap<>();
        HashMap<String, Integer> energyMap = new HashMap<>();
        // An empty or null list skips all grouping, so the result is still a success but has no
        // statistics maps set.
        List<AgriserveMachineDetail> list = agriserveMachineMapper.getDetail(type,dateType,date);
        if(!CollectionUtils.isEmpty(list)){
            // Buckets rows by whole years since registerDate, parsed as ISO yyyy-MM-dd. Three full
            // years or more gives "1" and fewer gives "0". A null row or a date failing
            // StringUtils.isNotNull gives "-1". A machine registered two years and eleven months
            // ago counts as 2 years, so it lands in "0". A date in another format makes
            // LocalDate.parse throw, and that exception ends the method.
            Map<String, List<AgriserveMachineDetail>> ListMap = list.stream().collect(Collectors.groupingBy(detail -> {
                if (!Objects.isNull(detail) && StringUtils.isNotNull(detail.getRegisterDate())) {
                    if (ChronoUnit.YEARS.between(LocalDate.parse(detail.getRegisterDate(), DateTimeFormatter.ISO_LOCAL_DATE), LocalDate.now()) >= 3) {
                        return "1";
                    } else if (ChronoUnit.YEARS.between(LocalDate.parse(detail.getRegisterDate(), DateTimeFormatter.ISO_LOCAL_DATE), LocalDate.now()) < 3) {
                        return "0";
                    }
                }
                return "-1";
            }));
            // Only non-empty buckets get a key, so a period with no old machines has no 三年以上 entry
            // rather than a zero.
            if (!CollectionUtils.isEmpty(ListMap.get("1")))
                countMap.put("三年以上", ListMap.get("1").size());
            if (!CollectionUtils.isEmpty(ListMap.get("0")))
                countMap.put("三年以下", ListMap.get("0").size());
            if (!CollectionUtils.isEmpty(ListMap.get("-1")))
                countMap.put("未知年限", ListMap.get("-1").size());
            result.setAgeStatistics(countMap);
            // Counts machines per manufacturer and folds rows without one under 未知品牌; null rows
            // are filtered out before grouping.
            Map<String, List<AgriserveMachineDetail>> map = list.stream().filter(Objects::nonNull).collect(Collectors.groupingBy(detail -> {
                if (!Objects.isNull(detail)) {
                    return StringUtils.isNotNull(detail.getManufactor()) ? detail.getManufactor() : "未知品牌";
                }
                return null;
            }));
            map.keySet().forEach(s -> {
                if (!Objects.isNull(s))
                    manuMap.put(s, map.get(s).size());
            });
            result.setBrandStatistics(manuMap);
            // Energy-type counts are filled only for type 3; for any other type, energyStatistics
            // is left unset.
            if(type==3){
                Map<String, List<AgriserveMachineDetail>> enMap = list.stream().filter(Objects::nonNull).collect(Collectors.groupingBy(detail -> {
                    if (!Objects.isNull(detail)) {
                        return StringUtils.isNotNull(detail.getEnergyType()) ? detail.getEnergyType() : "未知能源";
                    }
                    return null;
                }));
                enMap.keySet().forEach(s -> {
                    if (!Objects.isNull(s))
                        energyMap.put(s, enMap.get(s).size());
                });
                result.setEnergyStatistics(energyMap);
            }
        }

        return ResultVo.success(result);
    }
    @Override
    public ResultVo getAllMachineNum(Integer dateType,String date){
        List<Map<String,Long>> resultMapList = agriserveMachineMapper.queryAllCount(dateType,date);
        return ResultVo.success(resultMapList);
    }

    @Override
    public ResultVo getProportion(Integer dateType,String date){
        // Reuses the per-category count query behind getAllMachineNum and adds up each row's num
        // to get the machine total.
        List<Map<String,Long>> resultMapList = agriserveMachineMapper.queryAllCount(dateType,date);
        long sum = 0L;
        if(!CollectionUtils.isEmpty(resultMapList)){
            for(Map<String, Long> resultMap :resultMapList){
                if(!CollectionUtils.isEmpty(resultMap)){
                    Long num = resultMap.get("num");
                    sum+=num;
                }
            }
        }
        // Each warning row must hold num as a Long, since it is cast and unboxed; the total of
        // these rows is the warned count.
        List<Map<String,Object>> warnMapList = warningMapper.queryCount(dateType,date);
        long allSum = 0L;
        if(!CollectionUtils.isEmpty(warnMapList)){
            for(Map<String,Object> warnMap :warnMapList){
                if(!CollectionUtils.isEmpty(warnMap)){
                    long num = (Long)warnMap.get("num");
                    allSum+=num;
                }
            }
        }
        // machines without any warning: total count minus warned count, never below zero
        HashMap<String,Object> result = new HashMap<>();
        // With machine rows of 80 and 40 and warning rows of 30 and 15, the appended row gets 120
        // - 45 = 75; warnings above 120 would give 0.
        result.put("name","未预警");
        result.put("num",sum-allSum < 0 ? 0 : (sum-allSum));
        // The extra row is appended to the mapper's own list, so the response is the warning rows
        // followed by the 未预警 row.
        warnMapList.add(result);
        return ResultVo.success(warnMapList);
    }

    @Override
    public ResultVo getAreaNum(Integer dateType,String date,String regionCode){
        return ResultVo.success(agriserveMachineMapper.getAreaNum(dateType,date,regionCode));
    }

    @Override
    public ResultVo getAreaList(Integer dateType,String date,String regionCode,List<String> types){
        List<LanlordMachineInfo> list = agriserveMachineMapper.getAreaList(dateType,date,regionCode,types);
        return ResultVo.success(list);
    }


    @Override
    public Integer getCount(String registrationNumber, String carNumber, String inspection, String phone, Integer status, Integer state, Integer type){
        return agriculturalMachineInspectMapper.getCount(registrationNumber, carNumber, inspection, phone, status, state, type);
    }
}
