package com.lornelix.core.model.camera;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * CameraIOIcon represents the possible icons for Camera IO events.
 */
public enum CameraIOIcon {
    /**
     * Bell icon for doorbell event.
     */
    BELL("bell"),
    /**
     * Door icon for doorbell event.
     */
    DOOR("door"),
    /**
     * Dot icon; a generic icon for a variety of events.
     */
    DOT("dot"),
    /**
     * Light icon for illumination control event.
     */
    LIGHT("light"),
    /**
     * Siren icon for siren stand event.
     */
    SIREN("siren");

    /**
     * Entries follow declaration order: bell, door, dot, light, siren. Reordering the constants
     * changes any list built from them.
     */
    private static final EnumEntries<CameraIOIcon> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    CameraIOIcon(String value) {
        // Lowercase API name of the icon. Lookups by string must use this value rather than
        // name().
        this.value = value;
    }

    @NotNull
    public static EnumEntries<CameraIOIcon> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
