/*
 * Serves spreadsheet downloads and uploads over HTTP under /excel. The field-status exports query
 * FieldDoubleStatusMapper, fill town and hamlet per row through ConfigService, and stream the rows
 * through EasyExcel into the servlet response, so the response headers are set before the output
 * stream is touched. The column-driven export builds its exclusion set and its header list from
 * the same ordered key-to-title map. Fertilization-plan exports go through ExportUtil2 and
 * template downloads through DownloadService. Imports pick an entity class from the type parameter
 * and hand parsing to a new MultiHeadDataListener.
 */
package com.pellatra.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.pellatra.bean.FertilizationPlan;
import com.pellatra.bean.excelEntrty.DiFei;
import com.pellatra.bean.excelEntrty.FertilizationPlanExcel;
import com.pellatra.bean.excelEntrty.NongHu;
import com.pellatra.bean.excelEntrty.ZhongZhi;
import com.pellatra.bean.excelEntrty.ZuiFei;
import com.pellatra.bean.resultMap.FieldDSExcelResultMap;
import com.pellatra.handler.ExcelColumnWidthHandler;
import com.pellatra.handler.MultiHeadDataListener;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.service.ConfigService;
import com.pellatra.service.DownloadService;
import com.pellatra.service.FertilizationPlanService;
import com.pellatra.util.ExportUtil2;
import com.pellatra.util.StringUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RequestMapping("/excel")
@RestController
@Api("Excel表格工具")
public class ExcelController {

    @Autowired
    private DownloadService downloadService;
    /**
     * Source of the row counts and of the paged or column-limited field-status rows used by both
     * field-status exports.
     */
    @Autowired
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;
    /**
     * Turns a row's regionCode into the town and hamlet names shown in the export.
     */
    @Autowired
    private ConfigService configService;
    @Autowired
    private FertilizationPlanService fertilizationPlanService;

    /**
     * Exports every column of FieldDSExcelResultMap for one region into a single sheet, with the
     * whole result list built in memory first.
     */
    @GetMapping("/out/field-status1")
    @ApiOperation("导出田块实时状态-全部字段") // 这个示例，用一个 vo 类来导出格式的数据
    public void download(HttpServletResponse response, @RequestParam(value = "regionCode", required = false,
            defaultValue = "330825") String regionCode) throws IOException {
        response.setContentType("application/vnd.ms-excel");
        response.setCharacterEncoding("utf-8");
        // 这里URLEncoder.encode可以防止中文乱码 当然和easyexcel没有关系
        String fileName = URLEncoder.encode("田块实时状态统计表" + LocalDate.now().toString(), "UTF-8");
        response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");

        // doWrite writes the sheet and finishes the writer in one call; by then fieldStatusData
        // has already loaded every row.
        EasyExcel.write(response.getOutputStream(), FieldDSExcelResultMap.class).sheet("田块实时状态统计表")
                .doWrite(fieldStatusData(regionCode));

    }

    /**
     * Loads the region's rows in pages of 1000 and adds town and hamlet to each. A count of 2500
     * gives pages = 2, so the loop runs for i = 0, 1 and 2 with offsets 0, 1000 and 2000. A count
     * of zero skips all queries and returns an empty list.
     */
    private List<FieldDSExcelResultMap> fieldStatusData(String regionCode) {
        Integer count = fieldDoubleStatusMapper.queryCountByRegion(regionCode);
        Integer pages = count / 1000;
        List<FieldDSExcelResultMap> list = new LinkedList<>();
        List<FieldDSExcelResultMap> tranList = new ArrayList<FieldDSExcelResultMap>();
        if (count > 0) {
            for (int i = 0; i < pages + 1; i++) {
                tranList = fieldDoubleStatusMapper.queryFieldStatusSummaryList(regionCode, i * 1000, 1000);// 分页查询
                for (FieldDSExcelResultMap it : tranList) {
                    // Two config lookups per row, keyed on the row's own regionCode rather than
                    // the requested one.
                    it.setHamlet(configService.queryHamletAddress(it.getRegionCode()));
                    it.setTown(configService.queryTownAddress(it.getRegionCode()));
                }
                list.addAll(tranList);
            }
        }
        return list;
    }

