package com.lornelix.core.model.device;

import serialization.JsonFieldNameAnnotation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import annotations.NotNull;

/**
 * Enum class that represent the possible camera state
 */
public enum AvailableDeviceState {

    /**
     * The camera is addable
     */
    @JsonFieldNameAnnotation("addable") ADDABLE("addable"),

    /**
     * The camera is not supported
     */
    @JsonFieldNameAnnotation("notSupported") NOT_SUPPORTED("notSupported"),

    /**
     * The camera is in other account
     */
    @JsonFieldNameAnnotation("inOtherAccount") IN_OTHER_ACCOUNT("inOtherAccount"),

    /**
     * The camera is in unknown state
     */
    @JsonFieldNameAnnotation("unknown") UNKNOWN("unknown");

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
