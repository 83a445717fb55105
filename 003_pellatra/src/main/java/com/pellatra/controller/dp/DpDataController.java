/*
 * Manages data sets keyed by a numeric type code: saving, querying, deleting, importing from Excel
 * and exporting to Excel, plus relaying a crop problem lookup to an external HTTP service. Import
 * and export both resolve the code to a DpBase subclass through DPBeanFactory, and that class
 * drives EasyExcel's column mapping in both directions. An import either replaces everything
 * stored under the code with one parent record plus one child per row, or, given a business id,
 * passes the rows on as YFGYZT_14104 nodes. Export reads back either the children or the lone
 * parent record for the code.
 */
package com.pellatra.controller.dp;

import cn.hutool.core.util.IdUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DpData;
import com.pellatra.bean.DpDataExport;
import com.pellatra.bean.annotiaon.TypeCode;
import com.pellatra.bean.bo.DpDataBo;
import com.pellatra.bean.dp.DpBase;
import com.pellatra.bean.dpBean.YFGYZT_14104;
import com.pellatra.bean.vo.DpChildrenData;
import com.pellatra.config.DPBeanFactory;
import com.pellatra.config.ExcelListenerForField;
import com.pellatra.service.DpDataService;
import com.pellatra.util.HttpSendUtil;
import com.pellatra.util.ResultVo;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * dp 数据管理
 */
@RestController
@RequestMapping("/dp/data")
public class DpDataController {

    @Resource
    private DpDataService dpDataService;

    /**
     * Base URL of the external crop problem service, read from the cropProblem.url property;
     * queryCropProblem appends its query string to it.
     */
    @Value("${cropProblem.url}")
    private String cropProblem;

    /**
     * 保存数据
     * @param dpData dp data
     * @return ResultVo
     */
    @PostMapping("/saveData")
    public ResultVo saveData(@RequestBody DpDataBo dpData) {
        return ResultVo.success(dpDataService.saveData(dpData));
    }

    @GetMapping("/queryDataByTypeCode")
    public ResultVo queryDataByTypeCode(@RequestParam("typeCode") Integer typeCode,
                                        @RequestParam(value = "businessId", required = false, defaultValue = "") String businessId) {
        return ResultVo.success(dpDataService.queryDataByTypeCode(typeCode, businessId));
    }

    /**
     * Pages by page number rather than row offset, and pageNum goes to the service as given; the
     * defaults are page 1 with up to 1000 rows.
     */
    @GetMapping("/queryDataListByTypeCode")
    public ResultVo queryDataListByTypeCode(@RequestParam("typeCode") Integer typeCode,
                                            @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                            @RequestParam(value = "pageSize", required = false, defaultValue = "1000") Integer pageSize) {
        return ResultVo.success(dpDataService.queryDataListByTypeCode(typeCode, pageNum, pageSize));
    }

    /**
     * The uuids value is passed through as one string; splitting it is left to the service.
     */
    @PostMapping("/delData")
    public ResultVo delData(@RequestParam("uuids") String uuids) {
        return ResultVo.success(dpDataService.delData(uuids));
    }

