/*
 * Answers feature questions by testing a device's permission string for single-character flags,
 * and several checks combine flags. Matching is case-sensitive. The download check also reads the
 * signed-in user's email through CoreHolder, so CoreHolder.holder must be set before
 * isCreateDownloadsAvailable or isDemo is called.
 */
package com.lornelix.core.util

import com.lornelix.core.model.user.User

/**
 * Checks single-character permission flags of a device.
 * An empty permission string allows live video, preview and downloads.
 */
class DevicePermissions(val permissions: String) {

    fun isDeviceLiveVideoAvailable() =
        permissions.isEmpty() || permissions.contains(PERM_LIVE_STREAMS)

    fun isDevicePreviewAvailable() =
        permissions.isEmpty() || permissions.contains(PERM_PREVIEW)

    fun isCreateDownloadsAvailable() =
        (permissions.isEmpty() || permissions.contains(PERM_CREATE_DOWNLOADS)) && !isDemo()

    /**
     * True only when live video and every update flag are absent; an empty string grants live
     * video, so this is false for it.
     */
    fun areMoreOptionsNull() = !isDeviceLiveVideoAvailable() && !isDeviceUpdateAvailable()

    fun isDeviceHistoryAvailable() =
        permissions.contains(PERM_HISTORY)

    /**
     * Any one of these five flags is enough, and 'S' here is a different flag from the live-stream
     * "s".
     */
    fun isDeviceUpdateAvailable() =
        permissions.contains(PERM_MODIFY_SETTINGS) ||
                permissions.contains(PERM_PTZ_EDIT) ||
                permissions.contains(PERM_EDIT_MOTION) ||
                permissions.contains(PERM_CAM_ON_OFF) ||
                permissions.contains(PERM_RESPONDER)

    /**
     * Both flags are required; either one alone gives false.
     */
    fun isAllCamerasOnOffAvailable() =
        permissions.contains(PERM_ADD_DEL) && permissions.contains(PERM_CAM_ON_OFF)

    fun isCreateLayoutAvailable() =
        permissions.contains(PERM_CREATE_LAYOUT)

    fun isDeleteLayoutAvailable() =
        permissions.contains('D')

    fun isModifyLayoutAvailable() =
        permissions.contains('W')

    fun isViewLayoutAvailable() =
        permissions.contains('R')

    /**
     * Uses the same 'S' character as PERM_MODIFY_SETTINGS, so one flag answers both checks.
     */
    fun isShareLayoutAvailable() =
        permissions.contains('S')

    // True when neither modify (W) nor delete (D) layout permission is present
    fun isViewLayoutAvailableOnly() =
        (isViewLayoutAvailable() && !isModifyLayoutAvailable() && !isDeleteLayoutAvailable()) ||
                (!isViewLayoutAvailable() && !isModifyLayoutAvailable() && !isDeleteLayoutAvailable())

    /**
     * Demo only when the signed-in user's email equals the fixed demo address exactly; a null user
     * or a blank email is never demo.
     */
    fun isDemo(): Boolean {
        val user = CoreHolder.holder.user
        val email = user?.email
        return !email.isNullOrBlank() && email == DEMO_EMAIL
    }

    companion object {
        /**
         * These three flags are one-character Strings checked with contains(String); the rest are
         * Chars.
         */
        val PERM_LIVE_STREAMS = "s"
        val PERM_PREVIEW = "p"
        val PERM_CREATE_DOWNLOADS = "c"
        val PERM_HISTORY = 'h'
        val PERM_MODIFY_SETTINGS = 'S'
        val PERM_PTZ_EDIT = 'Z'
        val PERM_EDIT_MOTION = 'g'
        val PERM_CAM_ON_OFF = 'f'
        val PERM_RESPONDER = 'F'
        val PERM_ADD_DEL = 'A'
        val PERM_CREATE_LAYOUT = 'Y'
        private const val DEMO_EMAIL = "demo-account@vendor.example"
    }
}
