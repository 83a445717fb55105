/*
 * Maps GET /snfw/queryTransferLandGroup, which takes no parameters, to SNFWService and wraps its
 * result in a successful ResultVo.
 */
package com.pellatra.controller.datav.dpService;

import com.pellatra.service.SNFWService;
import com.pellatra.util.ResultVo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/snfw")
@RestController
public class SNFWController {
    @Resource
    private SNFWService snfwService;

    @GetMapping("/queryTransferLandGroup")
    public ResultVo queryTransferLandGroup() {
        return ResultVo.success(snfwService.queryTransferLandGroup());
    }
}
