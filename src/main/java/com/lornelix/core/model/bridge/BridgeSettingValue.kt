/*
 * One subclass per editable bridge setting, grouped by value type: String, Int, Float or
 * Array<String>. Each subclass holds a fixed currentValue and a mutable newValue, so an edit
 * changes the instance in place. @Parcelize writes both constructor properties, so a pending edit
 * survives being passed in a Bundle. These are plain classes, not data classes, so equality is by
 * identity.
 */
package com.lornelix.core.model.bridge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One bridge setting as the legacy settings screens edit it: the value the bridge reported
 * (currentValue) and the user's pending change (newValue, null while unchanged). Flags are 0/1.
 */
sealed class BridgeSettingValue : Parcelable {
    /**
     * Example: Name("Lobby") has newValue null, meaning unchanged; after the user types a new
     * name, newValue = "Front desk" while currentValue stays "Lobby".
     */
    @Parcelize class Name(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class Status(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class Username(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class Password(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    /**
     * The time zone is kept as text, exactly as the bridge reported it.
     */
    @Parcelize class TimeZone(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class Notes(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class PreviewResolution(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class PreviewTransmitMode(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class PreviewAspectRatio(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class PreviewQuality(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class VideoResolution(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class VideoTransmitMode(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class VideoQuality(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class VideoCaptureMode(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class SiteName(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class Scene(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class StreetAddress(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class LocationType(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    @Parcelize class ScheduledBandwidth(val currentValue: String, var newValue: String? = null) : BridgeSettingValue()
    /**
     * The Int group covers counts, rates and numeric codes; newValue stays a nullable Int so that
     * "no change" is separate from 0.
     */
    @Parcelize class CloudRetention(val currentValue: Int, var newValue: Int? = null) : BridgeSettingValue()
    @Parcelize class PreviewUpdateRate(val currentValue: Int, var newValue: Int? = null) : BridgeSettingValue()
    @Parcelize class VideoBitrate(val currentValue: Int, var newValue: Int? = null) : BridgeSettingValue()
    @Parcelize class Floor(val currentValue: Int, var newValue: Int? = null) : BridgeSettingValue()
    /**
     * Example: Enabled(1) with newValue = 0 is a pending switch-off; newValue null leaves it on.
     */
    @Parcelize class Enabled(val currentValue: Int, var newValue: Int? = null) : BridgeSettingValue()
    @Parcelize class AudioEnabled(val currentValue: Int, var newValue: Int? = null) : BridgeSettingValue()
    @Parcelize class MinimumBandwidthMode(val currentValue: Int, var newValue: Int? = null) : BridgeSettingValue()
    @Parcelize class UPNPEnabled(val currentValue: Int, var newValue: Int? = null) : BridgeSettingValue()
    @Parcelize class LocalDisplayEnabled(val currentValue: Int, var newValue: Int? = null) : BridgeSettingValue()
    @Parcelize class HttpLocalEnable(val currentValue: Int, var newValue: Int? = null) : BridgeSettingValue()
    /**
     * Coordinates, angles and bandwidth figures are Floats. A pending change of 0f is still a
     * change, because only null means unchanged.
     */
    @Parcelize class Latitude(val currentValue: Float, var newValue: Float? = null) : BridgeSettingValue()
    @Parcelize class Longitude(val currentValue: Float, var newValue: Float? = null) : BridgeSettingValue()
    @Parcelize class Azimuth(val currentValue: Float, var newValue: Float? = null) : BridgeSettingValue()
    @Parcelize class Range(val currentValue: Float, var newValue: Float? = null) : BridgeSettingValue()
    @Parcelize class StandardBandwidth(val currentValue: Float, var newValue: Float? = null) : BridgeSettingValue()
    @Parcelize class UpLinkRatio(val currentValue: Float, var newValue: Float? = null) : BridgeSettingValue()
    /**
     * An array edit replaces the whole list: newValue holds the full new set, not just the added
     * or removed tags.
     */
    @Parcelize class Tags(val currentValue: Array<String>, var newValue: Array<String>? = null) : BridgeSettingValue()
    @Parcelize class LocalDisplayLayoutIds(val currentValue: Array<String>, var newValue: Array<String>? = null) : BridgeSettingValue()
    @Parcelize class IgnoredAnalogInputs(val currentValue: Array<String>, var newValue: Array<String>? = null) : BridgeSettingValue()
}
