/*
 * Enum of connection states that pairs each wire string with a display colour and label resource.
 * Gson reads the string through @SerializedName, while getValue returns the same string for code
 * that builds or compares it directly, and getColorRes and getNameRes feed UI rendering.
 */
package com.lornelix.core.model.device.bridge;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.lornelix.core.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BridgeConnectionStatus {
    @SerializedName("online")
    ONLINE("online", R.color.deviceStatusArmed, R.string.camera_online),

    @SerializedName("deviceOffline")
    DEVICE_OFFLINE("deviceOffline", R.color.deviceStatusHighTemperature, R.string.camera_offline),

    @SerializedName("invalidCredentials")
    INVALID_CREDENTIALS("invalidCredentials", R.color.deviceStatusHighTemperature, R.string.camera_offline),

    @SerializedName("bridgeOffline")
    BRIDGE_OFFLINE("bridgeOffline", R.color.listItemError, R.string.camera_unregistered),

    @SerializedName("off")
    OFF("off", R.color.listItemNotSelectable, R.string.camera_off),

    @SerializedName("error")
    ERROR("error", R.color.deviceStatusHighTemperature, R.string.camera_offline),

    @SerializedName("unknown")
    UNKNOWN("unknown", R.color.deviceStatusHighTemperature, R.string.camera_offline);

    /**
     * Built once from values(), which copies the array on each call, so getEntries hands out the
     * same list every time.
     */
    private static final EnumEntries<BridgeConnectionStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;
    private final int colorRes;
    private final int nameRes;

    /**
     * DEVICE_OFFLINE, INVALID_CREDENTIALS, ERROR and UNKNOWN all pass the same colour and label,
     * so a screen that uses only these resources shows them alike; compare the constant itself to
     * tell them apart.
     */
    BridgeConnectionStatus(final String value, @ColorRes final int colorRes, @StringRes final int nameRes) {
        this.value = value;
        this.colorRes = colorRes;
        this.nameRes = nameRes;
    }

    @NotNull
    public static EnumEntries<BridgeConnectionStatus> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    public final int getColorRes() {
        return colorRes;
    }

    public final int getNameRes() {
        return nameRes;
    }
}
