/*
 * A class-level annotation kept at runtime that tags a type with a code and a file name.
 */
package com.pellatra.bean.annotaion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Component
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeCode{
	String value()default "";
	/**
	 * Used when a class leaves fileName unset.
	 */
	String fileName()default "数据模板";
}
