/*
 * Turns two permission strings into flags at construction and combines them with the session's
 * user and a per-camera CameraEffectivePermissions into yes/no answers. The restriction flags
 * never change. Two edit flags can be overwritten through setters. Methods that read
 * sessionManager look the user up on each call, so they follow session changes that the
 * constructor flags do not.
 */
package com.lornelix.core.util

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.device.CameraEffectivePermissions

class CameraPermissions(
        accountResChecks: String? = null,
        editPerChecks: String?,
        private val sessionManager: SessionManager = SessionManager
) {

    /**
     * Edit flags are var so that setCanEditCameras and setCanManageDevices can replace them after
     * construction; the other two stay as computed here.
     */
    private var canEditCameras: Boolean = EditPermissionFlags(editPerChecks).canEditLocationGroup()
    private var canManageDevices: Boolean = EditPermissionFlags(editPerChecks).isAccountSuperuser()
    private var canManageBridges: Boolean = EditPermissionFlags(editPerChecks).canEditCameraOnOff()
    private var canManageUsers: Boolean = EditPermissionFlags(editPerChecks).canEditAllAndAdd()
    private val isViewerOnly: Boolean = AccountRestrictionFlags(accountResChecks).isAdvancedDisabled()
    private val isReadOnly: Boolean = AccountRestrictionFlags(accountResChecks).isAllSettingsDisabled()
    private val isPartnerRestricted: Boolean = AccountRestrictionFlags(accountResChecks).isAddDeleteDisabled()
    private val isBillingRestricted: Boolean = AccountRestrictionFlags(accountResChecks).isBillingBlocked()

    /**
     * Read-only or viewer-only wins first. Otherwise either management flag is needed, and even
     * then a billing or partner restriction blocks it. Example: canManageUsers true with
     * isBillingRestricted true gives false.
     */
    fun canManageCameras(): Boolean {
        return when {
            isReadOnly || isViewerOnly -> false
            canManageDevices || canManageUsers -> !isBillingRestricted && !isPartnerRestricted
            else -> false
        }
    }

    fun hasNoRestrictions() = !isReadOnly && !isViewerOnly && !isPartnerRestricted && !isBillingRestricted

    /**
     * Apart from isReadOnly, this ignores the constructor flags and reads the session user on each
     * call; a null user, or fields other than exactly 1, yield false.
     */
    fun canEditAllAndAdd(): Boolean {
        return when {
            isReadOnly -> false
            sessionManager.user?.isEditAllAndAdd == 1 -> true
            sessionManager.user?.editCameras == 1 -> true
            else -> false
        }
    }

    fun canAddEditBridges(): Boolean {
        // Uses currentUser, not the user property read by canEditAllAndAdd; a missing user or
        // permissions object gives false.
        val user = sessionManager.currentUser
        return user?.permissions?.addEditBridgesCameras ?: false
    }

    /**
     * Returns the same result as canManageCameras for every flag combination, with each
     * restriction checked in its own branch.
     */
    fun canAddCameras(): Boolean {
        return when {
            isReadOnly || isViewerOnly -> false
            isPartnerRestricted -> false
            isBillingRestricted -> false
            else -> {
                canManageUsers || canManageDevices
            }
        }
    }

    fun isLimitedMember() = !isPartnerRestricted && canManageDevices && !isBillingRestricted

    /**
     * Per-camera checks compare with == true, so a null permissions object or a null field means
     * no.
     */
    fun canDeleteCamera(permissions: CameraEffectivePermissions?): Boolean = permissions?.delete == true

    /**
     * Administrators and users allowed to edit all camera settings may edit billing as well.
     */
    fun canEditBilling(permissions: CameraEffectivePermissions?): Boolean {
        // Unlike canEditBillingSettings, a session user with administrator or
        // editAllCameraSettings passes even when the camera's editBillingSettings is false or
        // permissions is null.
        val me = sessionManager.currentUser
        return permissions?.editBillingSettings == true || me?.permissions?.administrator == true || me?.permissions?.editAllCameraSettings == true
    }

    fun canEditNonBilling(permissions: CameraEffectivePermissions?): Boolean = permissions?.editNoBillingSettings == true

    fun canViewAll() = !isReadOnly && !isViewerOnly

    /**
     * Time, schedule, recording, storage, audio and privacy all read the same
     * editNoBillingSettings field, so they are granted or refused together.
     */
    fun canEditTimeSettings(permissions: CameraEffectivePermissions?): Boolean = permissions?.editNoBillingSettings == true
    fun canEditSchedule(permissions: CameraEffectivePermissions?): Boolean = permissions?.editNoBillingSettings == true
    fun canTurnOnOff(permissions: CameraEffectivePermissions?): Boolean = permissions?.turnOnOff == true
    fun canEditRecording(permissions: CameraEffectivePermissions?): Boolean = permissions?.editNoBillingSettings == true
    fun canEditMotionAreas(permissions: CameraEffectivePermissions?): Boolean = permissions?.editMotionAreas == true
    fun canEditStorage(permissions: CameraEffectivePermissions?): Boolean = permissions?.editNoBillingSettings == true
    fun canEditBillingSettings(permissions: CameraEffectivePermissions?): Boolean = permissions?.editBillingSettings == true
    fun canEditAudio(permissions: CameraEffectivePermissions?): Boolean = permissions?.editNoBillingSettings == true
    fun canEditPrivacy(permissions: CameraEffectivePermissions?): Boolean = permissions?.editNoBillingSettings == true

    fun setCanEditCameras(value: Boolean) {
        canEditCameras = value
    }

    fun getCanEditCameras() = canEditCameras

    /**
     * Changing canManageDevices affects canManageCameras, canAddCameras, isLimitedMember and
     * canAccessCameraList on their next call.
     */
    fun setCanManageDevices(value: Boolean) {
        canManageDevices = value
    }

    fun getCanManageDevices() = canManageDevices

    @Deprecated("Use canEditAllAndAdd", ReplaceWith("canEditAllAndAdd"), DeprecationLevel.ERROR)
    fun hasLegacyAccess(): Boolean {
        return false
    }

    fun canAccessCameraList(): Boolean {
        return canManageDevices || canManageBridges
    }
}
