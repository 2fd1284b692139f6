/*
 * Holds one string constant that ends in an empty lang parameter, so any text appended to it
 * becomes that parameter's value.
 */
package com.lornelix.core.use_case.business_portal;

import androidx.annotation.NonNull;

/**
 * Business-portal viewer entry point.
 */
public final class BusinessPortalUrls {

    @NonNull
    public static final String VIEWER_URL = "https://businessportal.vendor.example/#/?iframeSource=eeViewer&lang=";
}
