/*
 * Declares a REST controller under /introduct whose GET /detail handler returns null, so the
 * response has no body.
 */
package com.pellatra.controller.datav;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/introduct")
@RestController
public class IntroductController {

    @GetMapping("/detail")
    public Object queryDetail() {
        return null;
    }

}
