package com.lornelix.core.model.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a value that holds a two-factor authentication method.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TFAMethod {}
