/*
 * Serves depot storage statistics: real-time figures, capacity and in/out summaries, paged lists
 * of both, exports of those lists, and year-by-year changes for a large display. Handlers only
 * bind query parameters, apply defaults, turn page numbers into row offsets and forward to
 * DepotDataStatisticsService. The export handlers pass the raw HttpServletResponse to the service
 * and return nothing, so any output comes from the service writing to it. Optional string filters
 * mostly default to "" while optional numeric filters and town stay null, so the service sees both
 * forms of an unset filter.
 */
package com.pellatra.controller.depot;

import com.pellatra.service.DepotDataStatisticsService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "果库数据统计")
@RequestMapping(value = "/depot-statistics")
public class DepotDataStatisticsController {

    @Autowired
    private DepotDataStatisticsService depotDataStatisticsService;

    @GetMapping(value = "/real-time")
    @ApiOperation(value = "实时数据")
    public ResultVo queryDepotStatisticsRealTime(@RequestParam(value = "depotId", required = false) Integer depotId,
                                                 @RequestParam(value = "userId", required = false, defaultValue = "") String userId) {
        return ResultVo.success(depotDataStatisticsService.queryDepotStatisticsRealTime(depotId, userId));
    }

    @GetMapping(value = "/capacity")
    @ApiOperation(value = "库容统计")
    public ResultVo queryDepotCapacityStatistics(@RequestParam(value = "timeType") Integer timeType,
                                                 @RequestParam(value = "time") String time,
                                                 @RequestParam(value = "nowSort", required = false) Integer nowSort,
                                                 @RequestParam(value = "totalSort", required = false) Integer totalSort,
                                                 @RequestParam(value = "depotId", required = false) Integer depotId,
                                                 @RequestParam(value = "town", required = false) String town, // 城镇农场
                                                 @RequestParam(value = "name", required = false, defaultValue = "") String name, // 楼号
                                                 @RequestParam(value = "userId", required = false, defaultValue = "") String userId) {
        // The argument order differs from the parameter order: userId goes before town and name to
        // match the service signature, and because all three are Strings a swap would still
        // compile.
        return ResultVo.success(depotDataStatisticsService.queryDepotCapacityStatistics(timeType, time, nowSort, totalSort, depotId, userId, town, name));
    }

    @GetMapping(value = "/capacity-list")
    @ApiOperation(value = "库容列表统计")
    public ResultVo queryDepotCapacityStatisticsList(@RequestParam(value = "timeType") Integer timeType,
                                                     @RequestParam(value = "time") String time,
                                                     @RequestParam(value = "nowSort", required = false) Integer nowSort,
                                                     @RequestParam(value = "totalSort", required = false) Integer totalSort,
                                                     @RequestParam(value = "userId", required = false, defaultValue = "") String userId,
                                                     @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                                     @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Turns the 1-based page into a row offset, e.g. page 3 with pageSize 20 gives start 40;
        // neither value is checked, so page 0 gives -20 and very large values wrap around in int
        // arithmetic before being passed on.
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(depotDataStatisticsService.queryDepotCapacityStatisticsList(timeType, time, nowSort, totalSort, userId, start, pageSize));
    }

    @GetMapping(value = "/capacity-list/export")
    @ApiOperation(value = "库容列表统计导出")
    public void exportDepotCapacityStatisticsList(HttpServletResponse response,
                                                  @RequestParam(value = "timeType") Integer timeType,
                                                  @RequestParam(value = "time") String time,
                                                  @RequestParam(value = "email", required = false, defaultValue = "") String email, // 邮箱
                                                  @RequestParam(value = "depotId", required = false) Integer depotId, // 果库id
                                                  @RequestParam(value = "nowSort", required = false) Integer nowSort, // 排序，1升序，0或者其他降序
                                                  @RequestParam(value = "totalSort", required = false) Integer totalSort, // 排序，1升序，0或者其他降序
                                                  @RequestParam(value = "userId", required = false, defaultValue = "") String userId) throws IOException { // 用户id
        // The response object goes to the service together with the filters, so whatever the
        // client receives is written there; email is "" when not supplied.
        depotDataStatisticsService.exportDepotCapacityStatisticsList(response, timeType, time, email, depotId, nowSort, totalSort, userId);
    }

