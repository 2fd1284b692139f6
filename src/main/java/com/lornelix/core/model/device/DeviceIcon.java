package com.lornelix.core.model.device;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum class that represent the type of camera icon
 */
public enum DeviceIcon {

    /**
     * The camera represents as a security camera
     */
    @SerializedName("securityCamera") SECURITY_CAMERA("securityCamera"),

    /**
     * The camera represents as a bodycam
     */
    @SerializedName("bodycam") BODYCAM("bodycam"),

    /**
     * The camera represents as a doorbell
     */
    @SerializedName("doorbell") DOORBELL("doorbell");

    /**
     * Icons parse from camelCase strings such as "securityCamera". A string with no matching
     * constant is not covered by this enum.
     */
    private static final EnumEntries<DeviceIcon> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The value for converting an incoming string value towards the enum, as well as the outgoing value.
     */
    @NotNull
    private final String value;

    DeviceIcon(String value) {
        // Same string for input and output, so renaming it invalidates stored or received icon
        // values.
        this.value = value;
    }

    @NotNull
    public static EnumEntries<DeviceIcon> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
