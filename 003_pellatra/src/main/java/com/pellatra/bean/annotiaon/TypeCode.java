/*
 * Class-level marker pairing a bean with a code string and a file name. It is kept at runtime so
 * reflection can read it, and @Component makes annotated classes Spring stereotypes.
 */
package com.pellatra.bean.annotiaon;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Component
@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface TypeCode {
    String value() default "";

    // Used whenever an annotated class sets no fileName.
    String fileName() default "数据模板";
}
