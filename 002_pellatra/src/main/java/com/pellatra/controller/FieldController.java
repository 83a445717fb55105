package com.pellatra.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 地块管理controller
 */
@RestController
@RequestMapping("/field")
public class FieldController {
}
