/*
 * Serves the /depot-role endpoints for depot role records, handing each request to
 * DepotRoleService and wrapping the outcome in ResultVo. Upsert picks insert or update by whether
 * the posted JSON carries an id. The page endpoint turns a 1-based page number into a row offset
 * and splits a comma list of depot ids before querying.
 */
package com.pellatra.controller.depot;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DepotRole;
import com.pellatra.service.DepotRoleService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 果库角色配置
 */
@RestController
@Api(tags = "果库角色配置")
@RequestMapping("/depot-role")
public class DepotRoleController {

	@Autowired
	private DepotRoleService depotRoleService;

	/**
	 * 新增/修改
	 * @param data
	 */
	@PostMapping("/upsert")
	@ApiOperation(value = "新增/修改")
	public ResultVo upsertDepotRole(@RequestBody String data) {
		// The body arrives as a raw string and is mapped onto DepotRole in two fastjson steps:
		// first to a JSONObject, then to the bean.
		JSONObject jsonObject = JSONObject.parseObject(data);
		DepotRole depotRole = JSONObject.toJavaObject(jsonObject, DepotRole.class);
		// A null id means a new role; any other id goes to update, and this controller does not
		// check that the id exists.
		if (depotRole.getId() == null) {
			depotRoleService.insert(depotRole);
		} else {
			depotRoleService.update(depotRole);
		}
		return ResultVo.success();
	}

	/**
	 * 删除角色
	 * @param id
	 * @return
	 */
	@PostMapping("/del")
	@ApiOperation(value = "删除")
	public ResultVo deleteDepotRole(@RequestParam("id") Integer id) {
		depotRoleService.deleteDepotRole(id);
		return ResultVo.success();
	}

	/**
	 * 角色详情
	 * @param id
	 * @return
	 */
	@GetMapping("/detail")
	@ApiOperation(value = "角色详情")
	public ResultVo queryDepotRoleDetail(@RequestParam("id") Integer id) {
		return ResultVo.success(depotRoleService.queryDepotRoleDetail(id));
	}

	/**
	 * 获取角色列表
	 * @return
	 */
	@GetMapping("/page")
	@ApiOperation(value = "条件分页")
	public ResultVo queryDepotRolePage(@RequestParam(value = "name", required = false, defaultValue = "") String name,
										@RequestParam(value = "depotIdString", required = false, defaultValue = "") String depotIdString,
										@RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
										@RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
		// Converts the 1-based page into a row offset, so page 3 with pageSize 20 gives start 40
		// and page 1 gives 0.
		Integer start = (page - 1) * pageSize;
		// An empty string maps to an empty list because splitting "" would give one blank id;
		// "3,7" becomes ["3", "7"], kept as strings.
		List<String> depotIdList = depotIdString.equals("") ? new ArrayList<>() : Arrays.asList(depotIdString.split("\\,"));
		return ResultVo.success(depotRoleService.queryDepotRolePage(name, depotIdList, start, pageSize));
	}

}
