package com.lornelix.core.model.device;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum class that represent the possible camera state
 */
public enum AvailableDeviceState {

    /**
     * The camera is addable
     */
    @SerializedName("addable") ADDABLE("addable"),

    /**
     * The camera is not supported
     */
    @SerializedName("notSupported") NOT_SUPPORTED("notSupported"),

    /**
     * The camera is in other account
     */
    @SerializedName("inOtherAccount") IN_OTHER_ACCOUNT("inOtherAccount"),

    /**
     * The camera is in unknown state
     */
    @SerializedName("unknown") UNKNOWN("unknown");

    /**
     * Each JSON name matches its value string, including camelCase such as "notSupported". Keep
     * the two identical when editing.
     */
    private static final EnumEntries<AvailableDeviceState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The value for converting an incoming string value towards the enum, as well as the outgoing value.
     */
    @NotNull
    private final String value;

    AvailableDeviceState(String value) {
        // Used for both parsing and output, so changing it breaks round-tripping of stored or
        // received states.
        this.value = value;
    }

    @NotNull
    public static EnumEntries<AvailableDeviceState> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
