/*
 * Serves crop and variety management: save, filtered list, children of a parent within a company,
 * update or delete flag, and parent-name lookup. All calls are delegated to CropManageService and
 * wrapped in ResultVo. Only updateCropManage inspects the service result before replying.
 */
package com.pellatra.controller;

import com.pellatra.bean.CropCase;
import com.pellatra.bean.CropManage;
import com.pellatra.service.CropManageService;
import com.pellatra.util.ResultVo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 二级作物 品种管理接口
 */
@RestController
@RequestMapping("/cropManage")
public class CropManageController {

    @Resource
    private CropManageService cropManageService;

    @PostMapping(value = "/saveCropManage")
    public ResultVo saveCropManage(@RequestBody CropManage cropManage) {
        return ResultVo.success(cropManageService.saveCropManage(cropManage));
    }

    @PostMapping(value = "/queryCropManageList")
    public ResultVo queryCropManageList(@RequestBody CropCase cropCase) {
        return ResultVo.success(cropManageService.queryCropManageList(cropCase));
    }

    /**
     * Both companyId and id are required Integers, so a request missing either one is rejected
     * before the service is called.
     */
    @GetMapping(value = "/queryCropManageByParentId")
    public ResultVo queryCropManageByParentId(@RequestParam("companyId") Integer companyId,
                                              @RequestParam("id") Integer id){
        return ResultVo.success(cropManageService.queryCropManageByParentId(companyId,id));
    }

    /**
     * name defaults to an empty string when omitted, while isDelete stays null. Both are passed to
     * the service as received, together with the required id.
     */
    @PostMapping(value = "/updateCropManage")
    public ResultVo updateCropManage(@RequestParam(value = "name",required = false,defaultValue = "") String name,
                                      @RequestParam(value = "isDelete",required = false) Integer isDelete,
                                      @RequestParam("id") Integer id) {
        Integer integer = cropManageService.updateCropManage(name, isDelete, id);
        // A result of zero or less is reported with the has-children message when a delete flag
        // was sent, and with a general update failure message otherwise.
        if (integer > 0){
            // A positive count from the service is returned itself as the success payload.
            return ResultVo.success(integer);
        }else if (isDelete == null){
            return ResultVo.error("更新失败！");
        }else {
            return ResultVo.error("包含子级无法删除！");
        }
    }

    @GetMapping(value = "/queryCropManageCropName")
    public ResultVo queryCropManageParentName(@RequestParam("id") Integer id){
        return ResultVo.success(cropManageService.queryCropManageParentName(id));
    }
}
