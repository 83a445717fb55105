/*
 * Exposes one GET endpoint under /zlb that passes a ticket and an optional login type to
 * ZLBService and wraps the service's result in a successful ResultVo.
 */
package com.pellatra.controller;

import com.pellatra.service.ZLBService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 浙里办相关接口
 */
@Api(tags = "浙里办相关接口")
@RestController
@RequestMapping("/zlb")
public class ZLBController {
	private static final Logger log = LoggerFactory.getLogger(ZLBController.class);
	
	@Autowired
	private ZLBService zlbService;
	
	@GetMapping("/ticket/certification")
	public ResultVo ticketCertification(@RequestParam("ticket") String ticket, @RequestParam(value = "loginType", required = false, defaultValue = "")String loginType) {
		// The ticket is required, so Spring rejects a request without it before this runs; a
		// missing loginType arrives as an empty string, not null.
		return ResultVo.success(zlbService.ticketCertification(ticket, loginType));
	}

}
