/*
 * Resolves a DpBase bean from the value of its TypeCode annotation. Spring hands the context to
 * this component once and it is kept in a static field, so callers can look beans up through a
 * static method without holding an instance.
 */
package com.pellatra.config;

import com.pellatra.bean.annotaion.TypeCode;
import com.pellatra.bean.dpBean.DpBase;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class DPBeanFactory implements ApplicationContextAware {

    /**
     * Static so getBeanByCode works without an instance; it stays null until Spring calls
     * setApplicationContext.
     */
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        DPBeanFactory.applicationContext = applicationContext;
    }

    public static DpBase getBeanByCode(String annotationValue) {
        // 获取标记有特定注解的所有bean
        for (Object bean : applicationContext.getBeansWithAnnotation(TypeCode.class).values()) {
            // 检查bean对应的类是否标记了我们的自定义注解，并且注解的值与传入的值匹配
            TypeCode customAnnotation = bean.getClass().getAnnotation(TypeCode.class);
            if (customAnnotation.value().equals(annotationValue)) {
                return (DpBase) bean;
            }
        }
        // Reached when no annotated bean carries the given value, so callers get null rather than
        // an exception.
        return null;
    }

}