    @GetMapping(value = "/storage")
    @ApiOperation(value = "出入库统计")
    public ResultVo queryDepotStorageStatistics(@RequestParam(value = "timeType") Integer timeType,
                                                @RequestParam(value = "time") String time,
                                                @RequestParam(value = "depotId", required = false) Integer depotId,
                                                @RequestParam(value = "town", required = false) String town, // 城镇农场
                                                @RequestParam(value = "name", required = false, defaultValue = "") String name, // 楼号
                                                @RequestParam(value = "userId", required = false, defaultValue = "") String userId) {
        // Here town comes before userId, the reverse of the capacity call, following this service
        // method's signature; since all are Strings the compiler would not catch a swap.
        return ResultVo.success(depotDataStatisticsService.queryDepotStorageStatistics(timeType, time, depotId, town, userId, name));
    }

    @GetMapping(value = "/storage-list")
    @ApiOperation(value = "出入库列表统计")
    public ResultVo queryDepotStorageStatisticsList(@RequestParam(value = "timeType") Integer timeType,
                                                    @RequestParam(value = "time") String time,
                                                    @RequestParam(value = "depotId", required = false) Integer depotId,
                                                    @RequestParam(value = "inSort", required = false) Integer inSort,
                                                    @RequestParam(value = "outSort", required = false) Integer outSort,
                                                    @RequestParam(value = "capacitySort", required = false) Integer capacitySort,
                                                    @RequestParam(value = "userId", required = false, defaultValue = "") String userId,
                                                    @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                                    @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Same offset calculation as the capacity list: start = (page - 1) * pageSize, e.g. 0 for
        // the default page 1 and pageSize 20.
        Integer start = (page - 1) * pageSize;
        // Three independent sort flags are forwarded, each null when absent; how they combine is
        // left to the service.
        return ResultVo.success(depotDataStatisticsService.queryDepotStorageStatisticsList(timeType, time, depotId, inSort, outSort, capacitySort, userId, start, pageSize));
    }

    @GetMapping(value = "/storage-list/export")
    @ApiOperation(value = "出入库列表统计导出")
    public void exportDepotStorageStatisticsList(HttpServletResponse response,
                                                 @RequestParam(value = "timeType") Integer timeType,
                                                 @RequestParam(value = "time") String time,
                                                 @RequestParam(value = "email", required = false, defaultValue = "") String email, // 邮箱
                                                 @RequestParam(value = "depotId", required = false) Integer depotId, // 果库id
                                                 @RequestParam(value = "inSort", required = false) Integer inSort, // 排序，1升序，0或者其他降序
                                                 @RequestParam(value = "outSort", required = false) Integer outSort, // 排序，1升序，0或者其他降序
                                                 @RequestParam(value = "capacitySort", required = false) Integer capacitySort, // 排序，1升序，0或者其他降序
                                                 @RequestParam(value = "userId", required = false, defaultValue = "") String userId) throws IOException { // 用户id
        // Follows the same export pattern as the capacity list, with the three storage sort flags
        // in place of nowSort and totalSort.
        depotDataStatisticsService.exportDepotStorageStatisticsList(response, timeType, time, email, depotId, inSort, outSort, capacitySort, userId);
    }

    @GetMapping(value = "/change-year")
    @ApiOperation(value = "大屏逐年变化接口")
    public ResultVo queryDepotStatisticsChangeYear(@RequestParam(value = "town", required = false) String town, // 城镇农场
                                                   @RequestParam(value = "name", required = false, defaultValue = "") String name) { // 楼号
        // Only town and name narrow this query; town is null when absent while name is "".
        return ResultVo.success(depotDataStatisticsService.queryDepotStatisticsChangeYear(town, name));
    }

}
