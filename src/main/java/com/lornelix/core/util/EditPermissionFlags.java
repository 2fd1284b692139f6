package com.lornelix.core.util;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public final class EditPermissionFlags {
    public static final int STABLE = 0;

    @Nullable
    public final String flags;

    public EditPermissionFlags(@Nullable String flags) {
        this.flags = flags;
    }

    public final boolean isAccountSuperuser() {
        String str = this.flags;
        // Substring test, so any flags text containing this marker counts, whatever separators
        // surround it.
        return str != null && kotlin.text.StringsKt.contains(str, "account_superuser", false);
    }

    public final boolean canEditAllAndAdd() {
        String str = this.flags;
        // Null flags give false; otherwise true when the marker text appears anywhere.
        return str != null && kotlin.text.StringsKt.contains(str, "is_edit_all_and_add", false);
    }

    public final boolean canEditLocationGroup() {
        String str = this.flags;
        return str != null && kotlin.text.StringsKt.contains(str, "edit_location_group", false);
    }

    /**
     * Null flags give false; otherwise true when the marker text appears anywhere.
     */
    public final boolean canEditCameraOnOff() {
        String str = this.flags;
        return str != null && kotlin.text.StringsKt.contains(str, "edit_camera_on_off", false);
    }

    // The legacy edit_cameras, edit_camera_less_billing and edit_motion_areas markers, read like the ones above.
    public final boolean canEditCameras() {
        String str = this.flags;
        return str != null && kotlin.text.StringsKt.contains(str, "edit_cameras", false);
    }

    public final boolean canEditCameraLessBilling() {
        String str = this.flags;
        return str != null && kotlin.text.StringsKt.contains(str, "edit_camera_less_billing", false);
    }

    public final boolean canEditMotionAreas() {
        String str = this.flags;
        return str != null && kotlin.text.StringsKt.contains(str, "edit_motion_areas", false);
    }
}
