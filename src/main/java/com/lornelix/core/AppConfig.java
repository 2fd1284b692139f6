/*
 * Holds fixed build settings: identifiers, version name and code, build type, environment, client
 * credentials and QA account arrays. The String, int and boolean fields are compile-time constants
 * that Java copies into callers, so changing one means rebuilding those callers.
 */
package com.lornelix.core;

public final class AppConfig {
    public static final String APPLICATION_ID = "com.example.mobileapp";
    public static final String BUILD_NUMBER = "217144";
    public static final String BUILD_TYPE = "release";
    public static final String CLIENT_ID = "<CLIENT_ID>";
    public static final String CLIENT_SECRET = "<CLIENT_SECRET>";
    public static final boolean DEBUG = false;
    public static final String ENVIRONMENT = "Prod";
    public static final String PLATFORM_ID = "OLD-ANDROID-V2";
    public static final String VERSION_NAME = "10.1.5";
    public static final String[] ALPHA_TEST_ACCOUNTS = {"qa+alpha_user@mail.example", "<PASSWORD>"};
    public static final String[] AUTOMATION_TEST_ACCOUNTS = {"qa+automation_two@mail.example", "<PASSWORD>"};
    public static final int VERSION_CODE = 10008445;
}
