/*
 * Exposes GET endpoints under /zjxcdn. Two pass paging values and an identifier to
 * AgriculturalWasteService and wrap the JSON it returns in ResultVo.success. The /test endpoint
 * makes one signed POST through NfHttpUtils, using the path, parameters, API id, key, signature
 * and time supplied by the caller.
 */
package com.pellatra.controller.zjxcdn;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.service.AgriculturalWasteService;
import com.pellatra.util.NfHttpUtils;
import com.pellatra.util.ResultVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/zjxcdn")
public class AgriculturalWasteController {

    @Autowired
    private AgriculturalWasteService agriculturalWasteService;

    @GetMapping("/nfgjdxx")
    public ResultVo nfgjdxx(@RequestParam("page")Integer page,@RequestParam("size")Integer size,@RequestParam("tyshxxdm")String tyshxxdm) {
        // page and size are passed through unchanged; whatever JSON the service returns is wrapped
        // as a success.
        JSONObject jsonObject = agriculturalWasteService.nfgjdxx(page,size,tyshxxdm);
        return ResultVo.success(jsonObject);
    }

    @GetMapping("/nfhsdxx")
    public ResultVo nfhsdxx(@RequestParam("page")Integer page,@RequestParam("size")Integer size,@RequestParam("qiybh")String qiybh) {
        JSONObject jsonObject = agriculturalWasteService.nfhsdxx(page,size,qiybh);
        return ResultVo.success(jsonObject);
    }

    /**
     * @Description: 直接转发一次带签名的接口请求，用于测试
     */
    @GetMapping("/test")
    public ResultVo nfhsdxx(@RequestParam("path")String path,@RequestParam("param")String param,
                            @RequestParam("apiId")String apiId,@RequestParam("appKey")String appKey,
                            @RequestParam("signature")String signature,@RequestParam("time")Long time) {
        // This is an overload of nfhsdxx above; Spring routes to it by the /test path, not by its
        // name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = NfHttpUtils.doPostNf(path,param.toString(),apiId, appKey, signature, time);
        } catch (Exception e) {
            // Every exception from the call, checked or not, is rethrown unchecked, so the request
            // fails instead of returning the empty object created above.
            throw new RuntimeException(e);
        }
        return ResultVo.success(jsonObject);
    }

}
