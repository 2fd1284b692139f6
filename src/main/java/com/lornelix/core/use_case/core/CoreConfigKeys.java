package com.lornelix.core.use_case.core;

import wl.k_2;

/**
 * Core configuration keys.
 */
public final class CoreConfigKeys {

    @k_2
    public static final String HTTPS_BASE_URL_KEY = "httpsBaseUrl";
}
