/*
 * Builds navigation requests for the seven moves out of the settings screen. Each companion
 * factory wraps its inputs in a private NavDirections holder that pairs a fixed action resource id
 * with a Bundle of arguments. A caller hands the returned object to the navigation controller,
 * which reads actionId to choose the action and arguments to pass data to the destination. Every
 * action stores the setting item under "setting_item", and only the options action also adds
 * "camera_name", so destination screens must read exactly those keys. No state is shared; each
 * holder keeps only its constructor values.
 */
package com.lornelix.camera_settings.view.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; it only groups the holders and is
 * used through its companion.
 */
class CameraSettingsFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with equal cameraName and settingItem compare equal and
     * share a hash code.
     */
    private data class ActionSettingsScreenToOptionsScreen(
        val cameraName: String,
        val settingItem: CameraSettingsItem
    ) : NavDirections {
        /**
         * The navigation controller looks this id up among the actions of the current destination.
         */
        override val actionId: Int = R.id.action_settingsScreen_to_optionsScreen

        override val arguments: Bundle
            /**
             * The casts below only run in the branch where the reflection check has already
             * confirmed the interface, which is why the cast warning is silenced.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A fresh Bundle is built on every read of arguments, so changes to a returned
                // Bundle never reach the holder.
                val result = Bundle()
                // cameraName is a non-null String, so the key is always present for this action.
                result.putString("camera_name", this.cameraName)
                // The check tests the declared class CameraSettingsItem, not the runtime object,
                // and Parcelable is tried first. If the type implements both interfaces, the item
                // is stored as Parcelable. If it implements only Serializable, this test is false
                // and the next branch stores it with putSerializable.
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putParcelable("setting_item", this.settingItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putSerializable("setting_item", this.settingItem as Serializable)
                } else {
                    // This is thrown when arguments is read, typically during navigate, not when
                    // the factory creates the holder.
                    throw UnsupportedOperationException(CameraSettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries only the setting item, so its Bundle holds the single key "setting_item".
     */
    private data class ActionSettingsScreenToSubSettingsScreen(
        val settingItem: CameraSettingsItem
    ) : NavDirections {
        override val actionId: Int = R.id.action_settingsScreen_to_subSettingsScreen

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The branch order matches the options action, so the item is written the same way
                // under the same key.
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putParcelable("setting_item", this.settingItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putSerializable("setting_item", this.settingItem as Serializable)
                } else {
                    throw UnsupportedOperationException(CameraSettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Identical in shape to the sub-settings holder; only the action id differs.
     */
    private data class ActionSettingsScreenToExtendedTextScreen(
        val settingItem: CameraSettingsItem
    ) : NavDirections {
        override val actionId: Int = R.id.action_settingsScreen_to_extendedTextScreen

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putParcelable("setting_item", this.settingItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putSerializable("setting_item", this.settingItem as Serializable)
                } else {
                    throw UnsupportedOperationException(CameraSettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Identical in shape to the sub-settings holder; only the action id differs.
     */
    private data class ActionSettingsScreenToMetricsScreen(
        val settingItem: CameraSettingsItem
    ) : NavDirections {
        override val actionId: Int = R.id.action_settingsScreen_to_metricsScreen

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putParcelable("setting_item", this.settingItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putSerializable("setting_item", this.settingItem as Serializable)
                } else {
                    throw UnsupportedOperationException(CameraSettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Identical in shape to the sub-settings holder; only the action id differs.
     */
    private data class ActionSettingsScreenToViewportsScreen(
        val settingItem: CameraSettingsItem
    ) : NavDirections {
        override val actionId: Int = R.id.action_settingsScreen_to_viewportsScreen

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putParcelable("setting_item", this.settingItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putSerializable("setting_item", this.settingItem as Serializable)
                } else {
                    throw UnsupportedOperationException(CameraSettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Identical in shape to the sub-settings holder; only the action id differs.
     */
    private data class ActionSettingsScreenToMotionScreen(
        val settingItem: CameraSettingsItem
    ) : NavDirections {
        override val actionId: Int = R.id.action_settingsScreen_to_motionScreen

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putParcelable("setting_item", this.settingItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putSerializable("setting_item", this.settingItem as Serializable)
                } else {
                    throw UnsupportedOperationException(CameraSettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Identical in shape to the sub-settings holder; only the action id differs.
     */
    private data class ActionSettingsScreenToIoSettingsScreen(
        val settingItem: CameraSettingsItem
    ) : NavDirections {
        override val actionId: Int = R.id.action_settingsScreen_to_ioSettingsScreen

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putParcelable("setting_item", this.settingItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putSerializable("setting_item", this.settingItem as Serializable)
                } else {
                    throw UnsupportedOperationException(CameraSettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Every factory is declared to return NavDirections, so callers never see the private holder
     * types and can only pass the result to navigation.
     */
    companion object {
        /**
         * This is the only factory that takes two arguments. For example, a camera name "A" and
         * some item produce a Bundle with "camera_name" = "A" plus the item under "setting_item".
         */
        fun actionSettingsScreenToOptionsScreen(cameraName: String,
                settingItem: CameraSettingsItem): NavDirections =
                ActionSettingsScreenToOptionsScreen(cameraName, settingItem)

        /**
         * The argument is stored as-is; the Parcelable or Serializable check is deferred until
         * arguments is read.
         */
        fun actionSettingsScreenToSubSettingsScreen(settingItem: CameraSettingsItem): NavDirections =
                ActionSettingsScreenToSubSettingsScreen(settingItem)

        fun actionSettingsScreenToExtendedTextScreen(settingItem: CameraSettingsItem): NavDirections =
                ActionSettingsScreenToExtendedTextScreen(settingItem)

        fun actionSettingsScreenToMetricsScreen(settingItem: CameraSettingsItem): NavDirections =
                ActionSettingsScreenToMetricsScreen(settingItem)

        fun actionSettingsScreenToViewportsScreen(settingItem: CameraSettingsItem): NavDirections =
                ActionSettingsScreenToViewportsScreen(settingItem)

        fun actionSettingsScreenToMotionScreen(settingItem: CameraSettingsItem): NavDirections =
                ActionSettingsScreenToMotionScreen(settingItem)

        /**
         * This is the last of the seven factories, and each one maps to exactly one holder class
         * and action id.
         */
        fun actionSettingsScreenToIoSettingsScreen(settingItem: CameraSettingsItem): NavDirections =
                ActionSettingsScreenToIoSettingsScreen(settingItem)
    }
}
