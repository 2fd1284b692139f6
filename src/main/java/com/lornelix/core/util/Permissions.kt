package com.lornelix.core.util

import com.lornelix.core.util.AccountRestrictionFlags as AccountPermissions
import com.lornelix.core.util.EditPermissionFlags as UserPermissions

class Permissions(
    val accountPermissions: String? = null,
    val userPermissions: String?,
    val account: String? = null,
) {
    /**
     * Each flag parses its permission string once, at construction; changing accountPermissions
     * afterwards does not update these values.
     */
    val disableAdvanced = AccountPermissions(accountPermissions).isAdvancedDisabled()
    val disableAllSettings = AccountPermissions(accountPermissions).isAllSettingsDisabled()
    val addDeleteDisabled = AccountPermissions(accountPermissions).isAddDeleteDisabled()
    val billingChangesDisable = AccountPermissions(accountPermissions).isBillingBlocked()
    /**
     * Unlike the account flags, these are vars, so the show/can checks below follow any later
     * reassignment.
     */
    var cameraOnOff: Boolean = UserPermissions(userPermissions).canEditCameraOnOff()
    var editCameras: Boolean = UserPermissions(userPermissions).canEditLocationGroup()
    var editBillings: Boolean = userPermissions?.contains("is_edit_camera_less_billing") == true
    var editAll: Boolean = UserPermissions(userPermissions).canEditAllAndAdd()
    var editMotion: Boolean = userPermissions?.contains("edit_motion_areas") == true
    var isSuperuser: Boolean = UserPermissions(userPermissions).isAccountSuperuser()

    /**
     * showLocation, showAudio, showVideo, showRetension, showNotes and showCameraUserAndPassword
     * use the same expression, so they can drift apart if only one is changed. disableAdvanced
     * hides all of them, and cameraOnOff alone is not enough without editBillings.
     */
    fun showLocation(): Boolean {
        return (isSuperuser && !disableAdvanced)
            || (editCameras && !disableAdvanced)
            || (cameraOnOff && !disableAdvanced && editBillings)
    }

    fun showAudio(): Boolean {
        return (isSuperuser && !disableAdvanced)
            || (editCameras && !disableAdvanced)
            || (cameraOnOff && !disableAdvanced && editBillings)
    }

    /**
     * A superuser needs only !disableAdvanced; everyone else also needs both editCameras and
     * editBillings.
     */
    fun showAdvancedOptions(): Boolean {
        return if (isSuperuser && !disableAdvanced) true
        else editCameras && !disableAdvanced && !disableAdvanced && editBillings
    }

    fun showCameraOnOff(): Boolean {
        return isSuperuser || cameraOnOff
    }

    fun showMotion(): Boolean {
        return isSuperuser || editMotion || editCameras
    }

    fun showVideo(): Boolean {
        return (isSuperuser && !disableAdvanced)
            || (editCameras && !disableAdvanced)
            || (cameraOnOff && !disableAdvanced && editBillings)
    }

    fun showRetension(): Boolean {
        return (isSuperuser && !disableAdvanced)
            || (editCameras && !disableAdvanced)
            || (cameraOnOff && !disableAdvanced && editBillings)
    }

    fun showNotes(): Boolean {
        return (isSuperuser && !disableAdvanced)
            || (editCameras && !disableAdvanced)
            || (cameraOnOff && !disableAdvanced && editBillings)
    }

    fun showTags(): Boolean {
        return isSuperuser || cameraOnOff || (editCameras && !disableAdvanced)
    }

    fun showCameraUserAndPassword(): Boolean {
        return (isSuperuser && !disableAdvanced)
            || (editCameras && !disableAdvanced)
            || (cameraOnOff && !disableAdvanced && editBillings)
    }

    /**
     * billingChangesDisable blocks editing even for a superuser.
     */
    fun isSettingsEditable(): Boolean {
        return if (isSuperuser && !disableAdvanced && !billingChangesDisable) true
        else if (!billingChangesDisable && !disableAdvanced) editCameras
        else false
    }

    fun showCameraName(): Boolean {
        return if (disableAdvanced) {
            false
        } else {
            isSuperuser && !disableAdvanced || editCameras || editBillings
        }
    }

    /**
     * disableAllSettings overrides every role, including superuser; otherwise a superuser passes
     * even when disableAdvanced is set.
     */
    fun isUserAllowedToOpenCameraSettings(): Boolean {
        return if (disableAllSettings) {
            false
        } else {
            return (isSuperuser
                || (editCameras && !disableAllSettings)
                || (cameraOnOff && !disableAdvanced)
                || (editMotion && !disableAdvanced))
        }
    }

    /**
     * This requires superuser or editCameras, and then both settings flags clear; the final
     * expression is true whenever that point is reached.
     */
    fun isUserAllowedToOpenBridgeSettings(): Boolean {
        return if (!isSuperuser && !editCameras) {
            false
        } else if (disableAdvanced || disableAllSettings) {
            false
        } else {
            (isSuperuser && !disableAdvanced) || (!disableAllSettings && !disableAdvanced)
        }
    }

    fun areAdvancedFunctionDisabled(): Boolean {
        return disableAdvanced
    }

    /**
     * addDeleteDisabled is checked first and denies deletion even to a superuser.
     */
    fun canDeleteCamera(): Boolean {
        return if (addDeleteDisabled) {
            false
        } else if (isSuperuser && !disableAdvanced && !billingChangesDisable) {
            true
        } else {
            !addDeleteDisabled && editBillings && editAll && !disableAdvanced && !billingChangesDisable
        }
    }
    fun canDeleteBridge(): Boolean {
        return if (addDeleteDisabled) {
            false
        } else {
            isSuperuser && !billingChangesDisable
        }
    }

    /**
     * Any of the four restriction flags denies adding a camera. If none is set, the result is true
     * whatever the user role, because the last branch rechecks flags already known to be false.
     */
    fun canAddCamera(): Boolean {
        return if (disableAllSettings || disableAdvanced || addDeleteDisabled || billingChangesDisable) {
            false
        } else {
            if (isSuperuser || editAll) {
                true
            } else {
                !billingChangesDisable && !addDeleteDisabled
            }
        }
    }

    fun canAddBridge(): Boolean {
        return if (disableAllSettings || disableAdvanced) {
            false
        } else {
            if (isSuperuser || editAll) {
                !billingChangesDisable && !addDeleteDisabled
            } else {
                false
            }
        }
    }

    fun canAddDevices(): Boolean {
        return if (disableAllSettings || disableAdvanced) {
            false
        } else {
            if (addDeleteDisabled || billingChangesDisable)
                false
            else
                editAll || isSuperuser
        }
    }

    fun canShowAvailableCameras(): Boolean {
        return !disableAllSettings && !disableAdvanced && !billingChangesDisable && !addDeleteDisabled
    }

    fun isUserAllowedToOpenViewportSettings(): Boolean {
        return !disableAllSettings && !disableAdvanced
    }

    fun canShowUnsupportedCameras(): Boolean {
        return !disableAllSettings && !disableAdvanced && !billingChangesDisable && !addDeleteDisabled
    }

    fun canShowCamerasSharedWithMe(): Boolean {
        // This uses OR: the result is false only when all four restriction flags are set.
        return !billingChangesDisable || !addDeleteDisabled || !disableAllSettings || !disableAdvanced
    }

    fun isUserAllowedToOpenManagedSwitchesSettings(): Boolean {
        return isSuperuser || cameraOnOff
    }

    fun isUserAllowedToOpenCamerasSharedWithMeSettings(): Boolean {
        return false
    }
}
