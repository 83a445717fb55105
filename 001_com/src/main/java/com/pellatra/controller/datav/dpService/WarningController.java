/*
 * Serves REST endpoints under /warn for warning records and agricultural machine inspection data.
 * Most handlers pass request parameters straight to WarningService or AgriculturalMachineService
 * and either wrap the result in ResultVo.success or return the service's own ResultVo. Two
 * handlers write a file to the response instead of JSON: one builds a zip of voucher files fetched
 * over HTTP for chosen inspection records, and the other builds an Excel sheet of machine rows.
 * firstAdd reads every machine row, removes duplicates, and in one transaction inserts a warning
 * and a current-year inspection row for each machine. The controller keeps no state besides its
 * injected services and mapper.
 */
package com.pellatra.controller.datav.dpService;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.bean.ExportMachineVo;
import com.pellatra.bean.MachineExportInfo;
import com.pellatra.bean.Warning;
import com.pellatra.bean.bo.WarningBo;
import com.pellatra.bean.bo.WarningStatusBo;
import com.pellatra.mapper.AgriculturalMachineInspectMapper;
import com.pellatra.service.AgriculturalMachineService;
import com.pellatra.service.AgriserveMachineService;
import com.pellatra.service.WarningService;
import com.pellatra.util.EasyExcelUtil;
import com.pellatra.util.ResultVo;
import com.pellatra.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/warn")
@RestController
public class WarningController {
    @Resource
    private WarningService warningService;

    /**
     * Used only by firstAdd, to batch-insert the generated inspection rows.
     */
    @Autowired
    private AgriserveMachineService machineService;

    @Autowired
    private AgriculturalMachineService agriculturalMachineService;
    /**
     * This mapper is called directly, with no service in between, by both export endpoints and by
     * firstAdd.
     */
    @Autowired
    private AgriculturalMachineInspectMapper agriculturalMachineInspectMapper;

    /**
     * 批量新增和修改告警信息
     */
    @PostMapping("/saveOrUpdate")
    public ResultVo saveOrUpdate(@RequestBody List<WarningBo> list) {
        // The list goes to the service unchecked, so an empty list reaches saveOrUpdate here,
        // unlike /batchSave.
        return ResultVo.success(warningService.saveOrUpdate(list));
    }


    /**
     * dateType and date default to an empty string; Spring's conversion turns an empty value into
     * null for the Integer parameter, so the service must accept a null dateType or date, while
     * modules is mandatory.
     */
    @GetMapping("/queryWarningList")
    public ResultVo queryWarningList(@RequestParam(value = "dateType", required = false, defaultValue = "") Integer dateType,
                                     @RequestParam(name = "date", required = false, defaultValue = "") String date,
                                     @RequestParam(value = "modules") String modules,
                                     @RequestParam(value = "status", required = false) String status,
                                     @RequestParam(value = "warningType", required = false) Integer warningType,
                                     @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                     @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return ResultVo.success(warningService.queryList(dateType, date, modules, status, warningType, pageNum, pageSize));
    }

    /**
     * Takes the same parameters and defaults as queryWarningList but calls a different service
     * query, so the two lists can differ for the same filters.
     */
    @GetMapping("/queryNjWarningList")
    public ResultVo queryNjWarningList(@RequestParam(value = "dateType", required = false, defaultValue = "") Integer dateType,
                                       @RequestParam(name = "date", required = false, defaultValue = "") String date,
                                       @RequestParam(value = "modules") String modules,
                                       @RequestParam(value = "status", required = false) String status,
                                       @RequestParam(value = "warningType", required = false) Integer warningType,
                                       @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                       @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return ResultVo.success(warningService.queryNjWarningList(dateType, date, modules, status, warningType, pageNum, pageSize));
    }


    /**
     * Same parameter shape as the two list endpoints above, routed to a third service query.
     */
    @GetMapping("/queryFlWarningList")
    public ResultVo queryFlWarningList(@RequestParam(value = "dateType", required = false, defaultValue = "") Integer dateType,
                                       @RequestParam(name = "date", required = false, defaultValue = "") String date,
                                       @RequestParam(value = "modules") String modules,
                                       @RequestParam(value = "status", required = false) String status,
                                       @RequestParam(value = "warningType", required = false) Integer warningType,
                                       @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                       @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return ResultVo.success(warningService.queryFlWarningList(dateType, date, modules, status, warningType, pageNum, pageSize));
    }

