package com.lornelix.camera_settings.util

import android.content.Context
import com.lornelix.core.model.camera.request.CameraSettingValue
import com.lornelix.core.util.LocationSceneProvider
import com.lornelix.core.util.ResolutionProvider
import com.lornelix.core.util.RetentionDaysProvider

/**
 * Each function supports only a fixed subset of CameraSettingValue types and throws
 * IllegalArgumentException for the rest. When a new setting type is added, every function that
 * should handle it needs a matching branch.
 */
object CameraSettingsUtil {

    /**
     * Generic method for getting the current value and converting it to a string for display
     * @param settingValue the setting value where the value can be found
     * @param context used to get the localized strings of the retention, resolution and scene settings. Required for the resolution settings
     * @return the value, as a string for display
     */
    fun getDisplayStringValue(
        settingValue: CameraSettingValue,
        context: Context? = null
    ): String {
        // Resolution settings force-unwrap context, so calling this for PreviewResolution or
        // VideoResolution without a context throws a NullPointerException. Other types either
        // ignore context or tolerate null. Any type not listed, such as ViewportType or the
        // Enabled flags, throws IllegalArgumentException.
        return when (settingValue) {
            is CameraSettingValue.Name -> settingValue.currentValue
            is CameraSettingValue.Status -> settingValue.currentValue
            is CameraSettingValue.Username -> settingValue.currentValue
            is CameraSettingValue.Password -> settingValue.currentValue
            is CameraSettingValue.TimeZone -> settingValue.currentValue
            is CameraSettingValue.Tags -> settingValue.currentValue.joinToString()
            is CameraSettingValue.Notes -> settingValue.currentValue
            is CameraSettingValue.CloudRetention -> RetentionDaysProvider.formatDays(settingValue.currentValue, context, false)
            is CameraSettingValue.PreviewResolution -> ResolutionProvider.getDisplayResolution(settingValue.currentValue, context!!)
            is CameraSettingValue.PreviewTransmitMode -> settingValue.currentValue
            is CameraSettingValue.PreviewAspectRatio -> settingValue.currentValue
            is CameraSettingValue.PreviewQuality -> settingValue.currentValue
            is CameraSettingValue.PreviewUpdateRate -> settingValue.currentValue.toString()
            is CameraSettingValue.VideoResolution -> ResolutionProvider.getDisplayResolution(settingValue.currentValue, context!!)
            is CameraSettingValue.VideoTransmitMode -> settingValue.currentValue
            is CameraSettingValue.VideoQuality -> settingValue.currentValue
            is CameraSettingValue.VideoCaptureMode -> settingValue.currentValue
            is CameraSettingValue.VideoBitrate -> settingValue.currentValue.toString()
            is CameraSettingValue.SiteName -> settingValue.currentValue
            is CameraSettingValue.Scene -> {
                // A resource id of 0 is treated as "no label for this scene", so the display is an
                // empty string rather than a call to getString with an invalid id.
                val resId = LocationSceneProvider.getDisplayValueId(settingValue.currentValue)
                if (resId == 0) {
                    ""
                } else {
                    // Unlike the resolution branches, a missing context here yields an empty
                    // string instead of throwing.
                    context?.getString(resId) ?: ""
                }
            }
            is CameraSettingValue.StreetAddress -> settingValue.currentValue
            is CameraSettingValue.Floor -> settingValue.currentValue.toString()
            is CameraSettingValue.Latitude -> settingValue.currentValue.toString()
            is CameraSettingValue.Longitude -> settingValue.currentValue.toString()
            is CameraSettingValue.Azimuth -> settingValue.currentValue.toString()
            is CameraSettingValue.Range -> settingValue.currentValue.toString()
            is CameraSettingValue.Orientation -> settingValue.currentValue
            else -> throw IllegalArgumentException("getStringValue()::Invalid setting value type: $settingValue")
        }
    }

