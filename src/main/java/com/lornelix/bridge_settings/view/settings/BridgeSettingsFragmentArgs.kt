/*
 * Passes one bridge name between navigation destinations through a Bundle under the key
 * "bridge_name", the same key BridgeSettingOptionsFragmentArgs uses. fromBundle throws
 * IllegalArgumentException when the key is absent or holds null, so callers always get a non-null
 * name.
 */
package com.lornelix.bridge_settings.view.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class BridgeSettingsFragmentArgs(
    val bridgeName: String
) : NavArgs {
    /**
     * fromBundle(args.toBundle()) equals args, because data class equality compares only
     * bridgeName.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("bridge_name", this.bridgeName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BridgeSettingsFragmentArgs {
            bundle.classLoader = BridgeSettingsFragmentArgs::class.java.classLoader
            val __bridgeName: String?
            if (bundle.containsKey("bridge_name")) {
                __bridgeName = bundle.getString("bridge_name")
                if (__bridgeName == null) {
                    throw IllegalArgumentException("Argument \"bridge_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bridge_name\" is missing and does not have an android:defaultValue")
            }
            return BridgeSettingsFragmentArgs(__bridgeName)
        }
    }
}