    /**
     * 导出动态字段列表
     *
     * @param response
     * @param regionCode
     * @param columns
     * @throws IOException
     */
    @GetMapping("/out/field-status")
    @ApiOperation("导出田块实时状态")
    public void downloadFdStatusByColumns(HttpServletResponse response, @RequestParam(value = "regionCode",
                                                  required = false, defaultValue = "330825111") String regionCode,
                                          @RequestParam(value = "columns", required = false,
                                                  defaultValue = "") String columns) throws IOException {

        // The header list follows this map's key order, not the order in which the request lists
        // the columns.
        Map<String,String> headMap=new LinkedHashMap<>();
        headMap.put("name","田名称");
        headMap.put("address","田块地址");
        headMap.put("area","亩数");
        headMap.put("town","所属镇");
        headMap.put("hamlet","所属村");
        headMap.put("gridUserName","网格员");
        headMap.put("ownerName","确权农户");
        headMap.put("phone","农户手机号");
        headMap.put("createDate","创建日期");
        headMap.put("idenDate","确认日期");
        headMap.put("fixDate","整改日期");
        headMap.put("status","当前状态");
        headMap.put("cropName","当前种植作物");
        headMap.put("areaType","田块所属区域");
        response.setContentType("application/vnd.ms-excel");
        response.setCharacterEncoding("utf-8");
        // 这里URLEncoder.encode可以防止中文乱码 当然和easyexcel没有关系
        String fileName = URLEncoder.encode("田块实时状态统计表" + LocalDate.now().toString(), "UTF-8");
        response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");

        //设置需要忽略的列
        Set<String> excludeColumnFiledNames = new HashSet<String>();
        // Every known key absent from columns is excluded. For example, columns = "name,area"
        // keeps only those two fields, while an empty columns splits to a single empty string and
        // excludes all 14 keys.
        List<String> columnList = Arrays.asList(columns.split(","));
        for(String column : headMap.keySet()){
            if(!columnList.contains(column)){
                excludeColumnFiledNames.add(column);
            }
        }

        ExcelWriter excelWriter = null;
        try {
            // A built writer is used instead of the one-shot doWrite so the exclusions, the
            // dynamic header and the width handler can be attached before the sheet is written.
            excelWriter = EasyExcel.write(response.getOutputStream(), FieldDSExcelResultMap.class)
                    .excludeColumnFiledNames(excludeColumnFiledNames) // 忽略这些字段不导出
                    .head(fieldStatusDataByColumnHead(columns,headMap))// 设置动态表头
                    .registerWriteHandler(new ExcelColumnWidthHandler())// 设置列宽
                    .build();

            WriteSheet writeSheet = EasyExcel.writerSheet("田块实时状态统计表").build();
            excelWriter.write(fieldStatusDataByColumn(regionCode, columns), writeSheet);
        } finally {
            // finish 会关闭流
            if (excelWriter != null) {
                excelWriter.finish();
            }
        }

    }

    private List<FieldDSExcelResultMap> fieldStatusDataByColumn(String regionCode, String columns) {
        // 列名直接拼入查询语句，只保留字母、数字、下划线和逗号
        String safeColumns = columns.replaceAll("[^A-Za-z0-9_,]", "").replaceAll(",+", ",").replaceAll("^,|,$", "");
        // An empty result selects ds.regionCode alone. Otherwise each name gets the ds. prefix, so
        // "name,hamlet,area" gives "ds.regionCode,ds.name,ds.hamlet,ds.area"; regionCode stays
        // because the town and hamlet lookups need it.
        String columnSql=safeColumns.isEmpty() ? "ds.regionCode" : "ds.regionCode,ds.".concat(safeColumns.replace(",",",ds."));
        // hamlet 和 town 不从表中查询，而是按 regionCode 通过 configService 填充，所以从查询列中去掉
        if(columnSql.indexOf("hamlet")>-1){
            // The two replace forms cover hamlet in the middle or at the end; it cannot be first,
            // because ds.regionCode leads. The example above becomes
            // "ds.regionCode,ds.name,ds.area".
            columnSql=columnSql.replace("ds.hamlet,","").replace(",ds.hamlet","");
        }
        if(columnSql.indexOf("town")>-1){
            columnSql=columnSql.replace("ds.town,","").replace(",ds.town","");
        }
        List<FieldDSExcelResultMap> list = new LinkedList<>();
        List<FieldDSExcelResultMap> tranList = new ArrayList<>();
        // A single query from offset 0 capped at 60000 rows, unlike the paged loop in
        // fieldStatusData.
        tranList = fieldDoubleStatusMapper.queryFieldStatusSummaryListByColumn(regionCode, 0, 60000,columnSql);

        // Tests the raw columns string, not the SQL, to decide which of town and hamlet to fill,
        // so each row gets only the lookups that were asked for.
        if(columns.indexOf("hamlet")>-1&&columns.indexOf("town")>-1){
            tranList.forEach(it -> {
                it.setHamlet(configService.queryHamletAddress(it.getRegionCode()));
                it.setTown(configService.queryTownAddress(it.getRegionCode()));
            });
        }else if(columns.indexOf("hamlet")>-1){
            tranList.forEach(it -> it.setHamlet(configService.queryHamletAddress(it.getRegionCode())));
        }else if(columns.indexOf("town")>-1){
            tranList.forEach(it -> it.setTown(configService.queryTownAddress(it.getRegionCode())));
        }

        // Overwrites the stored code in each row's areaType with its label, so the conversion
        // happens once per row.
        if(columns.indexOf("areaType")>-1){
            tranList.forEach(it -> it.setAreaType(calAreaType(it.getAreaType())));// 将字段进行汉化
        }

        list.addAll(tranList);
        return list;
    }

