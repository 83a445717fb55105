/*
 * Serves the /depot-storage endpoints for depot stock-in and stock-out records, passing each
 * request to DepotStorageService. Except for export, each endpoint wraps the service result in
 * ResultVo. Upsert chooses insert or update by whether the posted JSON has an id. The page and
 * export endpoints take the same filters (depot name, type, variety, phone). Page also turns its
 * page number into a row offset, while export writes straight to the servlet response and returns
 * nothing.
 */
package com.pellatra.controller.depot;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DepotStorage;
import com.pellatra.service.DepotStorageService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.text.ParseException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 果库入库出库
 */
@RestController
@Api(tags = "果库入库出库")
@RequestMapping("/depot-storage")
public class DepotStorageController {

	@Autowired
	private DepotStorageService depotStorageService;

	/**
	 * 新增/修改
	 * @param data
	 * @throws ParseException
	 */
	@PostMapping("/upsert")
	@ApiOperation(value = "新增/修改")
	public ResultVo upsertDepotStorage(@RequestBody String data) throws ParseException {
		// The raw body is mapped onto DepotStorage through fastjson. The declared ParseException
		// can only come from the service calls below, since these two fastjson calls throw no
		// checked exception.
		JSONObject jsonObject = JSONObject.parseObject(data);
		DepotStorage depotStorage = JSONObject.toJavaObject(jsonObject, DepotStorage.class);
		// A null id inserts a new record; any other id is handed to update without checking that
		// it exists.
		if (depotStorage.getId() == null) {
			depotStorageService.insert(depotStorage);
		} else {
			depotStorageService.update(depotStorage);
		}
		return ResultVo.success();
	}

	/**
	 * 记录详情
	 * @param id
	 * @return
	 * @throws IOException
	 */
	@GetMapping("/detail")
	@ApiOperation(value = "记录详情")
	public ResultVo queryDepotStorageDetail(@RequestParam("id") Integer id) throws IOException {
		return ResultVo.success(depotStorageService.queryDepotStorageDetail(id));
	}

	/**
	 * 删除记录
	 * @param id
	 * @return
	 */
	@PostMapping("/del")
	@ApiOperation(value = "删除记录")
	public ResultVo deleteDepotStorage(@RequestParam("id") Integer id) {
		// The id is not checked here; success is returned as soon as the service call returns.
		depotStorageService.deleteDepotStorage(id);
		return ResultVo.success();
	}


	/**
	 * 获取入库出库列表
	 * @param depotName
	 * @param variety
	 * @param phone
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@GetMapping("/page")
	@ApiOperation(value = "条件分页")
	public ResultVo queryDepotStoragePage(@RequestParam(value = "depotName", required = false, defaultValue = "") String depotName,
										  @RequestParam(value = "type", required = false) Integer type,
										@RequestParam(value = "variety", required = false, defaultValue = "") String variety,
										@RequestParam(value = "phone", required = false, defaultValue = "") String phone,
										@RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
										@RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
		// Row offset from the 1-based page: page 2 with pageSize 20 gives start 20. Unlike the
		// string filters, which default to "", type stays null when the request leaves it out.
		Integer start = (page - 1) * pageSize;
		return ResultVo.success(depotStorageService.queryDepotStoragePage(depotName, type, variety, phone, start, pageSize));
	}

	/**
	 * 导出记录
	 * @param response
	 * @param depotName
	 * @param variety
	 * @param phone
	 * @throws IOException
	 */
	@GetMapping("/export")
	@ApiOperation(value = "记录导出")
	public void exportDepotStorage(HttpServletResponse response,
								   @RequestParam(value = "depotName", required = false, defaultValue = "") String depotName,
								   @RequestParam(value = "type", required = false) Integer type,
								   @RequestParam(value = "variety", required = false, defaultValue = "") String variety,
								   @RequestParam(value = "phone", required = false, defaultValue = "") String phone) throws IOException {
		// The service writes the export into the response itself, so this handler returns void and
		// sets no headers. Its filters match the page endpoint, minus paging.
		depotStorageService.exportDepotStorage(response, depotName, type, variety, phone);
	}

}
