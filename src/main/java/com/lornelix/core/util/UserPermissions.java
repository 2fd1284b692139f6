package com.lornelix.core.util;

/** A user's v1 permissions (the user's "permissions" names, ", "-separated). */
public class UserPermissions {
    private final String permissions;

    public UserPermissions(String permissions) {
        this.permissions = permissions == null ? "" : permissions;
    }

    private boolean has(String name) {
        for (String p : permissions.split(",")) if (p.trim().equals(name)) return true;
        return false;
    }

    public boolean editCameraOnOff() { return has("edit_camera_on_off"); }
    public boolean editCameras() { return has("edit_cameras"); }
    public boolean isEditCameraLessBilling() { return has("edit_camera_less_billing"); }
    public boolean isEditAllAndAdd() { return has("edit_all_and_add"); }
    public boolean editMotionAreas() { return has("edit_motion_areas"); }
    public boolean isAccountSuperuser() { return has("is_account_superuser"); }
}
