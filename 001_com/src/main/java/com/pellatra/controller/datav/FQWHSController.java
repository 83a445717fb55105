/*
 * Maps GET /fqwhs/queryWarningScale to WarningService.queryWarningScale and wraps its result in a
 * successful ResultVo.
 */
package com.pellatra.controller.datav;

import com.pellatra.service.WarningService;
import com.pellatra.util.ResultVo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/fqwhs")
public class FQWHSController {

    @Resource
    private WarningService warningService;

    /**
     * 查询预警程度
     */
    @GetMapping("/queryWarningScale")
    public ResultVo queryWarningScale(@RequestParam("dateType") Integer dateType, @RequestParam("date") String date) {
        // Both parameters are required, and a dateType that cannot be converted to an Integer
        // fails in Spring's binding before the service is called.
        return ResultVo.success(warningService.queryWarningScale(dateType, date));
    }

}
