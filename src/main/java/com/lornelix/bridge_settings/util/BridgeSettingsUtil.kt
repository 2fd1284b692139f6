/*
 * Converts between typed bridge setting values and the plain strings, booleans, floats and string
 * arrays that a settings screen works with. Every getter reads a variant's currentValue and every
 * setter writes its newValue, so a value set here does not show up in these getters' results. Each
 * method dispatches on the concrete BridgeSettingValue subclass and supports only the subclasses
 * it lists. Any other subclass throws IllegalArgumentException, so a caller must pick the method
 * that matches the variant's value type. The object holds no state, so calls can come in any
 * order.
 */
package com.lornelix.bridge_settings.util

import android.content.Context
import com.lornelix.core.model.bridge.BridgeSettingValue
import com.lornelix.core.util.LocationSceneProvider
import com.lornelix.core.util.RetentionDaysProvider

object BridgeSettingsUtil {

    /**
     * Retrieves a displayable string representation of the provided [BridgeSettingValue].
     *
     * This function maps a wide range of strongly typed [BridgeSettingValue] variants (such as
     * names, statuses, video configurations, and location attributes) to their human-readable
     * [String] equivalents. For specific properties like [BridgeSettingValue.CloudRetention] or
     * [BridgeSettingValue.Scene], it utilizes the provided [context] and specialized providers
     * to resolve localized string resources.
     *
     * Use this when rendering configurations on a user interface. If [context] is not provided,
     * scene and location type values resolve to an empty string.
     *
     * @param settingValue The [BridgeSettingValue] instance containing the configuration data.
     * @param context An optional [Context] used to resolve resource identifiers for localized
     * string representations. Defaults to null.
     * @return The resolved, human-readable string representation of the current setting value.
     * @throws IllegalArgumentException if the [settingValue] is an unrecognized subclass
     * that does not have a valid string mapping.
     */
    fun getDisplayStringValue(settingValue: BridgeSettingValue, context: Context? = null): String {
        // Starts empty so that a Scene or LocationType value that cannot be resolved comes back as
        // an empty string instead of failing.
        var result = ""

        when (settingValue) {
            is BridgeSettingValue.Name -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.Status -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.Username -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.Password -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.TimeZone -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.Tags -> {
                // joinToString uses its default ", " separator, so the array ["a", "b"] is shown
                // as "a, b".
                result = settingValue.currentValue.joinToString()
            }
            is BridgeSettingValue.Notes -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.CloudRetention -> {
                // Unlike the raw form, retention goes through RetentionDaysProvider, so the same
                // stored day count can be shown as localized text.
                result = RetentionDaysProvider.formatDays(
                    settingValue.currentValue,
                    context
                )
            }
            is BridgeSettingValue.PreviewResolution -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.PreviewTransmitMode -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.PreviewAspectRatio -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.PreviewQuality -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.PreviewUpdateRate -> {
                result = settingValue.currentValue.toString()
            }
            is BridgeSettingValue.VideoResolution -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.VideoTransmitMode -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.VideoQuality -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.VideoCaptureMode -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.VideoBitrate -> {
                result = settingValue.currentValue.toString()
            }
            is BridgeSettingValue.SiteName -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.Scene -> {
                // The provider turns the stored scene key into a string resource id and returns 0
                // when it has no mapping for the key.
                val displayStringId = LocationSceneProvider.getDisplayValueId(settingValue.currentValue)
                // 0 is never a valid Android resource id, so this check keeps getString from being
                // called with it and leaves the result empty.
                if (displayStringId != 0) {
                    // A null context skips the lookup, so the result stays empty.
                    context?.getString(displayStringId)?.let { result = it }
                }
            }
            is BridgeSettingValue.StreetAddress -> {
                result = settingValue.currentValue
            }
            is BridgeSettingValue.LocationType -> {
                // Location types are resolved through the same provider as scenes, so both share
                // one key-to-resource mapping and one empty fallback.
                val displayStringId =
                    LocationSceneProvider.getDisplayValueId(settingValue.currentValue)
                if (displayStringId != 0) {
                    context?.getString(displayStringId)?.let { result = it }
                }
            }
            is BridgeSettingValue.Floor -> {
                result = settingValue.currentValue.toString()
            }
            is BridgeSettingValue.Latitude -> {
                result = settingValue.currentValue.toString()
            }
            is BridgeSettingValue.Longitude -> {
                result = settingValue.currentValue.toString()
            }
            is BridgeSettingValue.Azimuth -> {
                result = settingValue.currentValue.toString()
            }
            is BridgeSettingValue.Range -> {
                result = settingValue.currentValue.toString()
            }
            is BridgeSettingValue.LocalDisplayLayoutIds -> {
                result = settingValue.currentValue.joinToString()
            }
            is BridgeSettingValue.StandardBandwidth -> {
                result = settingValue.currentValue.toString()
            }
            is BridgeSettingValue.ScheduledBandwidth -> {
                result = settingValue.currentValue
            }
            else -> {
                // Flag variants such as Enabled, and array-only variants such as
                // IgnoredAnalogInputs, have no display mapping here, so they end up in this
                // branch, as does UpLinkRatio.
                throw IllegalArgumentException("getStringValue()::Invalid setting value type: $settingValue")
            }
        }

        return result
    }

