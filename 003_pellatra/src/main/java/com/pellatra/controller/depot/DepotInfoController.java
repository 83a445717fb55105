/*
 * Manages depot records and their rooms: create or update, disable or delete, detail, paged and
 * full lists, and user-scoped lookups for web and mobile clients. Write handlers choose the
 * service call by whether an optional parameter is present (an id for insert versus update, a
 * status for disable versus delete) and return success without data. Read handlers return the
 * DepotInfoService result directly. Paged endpoints turn the 1-based page into a row offset before
 * calling the service.
 */
package com.pellatra.controller.depot;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DepotInfo;
import com.pellatra.service.DepotInfoService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "果库信息")
@RequestMapping(value = "/depot-info")
public class DepotInfoController {

    @Autowired
    private DepotInfoService depotInfoService;

    @PostMapping(value = "/upsert")
    @ApiOperation(value = "新增/修改")
    public ResultVo upsertDepotInfo(@RequestBody String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        DepotInfo depotInfo = JSONObject.toJavaObject(jsonObject, DepotInfo.class);
        // Whether the body carries an id decides the path: {"name":"A"} inserts a new depot, while
        // {"id":5,"name":"A"} updates depot 5.
        if (depotInfo.getId() == null) {
            depotInfoService.insert(depotInfo);
        } else {
            depotInfoService.update(depotInfo);
        }
        return ResultVo.success();
    }

    @PostMapping(value = "/del")
    @ApiOperation(value = "删除/停用")
    public ResultVo disableOrDelDepotInfo(@RequestParam(value = "id") Integer id,
                                          @RequestParam(value = "status", required = false) Integer status) {
        // Any supplied status, 0 included, goes to disableDepotInfo together with the id; only an
        // omitted status leads to deleteDepotInfo.
        if (status != null) {
            depotInfoService.disableDepotInfo(id, status);
        } else {
            depotInfoService.deleteDepotInfo(id);
        }
        return ResultVo.success();
    }

    @GetMapping(value = "/detail")
    @ApiOperation(value = "果库详情")
    public ResultVo queryDepotInfoDetail(@RequestParam(value = "id") Integer id,
                                         @RequestParam(value = "userId", required = false, defaultValue = "") String userId) {
        // userId defaults to "" and is passed along with the id.
        return ResultVo.success(depotInfoService.queryDepotInfoDetail(id, userId));
    }

    @GetMapping(value = "/page")
    @ApiOperation(value = "条件分页")
    public ResultVo queryDepotInfoPage(@RequestParam(value = "name", required = false, defaultValue = "") String name, // 名称
                                       @RequestParam(value = "type", required = false, defaultValue = "") String type, // 类型
                                       @RequestParam(value = "phone", required = false, defaultValue = "") String phone, // 联系方式
                                       @RequestParam(value = "status", required = false) Integer status, // 状态
                                       @RequestParam(value = "town", required = false) String town,
                                       @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                       @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Offset example: page 2 with pageSize 20 gives start 20; status and town stay null when
        // absent, while name, type and phone become "".
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(depotInfoService.queryDepotInfoPage(name, type, phone, status, town, start, pageSize));
    }

    @GetMapping(value = "/list")
    @ApiOperation(value = "果库列表")
    public ResultVo queryDepotInfoList() {
        // Takes no filters or paging, so the service alone decides which depots are listed.
        return ResultVo.success(depotInfoService.queryDepotInfoList());
    }

    @PostMapping(value = "/upsert-room")
    @ApiOperation(value = "新增/修改房间")
    public ResultVo updateDepotRoomInfo(@RequestParam(value = "depotId", required = false) Integer depotId,
                                        @RequestParam(value = "id", required = false) Integer id,
                                        @RequestParam(value = "name") String name) {
        // Inserts when id is absent, using depotId, which is optional itself and may reach the
        // service as null; an update uses only id and name and ignores depotId.
        if (id == null) {
            depotInfoService.insertDepotRoomInfo(depotId, name);
        } else {
            depotInfoService.updateDepotRoomInfo(id, name);
        }
        return ResultVo.success();
    }

    @PostMapping(value = "/del-room")
    @ApiOperation(value = "删除房间")
    public ResultVo deleteDepotRoom(@RequestParam(value = "id") Integer id) {
        // Rooms are removed by their own id, with no depot id involved.
        depotInfoService.deleteDepotRoom(id);
        return ResultVo.success();
    }

    @GetMapping(value = "/list-room")
    @ApiOperation(value = "房间列表")
    public ResultVo queryDepotRoomList(@RequestParam(value = "depotId") Integer depotId) {
        // depotId is required, so rooms are always listed for one depot at a time.
        return ResultVo.success(depotInfoService.queryDepotRoomList(depotId));
    }

    @GetMapping(value = "/list-role")
    @ApiOperation(value = "查询用户所能看到的果库")
    public ResultVo queryDepotInfoByUserId(@RequestParam(value = "userId") String userId,
                                           @RequestParam(value = "depotName", required = false, defaultValue = "") String depotName,
                                           @RequestParam(value = "name", required = false, defaultValue = "") String name,
                                           @RequestParam(value = "town", required = false, defaultValue = "") String town) {
        // The service takes depotName, town and name in that order, which differs from the
        // parameter order; all are Strings, so a swap would compile. town defaults to "" here,
        // unlike the /page endpoint, where it stays null.
        return ResultVo.success(depotInfoService.queryDepotInfoByUserId(userId, depotName, town, name));
    }

    @GetMapping(value = "/page-role")
    @ApiOperation(value = "移动端果库分页")
    public ResultVo queryDepotInfoPageByApp(@RequestParam(value = "userId", required = false, defaultValue = "") String userId,
                                            @RequestParam(value = "lng", required = false) Double lng,
                                            @RequestParam(value = "lat", required = false) Double lat,
                                            @RequestParam(value = "name", required = false, defaultValue = "") String name, // 名称
                                            @RequestParam(value = "capacity", required = false, defaultValue = "") String capacity, // 库容
                                            @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                            @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Offset as in /page, e.g. page 3 with pageSize 20 gives 40; lng and lat stay null when
        // absent, and capacity is a string filter that defaults to "".
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(depotInfoService.queryDepotInfoPageByApp(userId, lng, lat, name, capacity, start, pageSize));
    }

}
