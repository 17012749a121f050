/*
 * Annotation for methods or types, visible at runtime, that carries a business type, an operate
 * type and an optional operation note.
 */
package com.cytatia.annotation;

import com.cytatia.enumeration.BusinessType;
import com.cytatia.enumeration.OperateType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description：用于AOP成功日志记录注解
 */
@Target({ElementType.METHOD,ElementType.TYPE})//可以是方法或类型
@Retention(RetentionPolicy.RUNTIME)
public @interface LoggerAspect {
    public BusinessType businessType();
    public OperateType operateType();
	// Left out, the note is the empty string.
	public String operateDoc() default "";
}
