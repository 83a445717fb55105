/*
 * Declares the task service bean, which holds only a class logger and implements no operations
 * itself.
 */
package com.pellatra.service.impl;

import com.pellatra.service.TaskService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 任务(Task)服务实现类
 */
@Service
public class TaskServiceImpl implements TaskService {
    private static final Logger log = LoggerFactory.getLogger(TaskServiceImpl.class);

}
