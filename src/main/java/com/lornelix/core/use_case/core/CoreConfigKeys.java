/*
 * One string key constant, whose literal javac inlines into each class that uses it.
 */
package com.lornelix.core.use_case.core;

import androidx.annotation.NonNull;

/**
 * Core configuration keys.
 */
public final class CoreConfigKeys {

    @NonNull
    public static final String HTTPS_BASE_URL_KEY = "httpsBaseUrl";
}
