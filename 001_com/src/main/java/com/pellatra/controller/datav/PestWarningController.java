/*
 * Registers a REST controller under /pestWarning that maps no handler methods.
 */
package com.pellatra.controller.datav;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pestWarning")
public class PestWarningController {
}
