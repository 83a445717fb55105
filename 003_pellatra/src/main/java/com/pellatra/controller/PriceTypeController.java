/*
 * Saves and lists price types per company by handing request data straight to PriceTypeService and
 * wrapping what it returns in ResultVo.success.
 */
package com.pellatra.controller;

import com.pellatra.bean.PriceType;
import com.pellatra.service.PriceTypeService;
import com.pellatra.util.ResultVo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/priceType")
public class PriceTypeController {

    @Resource
    private PriceTypeService priceTypeService;

    @PostMapping(value = "/saveOrUpdatePriceType")
    public ResultVo saveOrUpdatePriceType(@RequestBody List<PriceType> priceTypeList) {
        return ResultVo.success(priceTypeService.saveOrUpdatePriceType(priceTypeList));
    }

    @GetMapping(value = "/queryPriceTypeList")
    public ResultVo queryPriceTypeList(@RequestParam(value = "companyId") Integer companyId,
                                       @RequestParam(value = "status", required = false) Integer status) {
        return ResultVo.success(priceTypeService.queryPriceTypeList(companyId, status));
    }

}