    /**
     * Returns the stored value as it is, with no localization, so Scene and LocationType give
     * their raw keys and CloudRetention 30 gives "30" rather than formatted text. Only the
     * variants listed here are supported, so text fields such as Name or Notes throw, unlike in
     * getDisplayStringValue.
     */
    fun getRawStringValue(settingValue: BridgeSettingValue): String {
        val result = when (settingValue) {
            is BridgeSettingValue.TimeZone -> {
                settingValue.currentValue
            }
            is BridgeSettingValue.CloudRetention -> {
                settingValue.currentValue.toString()
            }
            is BridgeSettingValue.PreviewResolution -> {
                settingValue.currentValue
            }
            is BridgeSettingValue.PreviewTransmitMode -> {
                settingValue.currentValue
            }
            is BridgeSettingValue.PreviewAspectRatio -> {
                settingValue.currentValue
            }
            is BridgeSettingValue.PreviewQuality -> {
                settingValue.currentValue
            }
            is BridgeSettingValue.PreviewUpdateRate -> {
                settingValue.currentValue.toString()
            }
            is BridgeSettingValue.VideoResolution -> {
                settingValue.currentValue
            }
            is BridgeSettingValue.VideoTransmitMode -> {
                settingValue.currentValue
            }
            is BridgeSettingValue.VideoQuality -> {
                settingValue.currentValue
            }
            is BridgeSettingValue.VideoCaptureMode -> {
                settingValue.currentValue
            }
            is BridgeSettingValue.VideoBitrate -> {
                settingValue.currentValue.toString()
            }
            is BridgeSettingValue.Scene -> {
                // Returns the key itself, which is the form that setStringValue accepts back for
                // Scene.
                settingValue.currentValue
            }
            is BridgeSettingValue.LocationType -> {
                settingValue.currentValue
            }
            is BridgeSettingValue.StandardBandwidth -> {
                settingValue.currentValue.toString()
            }
            is BridgeSettingValue.ScheduledBandwidth -> {
                settingValue.currentValue
            }
            else -> {
                // Variants with no raw string form, including Name, Tags and the location
                // coordinates, are rejected here.
                throw IllegalArgumentException("getStringRawValue()::Invalid setting value type: $settingValue")
            }
        }

        return result
    }

    /**
     * Only Latitude and Longitude accept a float directly. Azimuth, Range and the bandwidth
     * values, though float-typed in setStringValue, throw here and must be set through a string.
     */
    fun setFloatValue(settingValue: BridgeSettingValue, newValue: Float) {
        when (settingValue) {
            is BridgeSettingValue.Latitude -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.Longitude -> {
                settingValue.newValue = newValue
            }
            else -> {
                throw IllegalArgumentException("setFloatValue()::Invalid setting value type: $settingValue")
            }
        }
    }

