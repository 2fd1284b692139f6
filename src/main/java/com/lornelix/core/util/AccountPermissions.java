package com.lornelix.core.util;

/** Account flags as the legacy dashboard joins them: names of the flags set to 1, ", "-separated. */
public class AccountPermissions {
    private final String permissions;

    public AccountPermissions(String permissions) {
        this.permissions = permissions == null ? "" : permissions;
    }

    private boolean has(String name) {
        for (String p : permissions.split(",")) if (p.trim().equals(name)) return true;
        return false;
    }

    public boolean isAdvancedDisabled() { return has("is_advanced_disabled"); }
    public boolean isBillingDisabled() { return has("is_billing_disabled"); }
    public boolean isAddDeleteDisabled() { return has("is_add_delete_disabled"); }
    public boolean isDisableAllSettings() { return has("is_disable_all_settings"); }
    public boolean isRTSPEnabled() { return has("is_rtsp_cameras_enabled"); }
}