    /**
     * Unlike the list endpoints, all three parameters are required here, so a request without
     * dateType or date is rejected before the service runs.
     */
    @GetMapping("/queryDataGroup")
    public ResultVo queryDataGroup(@RequestParam("modules") String modules,
                                   @RequestParam("dateType") Integer dateType,
                                   @RequestParam(name = "date") String date) {
        return ResultVo.success(warningService.queryDataGroup(modules, dateType, date));
    }

    @PostMapping("/batchSave")
    public ResultVo save(@RequestBody List<WarningBo> list) {
        // The result stays false when the body is null or empty, so the service is called only
        // with at least one item.
        Boolean aBoolean = false;
        if (list != null && list.size() > 0) {
            aBoolean = warningService.saveOrUpdate(list);
        }
        return ResultVo.success(aBoolean);
    }

    /**
     * 修改告警状态
     */
    @PostMapping("/updateStatus")
    public ResultVo updateStatus(@RequestBody WarningStatusBo bo) {
        Boolean aBoolean = false;
        // Every check must pass: a null or empty id list or a null status skips the service and
        // returns success wrapping false, not an error.
        if (bo.getIds() != null && bo.getIds().size() > 0 && bo.getStatus() != null) {
            aBoolean = warningService.updateStatus(bo);
        }
        return ResultVo.success(aBoolean);
    }

    /**
     * Takes the same required parameters as queryDataGroup but reads a different grouped result
     * from the service.
     */
    @GetMapping("/queryDataGroupResult")
    public ResultVo queryDataGroupResult(@RequestParam("modules") String modules,
                                         @RequestParam("dateType") Integer dateType,
                                         @RequestParam("date") String date) {
        return ResultVo.success(warningService.queryDataGroupResult(modules, dateType, date));
    }

    @GetMapping("/queryHomeDataGroup")
    public ResultVo queryHomeDataGroup() {
        return ResultVo.success(warningService.queryHomeDataGroup());
    }

    /**
     * All three filters are optional and reach the service as null when omitted.
     */
    @GetMapping("/queryInsectWarnCount")
    public ResultVo queryInsectWarnCount(@RequestParam(value = "warningType", required = false) Integer warningType,
                                         @RequestParam(value = "dateType", required = false) Integer dateType,
                                         @RequestParam(value = "date", required = false) String date) {
        return ResultVo.success(warningService.queryInsectWarnCount(warningType, dateType, date));
    }

    @GetMapping("/queryWarnLogs")
    public ResultVo queryWarnLogs(@RequestParam("id") Integer id) {
        // Returns the log entries that the service finds for one warning id.
        return ResultVo.success(warningService.queryWarnLogs(id));
    }


    /**
     * The inspection filters are optional, but status, state and type are required; the page size
     * defaults to 50 instead of the 10 used by the warning lists.
     */
    @GetMapping("/queryMachineInspect")
    public ResultVo queryMachineInspect(@RequestParam(name = "engineNumber", required = false) String engineNumber,
                                        @RequestParam(name = "frameNumber", required = false) String frameNumber,
                                        @RequestParam(name = "inspection", required = false) String inspection,
                                        @RequestParam(name = "registrationNumber", required = false) String registrationNumber,
                                        @RequestParam(name = "carNumber", required = false) String carNumber,
                                        @RequestParam(name = "phone", required = false) String phone,
                                        @RequestParam(name = "status") Integer status,
                                        @RequestParam(name = "state") Integer state,
                                        @RequestParam(name = "type") Integer type,
                                        @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                        @RequestParam(value = "pageSize", required = false, defaultValue = "50") Integer pageSize) {
        // The page of records and the total count come from two separate service calls, so the
        // count is not taken from the returned list.
        List<AgriserveMachineInspect> list = agriculturalMachineService.readAll(engineNumber, frameNumber, inspection, registrationNumber,
                carNumber, phone, status, state, type, pageNum, pageSize);
        // The response body is a JSON object with "list" holding the current page and "count"
        // holding the total, for the client to page with.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("list", list);
        jsonObject.put("count", agriculturalMachineService.getCount(registrationNumber, carNumber, inspection, phone, status, state, type));
        return ResultVo.success(jsonObject);
    }

    @PostMapping("/update")
    public ResultVo update(@RequestParam(name = "relId") String relId) {
        List<String> str = new ArrayList<>();
        List<Integer> collect = new ArrayList<>();
        // relId is a comma-separated list of integer ids; for example "3,7" becomes [3, 7] and "5"
        // becomes [5].
        if (relId.contains(",")) {
            String[] split = relId.split(",");
            str = Arrays.asList(split);
            for (String s : str) {
                // A non-numeric part, such as a space-padded " 7" or the empty part made by a
                // leading comma, throws NumberFormatException and nothing is updated; a trailing
                // comma is harmless because split drops trailing empty strings.
                int num = Integer.parseInt(s);
                collect.add(num);
            }
        } else {
            int num = Integer.parseInt(relId);
            collect.add(num);
        }
        // The service gets the full parsed id list in one call and the endpoint reports success
        // without a return value.
        agriculturalMachineService.update(collect);
        return ResultVo.success();
    }