    /**
     * The widest setter: it parses the incoming text into each variant's own type before storing
     * it as newValue. Numeric variants rely on Kotlin's toInt and toFloat, which throw
     * NumberFormatException on text such as "" or "30 days", so the caller must pass a bare
     * number.
     */
    fun setStringValue(settingValue: BridgeSettingValue, newValue: String) {
        when (settingValue) {
            is BridgeSettingValue.Name -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.Status -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.Username -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.Password -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.TimeZone -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.Tags -> {
                // Pieces are not trimmed: "a, b" becomes ["a", " b"], and an empty string becomes
                // a one-element array holding "". Passing back the ", "-joined display text
                // therefore adds leading spaces.
                settingValue.newValue = newValue.split(",").toTypedArray()
            }
            is BridgeSettingValue.Notes -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.CloudRetention -> {
                // The day count must be a plain integer string, such as "30". Formatted text from
                // getDisplayStringValue would not parse here.
                settingValue.newValue = newValue.toInt()
            }
            is BridgeSettingValue.PreviewResolution -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.PreviewTransmitMode -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.PreviewAspectRatio -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.PreviewQuality -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.PreviewUpdateRate -> {
                settingValue.newValue = newValue.toInt()
            }
            is BridgeSettingValue.VideoResolution -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.VideoTransmitMode -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.VideoQuality -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.VideoCaptureMode -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.VideoBitrate -> {
                settingValue.newValue = newValue.toInt()
            }
            is BridgeSettingValue.SiteName -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.Scene -> {
                // Stores the raw scene key, so the caller must pass the key from
                // getRawStringValue, not the localized label.
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.StreetAddress -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.Floor -> {
                settingValue.newValue = newValue.toInt()
            }
            is BridgeSettingValue.Latitude -> {
                // Kotlin's toFloat accepts text such as "12.5" or "-3". The result is the same as
                // calling setFloatValue with that float.
                settingValue.newValue = newValue.toFloat()
            }
            is BridgeSettingValue.Longitude -> {
                settingValue.newValue = newValue.toFloat()
            }
            is BridgeSettingValue.LocationType -> {
                // Like Scene, this expects the raw key rather than the localized text.
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.Azimuth -> {
                settingValue.newValue = newValue.toFloat()
            }
            is BridgeSettingValue.Range -> {
                settingValue.newValue = newValue.toFloat()
            }
            is BridgeSettingValue.StandardBandwidth -> {
                // StandardBandwidth takes a float here but is shown through Float.toString, so 10
                // is displayed as "10.0".
                settingValue.newValue = newValue.toFloat()
            }
            is BridgeSettingValue.UpLinkRatio -> {
                // UpLinkRatio can be written here, but none of this object's getters read it back.
                settingValue.newValue = newValue.toFloat()
            }
            is BridgeSettingValue.ScheduledBandwidth -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.LocalDisplayLayoutIds -> {
                // Split the same way as Tags, with the same untrimmed pieces, for example "1,2"
                // becomes ["1", "2"].
                settingValue.newValue = newValue.split(",").toTypedArray()
            }
            else -> {
                throw IllegalArgumentException("setStringValue()::Invalid setting value type: $settingValue")
            }
        }
    }

    /**
     * Flag variants store a number, and any value above zero counts as on: 2 gives true, while 0
     * and -1 give false.
     */
    fun getBooleanValue(settingValue: BridgeSettingValue): Boolean {
        var result = false
        when (settingValue) {
            is BridgeSettingValue.Enabled -> {
                if (settingValue.currentValue > 0) result = true
            }
            is BridgeSettingValue.AudioEnabled -> {
                if (settingValue.currentValue > 0) result = true
            }
            is BridgeSettingValue.MinimumBandwidthMode -> {
                if (settingValue.currentValue > 0) result = true
            }
            is BridgeSettingValue.UPNPEnabled -> {
                if (settingValue.currentValue > 0) result = true
            }
            is BridgeSettingValue.LocalDisplayEnabled -> {
                if (settingValue.currentValue > 0) result = true
            }
            is BridgeSettingValue.HttpLocalEnable -> {
                if (settingValue.currentValue > 0) result = true
            }
            else -> {
                throw IllegalArgumentException("getBooleanValue()::Invalid setting value type: $settingValue")
            }
        }
        return result
    }

    fun setBooleanValue(settingValue: BridgeSettingValue, newValue: Boolean) {
        // Writes 1 for true and 0 for false, so getBooleanValue maps the stored number back to the
        // same boolean once it becomes the current value.
        val numericNewValue = if (newValue) 1 else 0
        when (settingValue) {
            is BridgeSettingValue.Enabled -> {
                settingValue.newValue = numericNewValue
            }
            is BridgeSettingValue.AudioEnabled -> {
                settingValue.newValue = numericNewValue
            }
            is BridgeSettingValue.MinimumBandwidthMode -> {
                settingValue.newValue = numericNewValue
            }
            is BridgeSettingValue.UPNPEnabled -> {
                settingValue.newValue = numericNewValue
            }
            is BridgeSettingValue.LocalDisplayEnabled -> {
                settingValue.newValue = numericNewValue
            }
            is BridgeSettingValue.HttpLocalEnable -> {
                settingValue.newValue = numericNewValue
            }
            else -> {
                throw IllegalArgumentException("setBooleanValue()::Invalid setting value type: $settingValue")
            }
        }
    }

    /**
     * Gives the array-typed variants without joining, so the caller sees each element as stored.
     * IgnoredAnalogInputs can be read only through this method and setStringArrayValue.
     */
    fun getStringArrayValue(settingValue: BridgeSettingValue): Array<String> {
        val result = when (settingValue) {
            is BridgeSettingValue.Tags -> {
                settingValue.currentValue

            }
            is BridgeSettingValue.LocalDisplayLayoutIds -> {
                settingValue.currentValue
            }
            is BridgeSettingValue.IgnoredAnalogInputs -> {
                settingValue.currentValue
            }
            else -> {
                throw IllegalArgumentException("getStringArrayValue()::Invalid setting value type: $settingValue")
            }
        }
        return result
    }

    /**
     * Stores the given array as newValue without splitting or trimming, so elements may contain
     * commas, unlike values passed through setStringValue.
     */
    fun setStringArrayValue(settingValue: BridgeSettingValue, newValue: Array<String>) {
        when (settingValue) {
            is BridgeSettingValue.Tags -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.LocalDisplayLayoutIds -> {
                settingValue.newValue = newValue
            }
            is BridgeSettingValue.IgnoredAnalogInputs -> {
                settingValue.newValue = newValue
            }
            else -> {
                throw IllegalArgumentException("setStringArrayValue()::Invalid setting value type: $settingValue")
            }
        }
    }
}
