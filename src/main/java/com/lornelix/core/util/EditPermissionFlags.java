/*
 * Answers edit-permission questions by searching one flags string for fixed marker substrings.
 * Unlike AccountRestrictionFlags, there is no session fallback, so a null string denies every
 * permission.
 */
package com.lornelix.core.util;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public final class EditPermissionFlags {
    public static final int STABLE = 0;

    /**
     * When this is null or holds no marker, every check returns false.
     */
    @Nullable
    public final String flags;

    public EditPermissionFlags(@Nullable String flags) {
        this.flags = flags;
    }

    public final boolean isAccountSuperuser() {
        // Each check is a case-sensitive substring test, so a marker counts wherever it appears.
        // For example, flags "x,account_superuser" give true, but "Account_Superuser" gives false.
        return this.flags != null && kotlin.text.StringsKt.contains(this.flags, "account_superuser", false);
    }

    public final boolean canEditAllAndAdd() {
        return this.flags != null && kotlin.text.StringsKt.contains(this.flags, "is_edit_all_and_add", false);
    }

    public final boolean canEditLocationGroup() {
        return this.flags != null && kotlin.text.StringsKt.contains(this.flags, "edit_location_group", false);
    }

    public final boolean canEditCameraOnOff() {
        return this.flags != null && kotlin.text.StringsKt.contains(this.flags, "edit_camera_on_off", false);
    }

    // The legacy edit_cameras, edit_camera_less_billing and edit_motion_areas markers, read like the ones above.
    public final boolean canEditCameras() {
        return this.flags != null && kotlin.text.StringsKt.contains(this.flags, "edit_cameras", false);
    }

    public final boolean canEditCameraLessBilling() {
        return this.flags != null && kotlin.text.StringsKt.contains(this.flags, "edit_camera_less_billing", false);
    }

    public final boolean canEditMotionAreas() {
        return this.flags != null && kotlin.text.StringsKt.contains(this.flags, "edit_motion_areas", false);
    }
}
