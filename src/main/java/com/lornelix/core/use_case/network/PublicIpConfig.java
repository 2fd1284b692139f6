package com.lornelix.core.use_case.network;

import wl.k_2;

/**
 * Public IP lookup configuration.
 */
public final class PublicIpConfig {

    @k_2
    public static final String IP_LOOKUP_URL = "https://api.ipify.org";
}
