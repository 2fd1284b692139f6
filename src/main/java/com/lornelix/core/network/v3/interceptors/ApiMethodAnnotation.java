/*
 * Declares a member-less marker annotation for methods. It is retained at run time under both the
 * Java and the Kotlin retention rules, so code can find it on a method by reflection.
 */
package com.lornelix.core.network.v3.interceptors;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets={AnnotationTarget.FUNCTION})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.METHOD})
public @interface ApiMethodAnnotation {
}
