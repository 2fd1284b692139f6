package com.lornelix.core.use_case.business_portal;

import wl.k_2;

/**
 * Business-portal viewer entry point.
 */
public final class BusinessPortalUrls {

    @k_2
    public static final String VIEWER_URL = "https://businessportal.vendor.example/#/?iframeSource=eeViewer&lang=";
}
