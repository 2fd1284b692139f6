package com.lornelix.core.model.device;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * A speaker could be in different connections state: [Online][e.g. See the '2WayAudio' button], [Off][speaker is shown greyed out with grey icon, and the 2Way Audio Button is disabled].
 * All other status when the speaker and its bridge are in different status e.g. ConnectedOffline | Off.
 */
public enum SpeakerConnectionStatus {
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
    @SerializedName("invalidCredentials") INVALID_CREDENTIALS("invalidCredentials", 2131100453, com.lornelix.core.R.string.een_text_camera_bridge_pairing_error),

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
    @SerializedName("error") ERROR("error", 2131100453, com.lornelix.core.R.string.een_fw_general_error_without_code),

    /**
     * Unknown state.
     */
    @SerializedName("unknown") UNKNOWN("unknown", 2131100491, com.lornelix.core.R.string.een_text_undefined);

    /**
     * Several states share a color and fall back to the same resources, so colorRes alone cannot
     * identify the state.
     */
    private static final EnumEntries<SpeakerConnectionStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The value for converting an incoming string value towards the enum, as well as the outgoing value.
     */
    @NotNull
    private final String value;

    /**
     * The connection color resource of the Speaker [Used to determine the color in the status UI].
     */
    private final int colorRes;

    /**
     * The connection detailed description of the Speaker [Used to determine the description in the status UI].
     */
    private final int descriptionRes;

    SpeakerConnectionStatus(String value,
                            @ColorRes int colorRes,
                            @StringRes int descriptionRes) {
        // Parsed from the JSON names above, which must stay equal to these strings.
        this.value = value;
        // Generated color resource id. DEVICE_OFFLINE, INVALID_CREDENTIALS and ERROR share one id,
        // as do OFF and UNKNOWN.
        this.colorRes = colorRes;
        // String resource id for the status text. Unlike the switch enum, each speaker state has
        // its own description.
        this.descriptionRes = descriptionRes;
    }

    @NotNull
    public static EnumEntries<SpeakerConnectionStatus> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    public final int getColorRes() {
        return colorRes;
    }

    public final int getDescriptionRes() {
        return descriptionRes;
    }
}
