package com.lornelix.core.model.device;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * A enum class that represents the type of a device that is in a local network.
 */
public enum AvailableDeviceType {

    /**
     * A type that represents a single camera.
     */
    @SerializedName("camera") CAMERA("camera"),

    /**
     * A type that represents a speaker.
     */
    @SerializedName("speaker") SPEAKER("speaker"),

    /**
     * A type that represents a screen.
     */
    @SerializedName("display") DISPLAY("display"),

    /**
     * A type that represents a multi camera. [i.e. Panoramic camera, Multi-headed camera]
     */
    @SerializedName("multiCamera") MULTI_CAMERA("multiCamera");

    /**
     * The JSON names match the value strings exactly, so add new device types with both set to the
     * same camelCase text.
     */
    private static final EnumEntries<AvailableDeviceType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The value for converting an incoming string value towards the enum, as well as the outgoing value.
     */
    @NotNull
    private final String value;

    AvailableDeviceType(@NotNull String value) {
        // The same string is used for both reading and writing. "multiCamera" covers panoramic and
        // multi-headed devices alike.
        this.value = value;
    }

    @NotNull
    public static EnumEntries<AvailableDeviceType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