    @PostMapping("/importData")
    public void importData(@RequestParam("file") MultipartFile file,
                           @RequestParam("typeCode") String code,
                           @RequestParam(value = "businessId", required = false, defaultValue = "") String businessId,
                           @RequestParam(value = "type", defaultValue = "0", required = false) Integer type) throws IOException {
        // Resolves the type code to an instance of the matching DpBase subclass; only its class is
        // used below.
        DpBase beanByCode = DPBeanFactory.getBeanByCode(code);
        assert beanByCode != null;
        ExcelListenerForField excelListener = new ExcelListenerForField(beanByCode.getClass());
        // Reads only the first sheet, and the listener collects the rows into its list field.
        EasyExcel.read(file.getInputStream(), beanByCode.getClass(), excelListener).sheet(0).doRead();
        // Round-trips the collected rows through JSON to turn them into instances of the resolved
        // bean class.
        List<? extends DpBase> data = JSONObject.parseArray(JSONArray.toJSONString(excelListener.list)).toJavaList(beanByCode.getClass());
        // An empty sheet returns before anything is deleted, so the data already stored stays
        // untouched.
        if (data.size() == 0) {
            return;
        }
        // With type 1 and no business id, all data for the code is replaced, and the old rows are
        // deleted before the new parent is saved.
        if (type == 1 && StringUtils.isBlank(businessId)) {
            List<DpChildrenData> childrenData = new ArrayList<>();
            dpDataService.delDataByCode(code);
            DpData dpData = new DpData();
            // The parent record's data is the JSON of the last row only.
            String dataJson = JSONObject.toJSONString(data.get(data.size() - 1));
            dpData.setTypeCode(Integer.valueOf(code));
            dpData.setData(dataJson);
            dpDataService.saveParentData(dpData);
            data.forEach(d -> {
                JSONObject obj = JSONObject.parseObject(JSONObject.toJSONString(d));
                DpChildrenData dpChildrenData = new DpChildrenData();
                dpChildrenData.setUuid(IdUtil.simpleUUID());
                // Reads the parent's id after saveParentData, so the children have to be built
                // after that call.
                dpChildrenData.setParentId(dpData.getId());
                dpChildrenData.setData(JSONObject.toJSONString(d));
                dpChildrenData.setTitle(obj.getString("title"));
                dpChildrenData.setMonth(obj.getString("month"));
                // The time is cut to its first 10 characters, so a value shaped like yyyy-MM-dd
                // HH:mm:ss keeps only yyyy-MM-dd; a missing time becomes "".
                dpChildrenData.setTime(obj.getString("time") == null ? "" : obj.getString("time").length() > 10 ? obj.getString("time").substring(0, 10) : obj.getString("time"));
                dpChildrenData.setSort(obj.getString("sort"));
                dpChildrenData.setYear(obj.getString("year"));
                childrenData.add(dpChildrenData);
            });
            // All children are saved in one call, after the loop has built them.
            dpDataService.saveChildrenData(childrenData);
        } else if (StringUtils.isNotBlank(businessId)) {
            List<YFGYZT_14104> list = JSONObject.parseArray(JSONObject.toJSONString(data), YFGYZT_14104.class);
            dpDataService.saveNodeList(list,businessId,code);
        }


    }

    @SneakyThrows
    @GetMapping("/exportData")
    public void exportData(@RequestParam("typeCode") String code,
                           @RequestParam(value = "type", defaultValue = "0", required = false) Integer type,
                           @RequestParam(value = "businessId", required = false, defaultValue = "") String businessId,
                           HttpServletResponse response) {
        DpBase beanByCode = DPBeanFactory.getBeanByCode(code);
        assert beanByCode != null;
        // The download name comes from the TypeCode annotation on the resolved class.
        String fName = beanByCode.getClass().getAnnotation(TypeCode.class).fileName();
        response.setContentType("application/vnd.ms-excel");
        response.setCharacterEncoding("utf-8");
        // URLEncoder turns spaces into "+", which the filename* form of Content-Disposition does
        // not read as a space, so they are rewritten as %20.
        String fileName = URLEncoder.encode(fName, "UTF-8").replaceAll("\\+", "%20");
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");

        DpDataExport dpDataExport = dpDataService.selectExportData(code, businessId);

        // Type 0, the default, or no stored data writes a workbook that has only the header row
        // taken from the bean class.
        if (dpDataExport == null || type == 0) {
            EasyExcel.write(response.getOutputStream(), beanByCode.getClass()).sheet().doWrite(new ArrayList<>());
            return;
        }

        JSONArray array = new JSONArray();

        // Children take precedence; the parent's own data is exported only when it has no
        // children.
        if (dpDataExport.getChildrenList().size() > 0) {
            dpDataExport.getChildrenList().forEach(c -> array.add(JSONObject.parseObject(c.getData())));
        } else {
            array.add(JSONObject.parseObject(dpDataExport.getData()));
        }

        List<? extends DpBase> dataList = array.toJavaList(beanByCode.getClass());


        EasyExcel.write(response.getOutputStream(), beanByCode.getClass()).sheet().doWrite(dataList);
    }

    /**
     * 查询病虫害
     * @param cropName
     * @param companyId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @SneakyThrows
    @GetMapping("/queryCropProblem")
    public Object queryCropProblem(@RequestParam("cropName") String cropName,
                                 @RequestParam("companyId") String companyId,
                                 @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                 @RequestParam(value = "pageSize", required = false, defaultValue = "100") Integer pageSize){
        // cropName and companyId are URL-encoded, while the numeric paging values are appended as
        // they are. The external response body is returned as a plain string, not wrapped in
        // ResultVo.
        StringBuilder url = new StringBuilder();
        url.append(cropProblem);
        url.append("?cropName="+URLEncoder.encode(cropName, "UTF-8"));
        url.append("&companyId="+URLEncoder.encode(companyId, "UTF-8"));
        url.append("&pageNum="+pageNum);
        url.append("&pageSize="+pageSize);

        String result = HttpSendUtil.sendHttpGet(url.toString());
        return result;
    }



}
