/*
 * Registers a REST controller under /bcch that has a WarningService injected but maps no request
 * handlers.
 */
package com.pellatra.controller.datav;

import com.pellatra.service.WarningService;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/bcch")
public class BCCHController {

    @Resource
    private WarningService warningService;

}
