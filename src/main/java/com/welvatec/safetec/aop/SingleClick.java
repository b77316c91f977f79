package com.welvatec.safetec.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a click handler whose repeated clicks within {@link #value()} ms on the same view are dropped.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {

    /** The interval, in ms, within which a second click is dropped. */
    long value() default 1000;
}
