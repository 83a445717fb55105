/*
 * Exposes REST endpoints under /dp/temp for typed data records, each identified by a numeric type
 * code. Most endpoints pass their parameters straight to DpDataService, and two of them run the
 * machine or insect warning task on demand. The Excel import maps the sheet onto the DpBase
 * subclass registered for the code and replaces all stored data for that code. It saves one parent
 * record holding the last row and one child record per row, then passes the children to the
 * warning handler bean named after the code. Export reverses this, writing either the stored rows
 * or an empty template.
 */
package com.pellatra.controller.dvim;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DpChildrenData;
import com.pellatra.bean.DpData;
import com.pellatra.bean.DpDataBo;
import com.pellatra.bean.DpDataExport;
import com.pellatra.bean.Warning;
import com.pellatra.bean.annotaion.TypeCode;
import com.pellatra.bean.dpBean.DpBase;
import com.pellatra.config.DPBeanFactory;
import com.pellatra.config.excelhandler.ExcelListenerForField;
import com.pellatra.mapper.DpDataMapper;
import com.pellatra.mapper.WarningMapper;
import com.pellatra.service.DpDataService;
import com.pellatra.service.WaringHandleService;
import com.pellatra.task.InsectWarningTask;
import com.pellatra.task.MachineWarningTask;
import com.pellatra.util.ResultVo;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;
import org.apache.commons.collections4.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/dp/temp")
public class DpController {
    /**
     * Spring fills this with every WaringHandleService bean, keyed by bean name; importData looks
     * handlers up as "w" + typeCode, so a handler applies to a code only if its bean carries that
     * name.
     */
    @Resource
    private Map<String, WaringHandleService> map;
    @Resource
    private DpDataService dpDataService;
    /**
     * Used here only to read the stored rows of codes 60001 and 60002 for the capacity check in
     * importData.
     */
    @Resource
    private DpDataMapper dpDataMapper;

    @Resource
    private WarningMapper warningMapper;

    @Resource
    private MachineWarningTask machineWarningTask;

    @Resource
    private InsectWarningTask insectWarningTask;
    //-------------------------------------- Data --------------------------------------
    @PostMapping("/saveData")
    public ResultVo saveData(@RequestBody DpDataBo dpData){
        return ResultVo.success(dpDataService.saveData(dpData));
    }
    @GetMapping("/queryDataByTypeCode")
    public ResultVo queryDataByTypeCode(@RequestParam("typeCode")Integer typeCode,@RequestParam(value = "businessId",required = false,defaultValue = "")String businessId
            ,@RequestParam(value = "type",defaultValue = "0",required = false)Integer type,@RequestParam(value = "title",required = false,defaultValue = "")String title,
            @RequestParam(value = "sort",required = false)Integer sort,@RequestParam(value = "startTime",required = false,defaultValue = "")String startTime,
            @RequestParam(value = "endTime",required = false,defaultValue = "")String endTime,@RequestParam(value = "year",required = false,defaultValue = "")String year,
            @RequestParam(value = "month",required = false,defaultValue = "")String month,
            @RequestParam(value = "dateType",required = false)Integer dateType,@RequestParam(value = "date",required = false)String date,
            @RequestParam(value = "pageNum",required = false)Integer pageNum,
            @RequestParam(value = "pageSize",required = false)Integer pageSize
    ){
        // The service takes pageNum and pageSize before dateType and date, which is not the order
        // of the request parameters, so keep positions aligned when adding arguments.
        return ResultVo.success(dpDataService.queryDataByTypeCode(typeCode,businessId,type,title,sort,startTime,endTime,year,month,pageNum,pageSize,dateType,date));
    }

    @PostMapping("/delData")
    public ResultVo delData(@RequestParam("uuids")String uuids){
        return ResultVo.success(dpDataService.delData(uuids));
    }