    /**
     * Generic method for getting the current value and converting it to a string value
     * Unlike [getDisplayStringValue], it will always return the raw string
     * @param settingValue the setting value where the value can be found
     * @return the raw value, as a string
     */
    fun getRawStringValue(
        settingValue: CameraSettingValue
    ): String {
        // Narrower than getDisplayStringValue: Name, Status, Username, Password, Tags, Notes,
        // SiteName, StreetAddress, Floor, Latitude, Longitude, Azimuth and Range throw here, while
        // ViewportType is accepted here but throws in the display path. Callers must pick the
        // getter that covers their setting type.
        return when (settingValue) {
            is CameraSettingValue.TimeZone -> settingValue.currentValue
            is CameraSettingValue.CloudRetention -> settingValue.currentValue.toString()
            is CameraSettingValue.PreviewResolution -> settingValue.currentValue
            is CameraSettingValue.PreviewTransmitMode -> settingValue.currentValue
            is CameraSettingValue.PreviewAspectRatio -> settingValue.currentValue
            is CameraSettingValue.PreviewQuality -> settingValue.currentValue
            is CameraSettingValue.PreviewUpdateRate -> settingValue.currentValue.toString()
            is CameraSettingValue.VideoResolution -> settingValue.currentValue
            is CameraSettingValue.VideoTransmitMode -> settingValue.currentValue
            is CameraSettingValue.VideoQuality -> settingValue.currentValue
            is CameraSettingValue.VideoCaptureMode -> settingValue.currentValue
            is CameraSettingValue.VideoBitrate -> settingValue.currentValue.toString()
            is CameraSettingValue.Scene -> settingValue.currentValue
            is CameraSettingValue.Orientation -> settingValue.currentValue
            is CameraSettingValue.ViewportType -> settingValue.currentValue
            else -> throw IllegalArgumentException("getStringRawValue()::Invalid setting value type: $settingValue")
        }
    }

    /**
     * Generic method for setting a new value for a given setting type, parsing the string for numeric settings.
     * @param settingValue the setting value where the value can be found
     * @param newValue the new value to set
     */
    fun setStringValue(
        settingValue: CameraSettingValue,
        newValue: String
    ) {
        // Numeric settings are parsed with Kotlin's toInt or toFloat, which throw
        // NumberFormatException on empty or non-numeric text, such as "" or "12.5" for
        // CloudRetention. Callers must validate input before calling, or catch the exception.
        when (settingValue) {
            is CameraSettingValue.Name -> settingValue.newValue = newValue
            is CameraSettingValue.Status -> settingValue.newValue = newValue
            is CameraSettingValue.Username -> settingValue.newValue = newValue
            is CameraSettingValue.Password -> settingValue.newValue = newValue
            is CameraSettingValue.TimeZone -> settingValue.newValue = newValue
            is CameraSettingValue.Tags -> settingValue.newValue = newValue.split(",").map { it.trim() }.toTypedArray()
            is CameraSettingValue.Notes -> settingValue.newValue = newValue
            is CameraSettingValue.CloudRetention -> settingValue.newValue = newValue.toInt()
            is CameraSettingValue.PreviewResolution -> settingValue.newValue = newValue
            is CameraSettingValue.PreviewTransmitMode -> settingValue.newValue = newValue
            is CameraSettingValue.PreviewAspectRatio -> settingValue.newValue = newValue
            is CameraSettingValue.PreviewQuality -> settingValue.newValue = newValue
            is CameraSettingValue.PreviewUpdateRate -> settingValue.newValue = newValue.toInt()
            is CameraSettingValue.VideoResolution -> settingValue.newValue = newValue
            is CameraSettingValue.VideoTransmitMode -> settingValue.newValue = newValue
            is CameraSettingValue.VideoQuality -> settingValue.newValue = newValue
            is CameraSettingValue.VideoCaptureMode -> settingValue.newValue = newValue
            is CameraSettingValue.VideoBitrate -> settingValue.newValue = newValue.toInt()
            is CameraSettingValue.SiteName -> settingValue.newValue = newValue
            is CameraSettingValue.Scene -> settingValue.newValue = newValue
            is CameraSettingValue.StreetAddress -> settingValue.newValue = newValue
            is CameraSettingValue.Floor -> settingValue.newValue = newValue.toInt()
            is CameraSettingValue.Latitude -> settingValue.newValue = newValue.toFloat()
            is CameraSettingValue.Longitude -> settingValue.newValue = newValue.toFloat()
            is CameraSettingValue.Azimuth -> settingValue.newValue = newValue.toFloat()
            is CameraSettingValue.Range -> settingValue.newValue = newValue.toFloat()
            is CameraSettingValue.Orientation -> settingValue.newValue = newValue
            is CameraSettingValue.ViewportType -> settingValue.newValue = newValue
            else -> throw IllegalArgumentException("setStringValue()::Invalid setting value type: $settingValue")
        }
    }