    @GetMapping("/queryOne")
    public ResultVo queryOne(@RequestParam("id") Integer id) {
        // Calls the same service method as /queryWarnLogs, so both paths return the same data for
        // an id.
        return ResultVo.success(warningService.queryWarnLogs(id));
    }

    @GetMapping("/export")
    public void exportData(@RequestParam("relId") String relId, HttpServletResponse response) throws IOException {
        List<String> str = new ArrayList<>();
        List<Integer> collect = new ArrayList<>();
        // Parses relId in the same way as /update, so the same format rules and
        // NumberFormatException cases apply.
        if (relId.contains(",")) {
            String[] split = relId.split(",");
            str = Arrays.asList(split);
            for (String s : str) {
                int num = Integer.parseInt(s);
                collect.add(num);
            }
        } else {
            int num = Integer.parseInt(relId);
            collect.add(num);
        }
        // Each returned row carries a voucher field that holds one file URL or several URLs joined
        // by commas.
        List<ExportMachineVo> list = agriculturalMachineInspectMapper.readAllByIds(collect);
        // The zip is named after the current time in milliseconds, so two downloads made in the
        // same millisecond get the same name.
        String downloadFilename = System.currentTimeMillis() + ".zip";
        downloadFilename = URLEncoder.encode(downloadFilename, "UTF-8");
        response.setContentType("application/octet-stream");
        // Content-Disposition 首部指示回复的内容该以何种形式展示，
        response.setHeader("Content-Disposition", "attachment;filename=" + downloadFilename);
        // The zip wraps the servlet output stream, so entries are sent to the client as they are
        // written, and closing it in the finally block also closes the response stream.
        ZipOutputStream zos = new ZipOutputStream(response.getOutputStream());
        try {
        // The counter is shared by every record and every voucher and is pre-incremented, so entry
        // names end in 1, 2, 3 and so on across the whole zip.
        int i = 0;
        for (ExportMachineVo string : list) {
            // Rows that are null or have an empty voucher add nothing to the zip.
            if (!Objects.isNull(string) && StringUtils.isNotEmpty(string.getVoucher())) {
                if (string.getVoucher().contains(",")) {
                    String[] split = string.getVoucher().split(",");
                    for (int num = 0; num < split.length; num++) {
                        String voucher = split[num];
                        URL url = new URL(voucher);
                        HttpURLConnection urlcon = (HttpURLConnection) url.openConnection();
                        try {
                            // Reading header 0 sends the request and returns the status line; an
                            // empty status line means no entry is written for that URL.
                            String message = urlcon.getHeaderField(0);
                            //状态行不为空
                            if (StringUtils.isNotEmpty(message)) {
                                //状态行以 "HTTP/1.1 404" 开头则跳过
                                if (message.startsWith("HTTP/1.1 404"))
                                    continue;
                                // The extension is the text after the last dot, so ".../a.png"
                                // gives "png"; a URL with no dot uses the whole string as the
                                // extension.
                                String format = voucher.substring(voucher.lastIndexOf(".") + 1);
                                // With car type "T", frame number "F9" and counter 3, the entry is
                                // "T_F93.png"; a blank frame number gives "T3.png". putNextEntry
                                // also closes the previous entry.
                                zos.putNextEntry(new ZipEntry((StringUtils.isNotBlank(string.getFrameNumber()) ? (string.getCarType() + "_" + string.getFrameNumber() + ++i) : (string.getCarType() + ++i)) + "." + format));

                                InputStream fis = urlcon.getInputStream();
                                // The inner finally closes the download stream even when writing
                                // to the zip fails, and the outer finally disconnects even when
                                // the 404 check skips the URL.
                                try {
                                    /** 从输入流读取到的字节 */
                                    byte[] buffer = new byte[1024];
                                    int r = 0;
                                    // Copies the download into the current zip entry in chunks of
                                    // up to 1024 bytes until read returns -1 at end of stream.
                                    while ((r = fis.read(buffer)) != -1) {
                                        zos.write(buffer, 0, r);
                                    }
                                } finally {
                                    fis.close();
                                }
                            }
                        } finally {
                            urlcon.disconnect();
                        }
                    }
                } else {
                    // A voucher without commas is handled as one URL, with the same 404 skip and
                    // the same entry naming as the multi-URL branch.
                    URL url = new URL(string.getVoucher());
                    HttpURLConnection urlcon = (HttpURLConnection) url.openConnection();
                    String message = urlcon.getHeaderField(0);
                    //状态行不为空
                    if (StringUtils.isNotEmpty(message)) {
                        //状态行以 "HTTP/1.1 404" 开头则跳过
                        if (message.startsWith("HTTP/1.1 404"))
                            continue;
                        String format = string.getVoucher().substring(string.getVoucher().lastIndexOf(".") + 1);
                        zos.putNextEntry(new ZipEntry((StringUtils.isNotBlank(string.getFrameNumber()) ? (string.getCarType() + "_" + string.getFrameNumber() + ++i) : (string.getCarType() + ++i)) + "." + format));

                        InputStream fis = urlcon.getInputStream();
                        /** 从输入流读取到的字节 */
                        byte[] buffer = new byte[1024];
                        int r = 0;
                        while ((r = fis.read(buffer)) != -1) {
                            zos.write(buffer, 0, r);
                        }
                        fis.close();
                    }
                }
            }
        }
        // Flushing after the last entry pushes buffered bytes to the client before close writes
        // the zip's closing data.
        zos.flush();
        } finally {
            zos.close();
        }


    }

