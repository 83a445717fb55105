/*
 * Looks up a Spring bean by the code string in its TypeCode annotation and returns it as a DpBase,
 * for picking the entity that Excel data is parsed into. Spring fills the static context field
 * when it starts this component, and the static lookup reads that field afterwards.
 */
package com.pellatra.config;

import com.pellatra.bean.annotiaon.TypeCode;
import com.pellatra.bean.dp.DpBase;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 按类型编码查找用于解析excel数据的实体
 */
@Component
public class DPBeanFactory implements ApplicationContextAware {

    /**
     * Static, so getBeanByCode can be called without an instance, but only after Spring has called
     * setApplicationContext.
     */
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        DPBeanFactory.applicationContext = applicationContext;
    }

    public static DpBase getBeanByCode(String annotationValue) {
        Map<String, Object> beans = applicationContext.getBeansWithAnnotation(TypeCode.class);
        for (Object bean : beans.values()) {
            TypeCode customAnnotation = bean.getClass().getAnnotation(TypeCode.class);
            if (customAnnotation.value().equals(annotationValue)) {
                return (DpBase) bean;
            }
        }
        return null;
    }
}
