/*
 * Handles grain storage condition warnings: a paged, filtered list, a verify action, and a detail
 * lookup, all delegated to GrainStorageService. Each endpoint returns a ResultVo.
 */
package com.pellatra.controller.machine;

import com.pellatra.service.GrainStorageService;
import com.pellatra.util.ResultVo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/GPCWarning")
public class GPConditionWarningController {
    @Resource
    private GrainStorageService grainStorageService;

    /**
     * The optional phone, idCode and username filters default to empty strings rather than null,
     * and paging defaults to page 1 with 10 rows.
     */
    @GetMapping("/list")
    public ResultVo list(@RequestParam("roleId")String roleId, @RequestParam("status")Integer status,
                         @RequestParam(value = "phone",required = false,defaultValue = "")String phone,
                         @RequestParam(value = "idCode",required = false,defaultValue = "") String idCode,
                         @RequestParam(value = "username",required = false,defaultValue = "") String username,
                         @RequestParam(value = "pageSize",required = false,defaultValue = "10") Integer pageSize,
                         @RequestParam(value = "pageNum",required = false,defaultValue = "1") Integer pageNum){
        // pageNum is passed before pageSize, which is the reverse of the order in which they are
        // declared as request parameters.
        return ResultVo.success(grainStorageService.list(roleId,status,phone,idCode,username,pageNum,pageSize));
    }

    @PostMapping("/verify")
    public ResultVo verify(@RequestParam("id") Integer id, @RequestParam("relUnit")Integer relUnit,
                      @RequestParam("solution")String solution, @RequestParam("userId")String userId){
        // A result of 0 from the service is reported as the warning having already been verified.
        // Any other value counts as success.
        return grainStorageService.verify(id,relUnit,solution,userId)==0?ResultVo.error("预警已被核实"):
                ResultVo.success("核实成功");
    }

    @GetMapping("/warnDetail")
    public ResultVo warnDetail(@RequestParam("id")Integer id,@RequestParam("relUnit")Integer relUnit){
        // The warning is looked up by both id and relUnit, so both request parameters are
        // required.
        return ResultVo.success(grainStorageService.warnDetail(id,relUnit));
    }

}
