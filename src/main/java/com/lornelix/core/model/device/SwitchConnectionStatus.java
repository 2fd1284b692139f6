package com.lornelix.core.model.device;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * A switch could be in different connections state: [Online][e.g. See the Relay state button], [Off][switch is shown greyed out with grey icon, and the Relay State Button is disabled].
 * All other status when the switch and its bridge are in different status e.g. ConnectedOffline | Off.
 */
public enum SwitchConnectionStatus {

    /**
     * Online state.
     */
    @SerializedName("online") ONLINE("online", 2131100460, com.lornelix.core.R.string.een_text_Online),

    /**
     * Device offline state.
     */
    @SerializedName("deviceOffline") DEVICE_OFFLINE("deviceOffline", 2131100453, com.lornelix.core.R.string.een_text_Offline),

    /**
     * Invalid credentials state.
     */
    @SerializedName("invalidCredentials") INVALID_CREDENTIALS("invalidCredentials", 2131100453, com.lornelix.core.R.string.een_text_Offline),

    /**
     * Bridge offline state.
     */
    @SerializedName("bridgeOffline") BRIDGE_OFFLINE("bridgeOffline", 2131100508, com.lornelix.core.R.string.een_text_connected_bridge_offline),

    /**
     * Off state.
     */
    @SerializedName("off") OFF("off", 2131100491, com.lornelix.core.R.string.een_text_off),

    /**
     * Error state.
     */
    @SerializedName("error") ERROR("error", 2131100453, com.lornelix.core.R.string.een_text_Offline),

    /**
     * Unknown state.
     */
    @SerializedName("unknown") UNKNOWN("unknown", 2131100453, com.lornelix.core.R.string.een_text_Offline);

    /**
     * Mirrors SpeakerConnectionStatus, but many states reuse one name resource.
     */
    private static final EnumEntries<SwitchConnectionStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The value for converting an incoming string value towards the enum, as well as the outgoing value.
     */
    @NotNull
    private final String value;

    /**
     * The connection color resource of the switch [Used to determine the color in the status UI].
     */
    private final int colorRes;

    /**
     * The connection name of the switch [Used to determine the name in the status UI].
     */
    private final int nameRes;

    SwitchConnectionStatus(String value,
                           @ColorRes int colorRes,
                           @StringRes int nameRes) {
        this.value = value;
        // Same color ids as the speaker, except UNKNOWN, which takes the offline color rather than
        // the off color.
        this.colorRes = colorRes;
        // DEVICE_OFFLINE, INVALID_CREDENTIALS, ERROR and UNKNOWN all share one string id, so the
        // UI shows the same name for each.
        this.nameRes = nameRes;
    }

    @NotNull
    public static EnumEntries<SwitchConnectionStatus> getEntries() {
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