    /**
     * Generic method for getting the current value and converting it to a boolean value
     * @param settingValue the setting value where the value can be found
     * @return true if the current value is greater than 0
     */
    fun getBooleanValue(
        settingValue: CameraSettingValue
    ): Boolean {
        // Flags are stored as integers, so any positive value reads as true, while 0 and negative
        // values read as false. For example, 2 gives true and -1 gives false.
        val currentValue = when (settingValue) {
            is CameraSettingValue.Enabled -> settingValue.currentValue > 0
            is CameraSettingValue.AudioEnabled -> settingValue.currentValue > 0
            is CameraSettingValue.CloudPreviewOnlyEnabled -> settingValue.currentValue > 0
            else -> throw IllegalArgumentException("getBooleanValue()::Invalid setting value type: $settingValue")
        }
        // Only the current value is read here. A pending newValue written by setBooleanValue is
        // not reflected until the setting's currentValue changes.
        return currentValue
    }

    /**
     * Generic method for setting a new value for a given setting type, stored as 1 or 0.
     * @param settingValue the setting value where the value can be found
     * @param newValue the new value to set
     */
    fun setBooleanValue(
        settingValue: CameraSettingValue,
        newValue: Boolean
    ) {
        // Writes 1 or 0 only, matching the greater-than-zero test in getBooleanValue, so a value
        // written here reads back as the same boolean.
        when (settingValue) {
            is CameraSettingValue.Enabled -> settingValue.newValue = if (newValue) 1 else 0
            is CameraSettingValue.AudioEnabled -> settingValue.newValue = if (newValue) 1 else 0
            is CameraSettingValue.CloudPreviewOnlyEnabled -> settingValue.newValue = if (newValue) 1 else 0
            else -> throw IllegalArgumentException("setBooleanValue()::Invalid setting value type: $settingValue")
        }
    }

    /**
     * Generic method for getting the current value as a string array value
     * @param settingValue the setting value where the value can be found
     * @return the value, as a string array
     */
    fun getStringArrayValue(
        settingValue: CameraSettingValue
    ): Array<String> {
        // Only Tags hold an array. Every other type throws, so callers must check the setting type
        // before asking for an array.
        val currentValue = when (settingValue) {
            is CameraSettingValue.Tags -> settingValue.currentValue
            else -> throw IllegalArgumentException("getStringArrayValue()::Invalid setting value type: $settingValue")
        }
        return currentValue
    }

    /**
     * Generic method for setting a new value for a given setting type.
     * @param settingValue the setting value where the value can be found
     * @param newValue the new value to set
     */
    fun setStringArrayValue(
        settingValue: CameraSettingValue,
        newValue: Array<String>
    ) {
        // The array is assigned as given, so no splitting or trimming happens here, unlike the
        // comma split in setStringValue.
        when (settingValue) {
            is CameraSettingValue.Tags -> settingValue.newValue = newValue
            else -> throw IllegalArgumentException("setStringArrayValue()::Invalid setting value type: $settingValue")
        }
    }
}
