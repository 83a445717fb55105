/*
 * Holds the REST base path for CMS back-office endpoints, and declares only a logger so far.
 */
package com.pellatra.controller;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * cms后台管理接口
 */
@RestController
@Api(tags = "cms后台管理模块")
@RequestMapping("/cmsManage")
public class CMSManageController {

    private static final Logger log = LoggerFactory.getLogger(CMSManageController.class);
}
