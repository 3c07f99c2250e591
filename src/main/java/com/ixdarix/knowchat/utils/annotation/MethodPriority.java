/*
 * Marks a method with a single int priority value, retained at runtime so reflection can read it.
 */
package com.ixdarix.knowchat.utils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodPriority {
    int value();
}