    /**
     * Returns the service's ResultVo as is instead of wrapping it in success; dateType defaults to
     * 1 while type and date are required.
     */
    @GetMapping("/getDetail")
    public ResultVo getDetail(@RequestParam("type") Integer type,
                              @RequestParam(value = "dateType", defaultValue = "1") Integer dateType,
                              @RequestParam("date") String date) {
        return agriculturalMachineService.getDetail(type, dateType, date);
    }

    @GetMapping("/getAllMachineNum")
    public ResultVo getAllMachineNum(@RequestParam(value = "dateType", defaultValue = "1") Integer dateType,
                                     @RequestParam("date") String date) {
        // Like getDetail, the service builds the whole response for the given date range.
        return agriculturalMachineService.getAllMachineNum(dateType, date);
    }

    /**
     * 获取各类型农机占比
     */
    @GetMapping("/getProportion")
    public ResultVo getProportion(@RequestParam(value = "dateType", defaultValue = "1") Integer dateType,
                                  @RequestParam("date") String date) {
        // Passes the date range through; the service computes the share of each machine type.
        return agriculturalMachineService.getProportion(dateType, date);
    }


    /**
     * 查询各行政区域农机作业数量
     */
    @GetMapping("/getAreaNum")
    public ResultVo getAreaNum(@RequestParam(value = "dateType", defaultValue = "1") Integer dateType,
                               @RequestParam("date") String date,
                               @RequestParam(value = "regionCode", required = false) String regionCode) {
        // regionCode is optional and reaches the service as null when omitted.
        return agriculturalMachineService.getAreaNum(dateType, date, regionCode);
    }

    @GetMapping("/getAreaList")
    public ResultVo getAreaList(@RequestParam(value = "dateType", defaultValue = "1") Integer dateType,
                                @RequestParam("date") String date,
                                @RequestParam("regionCode") String regionCode,
                                @RequestParam(required = false, defaultValue = "", value = "types") String types) {
        // An empty types value gives an empty list, and "a,b" gives ["a", "b"]; the list from
        // Arrays.asList is fixed-size, so the service cannot add to or remove from it.
        List<String> machineTypeList = types.equals("") ? new ArrayList<>() : Arrays.asList(types.split(","));
        return agriculturalMachineService.getAreaList(dateType, date, regionCode, machineTypeList);
    }


    @GetMapping("/getOneInsectWarning")
    public ResultVo getOneInsectWarning(@RequestParam("id") Integer id) {
        // These three insect and recycle handlers return the service's ResultVo directly, while
        // getCultivatedLandWarnLogs below wraps its result in success.
        return warningService.getOneInsectWarning(id);
    }

    @GetMapping("/getOneInsectDetail")
    public ResultVo getOneInsectDetail(@RequestParam("dateType") Integer dateType,
                                       @RequestParam("date") String date) {
        return warningService.getOneInsectDetail(dateType, date);
    }

    @GetMapping("/getOneRecycleWarning")
    public ResultVo getOneRecycleWarning(@RequestParam("id") Integer id) {
        return warningService.getOneRecycleWarning(id);
    }

    @GetMapping("/getCultivatedLandWarnLogs")
    public ResultVo getCultivatedLandWarnLogs(@RequestParam("id") Integer id) {
        return ResultVo.success(warningService.getCultivatedLandWarnLogs(id));
    }

