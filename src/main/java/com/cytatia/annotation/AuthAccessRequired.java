/*
 * Marks a method with a flag that has no elements and stays readable through reflection at
 * runtime.
 */
package com.cytatia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthAccessRequired {
}