    @PostMapping("/importData")
    public void importData(@RequestParam("file")MultipartFile file, @RequestParam("typeCode")String code,@RequestParam(value = "type",defaultValue = "0",required = false)Integer type) throws IOException {
        // A comma-separated code such as "60001,60002" is cut to its first entry, "60001", and
        // only that code drives the bean lookup, deletion, saving and warnings.
        if (code.contains(",")) code=code.split(",")[0];
        DpBase beanByCode = DPBeanFactory.getBeanByCode(code);
        assert beanByCode != null;
        ExcelListenerForField excelListener = new ExcelListenerForField<>(beanByCode.getClass());
        // Only the first sheet (index 0) is read; the listener gathers the parsed rows into its
        // list field.
        EasyExcel.read(file.getInputStream(),beanByCode.getClass(), excelListener).sheet(0).doRead();
        // The rows are serialized to JSON and parsed back so that they become instances of the
        // bean's concrete class.
        List<? extends DpBase> data = JSONObject.parseArray(JSONArray.toJSONString(excelListener.list)).toJavaList(beanByCode.getClass());
        // An empty sheet returns here, before the delete, so the data already stored for the code
        // is left untouched.
        if(data.size() == 0) return;
        // Deleting before saving makes an import a full replacement for the code rather than an
        // append.
        dpDataService.delDataByCode(code);
        DpData dpData = new DpData();
        // The parent keeps only the last row's JSON; the full set lives in the child records.
        String dataJson = JSONObject.toJSONString(data.get(data.size() - 1));
        dpData.setTypeCode(Integer.valueOf(code));
        dpData.setData(dataJson);
        // Each child below reads its parentId from dpData.getId() after this call, so the parent
        // save has to come first.
        dpDataService.saveParentData(dpData);
        List<DpChildrenData> childrenData=new ArrayList<>();
        data.forEach(d->{
            // Converting each row to a JSONObject lets the shared fields title, month, time, sort
            // and year be read by name whatever the bean class is; a field the class lacks comes
            // back null.
            JSONObject obj = JSONObject.parseObject(JSONObject.toJSONString(d));
            DpChildrenData dpChildrenData = new DpChildrenData();
            dpChildrenData.setUuid(IdUtil.simpleUUID());
            dpChildrenData.setParentId(dpData.getId());
            dpChildrenData.setData(JSONObject.toJSONString(d));
            dpChildrenData.setTitle(obj.getString("title"));
            dpChildrenData.setMonth(obj.getString("month"));
            // A time longer than 10 characters keeps only its first 10, so a 19-character value
            // becomes its leading 10. A value of 10 characters or fewer stays as it is, and null
            // stays null.
            dpChildrenData.setTime(obj.getString("time")==null?null:obj.getString("time").length()>10?obj.getString("time").substring(0,10):obj.getString("time"));
            dpChildrenData.setSort(obj.getString("sort"));
            dpChildrenData.setYear(obj.getString("year"));
            childrenData.add(dpChildrenData);
        });
        dpDataService.saveChildrenData(childrenData);


        //记录预警
        WaringHandleService waringHandleService = map.get("w" + code);
        if(waringHandleService != null)waringHandleService.handleWaring(childrenData);

        // Runs only for code 60001. It sums the field h over all stored rows of 60001 and of 60002
        // and inserts a warning when the first sum exceeds the second by 50 or more. For example,
        // 120 against 65 gives 55 and inserts a warning, while 120 against 80 gives 40 and inserts
        // none. Every import that meets the rule inserts another warning.
        if("60001".equals(code)) {
            List<String> hList = dpDataMapper.queryListAllWarning("60001");
            List<String> cList = dpDataMapper.queryListAllWarning("60002");
            double hSum = getSum(hList);
            double cSum = getSum(cList);
            if(hSum-cSum >= 50d) {
                // 规则设置为库容量≥50KG
                Warning warning = new Warning();
                warning.setStatus(-1);
                warning.setCompany("种植业中心");
                warning.setLeader("王晓明");
                warning.setWarningDate(DateUtil.now());
                warning.setWarningType(0);
                warning.setContent("库容量≥50KG");
                warning.setCreateTime(DateUtil.now());
                warning.setModule(7);
                warning.setRule(1);
                warningMapper.insert(warning);
            }
        }
    }

    /**
     * Parses each string as a JSON object and adds its numeric field h; fastjson's getDoubleValue
     * yields 0 for a missing h, and a null or empty list gives 0.
     */
    private double getSum(List<String> list) {
        double sum = 0d;
        if (CollectionUtils.isNotEmpty(list) && list.size()>0) {
            for (String s : list) {
                double h = JSONObject.parseObject(s).getDoubleValue("h");
                sum += h;
            }
        }
        return sum;
    }

    @SneakyThrows
    @GetMapping("/exportData")
    public void exportData(@RequestParam("typeCode")String code,@RequestParam(value = "type",defaultValue = "0",required = false)Integer type, HttpServletResponse response) {
        DpBase beanByCode = DPBeanFactory.getBeanByCode(code);
        assert beanByCode != null;
        // The download name comes from the fileName of the TypeCode annotation on the bean class.
        String fName = beanByCode.getClass().getAnnotation(TypeCode.class).fileName();
        response.setContentType("application/vnd.ms-excel");
        response.setCharacterEncoding("utf-8");
        // URLEncoder turns spaces into "+", which are swapped for %20 so that the filename* value
        // decodes back to spaces; for example "a b" becomes "a%20b".
        String fileName = URLEncoder.encode(fName, "UTF-8").replaceAll("\\+", "%20");
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
        DpDataExport dpDataExport = dpDataService.selectExportData(code);
        // With the default type 0, or with nothing stored for the code, only the header row of the
        // bean's columns is written, giving a blank template.
        if(dpDataExport == null || type == 0) {
            EasyExcel.write(response.getOutputStream(),beanByCode.getClass()).sheet().doWrite(new ArrayList<>());
            return;
        }
        JSONArray array = new JSONArray();
        // Stored children each become one row; when there are none, the parent's single data
        // object is written instead.
        if(dpDataExport.getChildrenList().size() > 0) {
            dpDataExport.getChildrenList().forEach(c-> {
                array.add(JSONObject.parseObject(c.getData()));
            });
        }else {
            array.add(JSONObject.parseObject(dpDataExport.getData()));
        }
        List<? extends DpBase> dataList = array.toJavaList(beanByCode.getClass());
        EasyExcel.write(response.getOutputStream(),beanByCode.getClass()).sheet().doWrite(dataList);
    }

    @GetMapping("/refreshMachineWarningData")
    public void refreshData(){
        // Runs the machine warning task inside this request, and the request returns once it
        // finishes.
        machineWarningTask.machineTask();
    }
    @GetMapping("/refreshInsectData")
    public void refreshInsectData(){
        insectWarningTask.insectTask();
    }

    @GetMapping("/getHomeData")
    public ResultVo getHomeData(@RequestParam(value = "dateType",required = false)Integer dateType,@RequestParam(value = "date",required = false)String date){
        // The service already builds the ResultVo, so it is returned without further wrapping.
        return dpDataService.getHomeData(dateType,date);
    }

}