    @GetMapping("/exportMachineInfo")
    public void exportMachineInfo(HttpServletResponse response, @RequestParam(value = "date", required = false) String date,
                                  @RequestParam(value = "status", required = false) Integer status) throws IOException {
        // The mapper is called with null for the date, and the request's date is instead handed to
        // MachineExportInfo.handle, which builds the rows written to the sheet.
        List<MachineExportInfo> list = agriculturalMachineInspectMapper.findByDate(null, status);
        // Writes the converted rows to the response as an Excel file with a fixed header taken
        // from MachineExportInfo, under the given file and sheet names.
        EasyExcelUtil.createFixedHeadFile(response, "农机信息数据", MachineExportInfo.class,
                "农机信息", MachineExportInfo.handle(list, date));
    }

    /**
     * Every warning insert and the batch insert of inspection rows below run in one Spring
     * transaction, so an exception in any of them rolls back all of them.
     */
    @Transactional
    @GetMapping("/firstAdd")
    public ResultVo firstAdd() {
        List<MachineExportInfo> list = agriculturalMachineInspectMapper.findByDate(null, null);
        // Types "0", "2", "3" and "4" are deduplicated by frame number, and when two rows share a
        // frame number the first one read is kept.
        Collection<MachineExportInfo> tljList = list.stream().filter(info -> "0".equals(info.getType()) || "2".equals(info.getType())
                || "4".equals(info.getType()) || "3".equals(info.getType()))
                .collect(Collectors.toMap(MachineExportInfo::getFrameNumber, p -> p, (p1, p2) -> p1)).values();
        // Type "1" rows are deduplicated by engine number instead; rows of any other type are
        // dropped entirely.
        Collection<MachineExportInfo> wrjList = list.stream().filter(info -> "1".equals(info.getType()))
                .collect(Collectors.toMap(MachineExportInfo::getEngineNumber, p -> p, (p1, p2) -> p1)).values();
        // Machines are added in map iteration order, not query order, first the frame-number group
        // and then the engine-number group.
        ArrayList<MachineExportInfo> machineExportInfos = new ArrayList<>();
        machineExportInfos.addAll(tljList);
        machineExportInfos.addAll(wrjList);
        // Each machine gets one warning with status -1, module 6, fixed company and leader
        // strings, and relId set to the machine's id.
        machineExportInfos.forEach(info -> {
            Warning warning = new Warning();
            warning.setStatus(-1);
            warning.setCompany("农机发展中心");
            warning.setLeader("张三");
            // Types 0 and 2 get warning type 0 and rule 1; types 1, 3 and 4 get warning type 1 and
            // rule 2. Integer.parseInt is safe here because the filters only let numeric type
            // strings through.
            warning.setWarningType(Integer.parseInt(info.getType()) == 0 || Integer.parseInt(info.getType()) == 2 ? 0 : 1);
            warning.setRelId(Integer.toString(info.getId()));
            // The content is a type label followed by the frame number and a fixed text; types 0
            // to 3 each have their own label, and type 4 falls to the last branch.
            warning.setContent(new StringBuilder().append(Integer.parseInt(info.getType()) == 0 ? "拖拉机" :
                    (Integer.parseInt(info.getType()) == 1 ? "插秧机" :
                            (Integer.parseInt(info.getType()) == 2 ? "收割机" :
                                    (Integer.parseInt(info.getType()) == 3 ? "烘干机" : "无人机")))).append(info.getFrameNumber()).append("已经超过一年未年检")
                    .toString());
            warning.setModule(6);
            warning.setRule(Integer.parseInt(info.getType()) == 0 || Integer.parseInt(info.getType()) == 2 ? 1 : 2);
            // Warnings are inserted one at a time, and an exception from any insert stops the loop
            // and triggers the rollback.
            warningService.insertOne(warning);
        });

        //新增农机年检数据
        List<AgriserveMachineInspect> inspectList = machineExportInfos.stream().map(inspect -> {
            AgriserveMachineInspect result = new AgriserveMachineInspect();
            result.setMachineId(Integer.toString(inspect.getId()));
            // The inspection year is the current year as four digits, taken when the row is built,
            // and both flags start at 0.
            result.setInspection(new SimpleDateFormat("yyyy").format(new Date()));
            result.setIsInspect(0);
            result.setIsSign(0);
            return result;
        }).collect(Collectors.toList());
        // All inspection rows are inserted in a single batch after all warnings, still inside the
        // same transaction.
        machineService.batchInsert(inspectList);
        return ResultVo.success();
    }


}