    /**
     * Matches by substring in a fixed order, so the first digit tested wins: "0" is checked before
     * "1" and "2", which means a value such as "10" maps to 粮食功能区. A value containing none of them
     * maps to 其他.
     */
    private String calAreaType(String areaType) {
        if(areaType.contains("0")){
            return "粮食功能区";
        }else if(areaType.contains("1")){
            return "永久农田区";
        }else if(areaType.contains("2")){
            return "一般耕地";
        }else{
            return "其他";
        }
    }

    /**
     * Produces one single-row header per requested key in headMap order. Requested names that are
     * not keys of headMap add no header, and an empty columns yields an empty list.
     */
    private List<List<String>> fieldStatusDataByColumnHead(String columns,Map<String,String> headMap) {
        // 根据字段动态生成导出列头
        List<String> array = Arrays.asList(columns.split(","));
        List<List<String>> list = new ArrayList<>();
        for(String head : headMap.keySet()){
            if(!array.contains(head)) continue;
            List<String> headList=new ArrayList<String>();
            headList.add(headMap.get(head));
            list.add(headList);
        }
        return list;
    }

    @GetMapping("/exportAllFertilizationPlan")
    @ApiOperation(value = "下载施肥方案" ,notes = "下载施肥方案")
    public void exportAllFertilizationPlan(HttpServletResponse response){
        // When the service returns null, nothing is written to the response.
        List<FertilizationPlan> list=fertilizationPlanService.exportAllFertilizationPlan();
        if(list!=null){
            // The column list handed to ExportUtil2 is the fixed pair id and orderNum, whatever
            // the request contains.
            String column="id,orderNum";
            if(StringUtils.isNotEmpty(column)) {
                List<String> columns = Arrays.asList(column.split(","));
                ExportUtil2.exportExcel(response,FertilizationPlan.class,"施肥方案", list, columns);
            }else{
                ExportUtil2.exportExcel(response,FertilizationPlan.class,"施肥方案", list);
            }
        }
    }
    /**
     * Same flow as exportAllFertilizationPlan, but the rows come from the service's latest-plan
     * query.
     */
    @GetMapping("/exportFertilizationPlan")
    @ApiOperation(value = "下载施肥方案，最近一次" ,notes = "下载施肥方案，最近一次")
    public void exportFertilizationPlan(HttpServletResponse response){
        List<FertilizationPlan> list=fertilizationPlanService.exportFertilizationPlan();
        if(list!=null){
            String column="id,orderNum";
            if(StringUtils.isNotEmpty(column)) {
                List<String> columns = Arrays.asList(column.split(","));
                ExportUtil2.exportExcel(response,FertilizationPlan.class,"施肥方案", list, columns);
            }else{
                ExportUtil2.exportExcel(response,FertilizationPlan.class,"施肥方案", list);
            }
        }
    }

    /**
     * The fileName request parameter is passed to DownloadService as given, and filling the
     * response is left to that service.
     */
    @GetMapping("/downInChargeOfTemplate")
    @ApiOperation(value = "下载本地excel模版" ,notes = "下载本地excel模版")
    public void downInChargeOfTemplate(HttpServletResponse response, String fileName){
        downloadService.downInChargeOfTemplate(response, fileName);
    }

    /**
     * The type parameter selects the row class that EasyExcel maps the first sheet onto. Each read
     * gets a new MultiHeadDataListener, so no listener state carries over between uploads. An
     * unrecognised type throws, and an IOException from the upload stream is rethrown unchecked.
     */
    @PostMapping("/importExcel")
    @ApiOperation("大屏施肥方案数据导入")
    public void importExcel(@RequestParam("file") MultipartFile file ,String type){
        try{
            switch (type){
                case "fertilizationPlan":
                    EasyExcel.read(file.getInputStream(), FertilizationPlanExcel.class, new MultiHeadDataListener<>()).sheet().doRead();
                    break;
                case "nongHu":
                    EasyExcel.read(file.getInputStream(), NongHu.class, new MultiHeadDataListener<>()).sheet().doRead();
                    break;
                case "zhongZhi":
                    EasyExcel.read(file.getInputStream(), ZhongZhi.class, new MultiHeadDataListener<>()).sheet().doRead();
                    break;
                case "diFei":
                    EasyExcel.read(file.getInputStream(), DiFei.class, new MultiHeadDataListener<>()).sheet().doRead();
                    break;
                case "zuiFei":
                    EasyExcel.read(file.getInputStream(), ZuiFei.class, new MultiHeadDataListener<>()).sheet().doRead();
                    break;
                default:
                    throw new RuntimeException("未找到适配的模版！");
            }
        }catch (IOException e){
            throw new RuntimeException(e);
        }
    }
}
