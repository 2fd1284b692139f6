package com.lornelix.core.model.camera;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Describes how an IO line's electrical state maps to active or inactive. The two ACTIVE values
 * are voltage logic, while the two NORMALLY values describe the contact state at rest.
 */
public enum CameraIOPolarity {
    /**
     * Active high. A high voltage (positive relative to the ground reference) indicates the input or output is active.
     * A zero voltage indicates the input or output is inactive.
     * This is the most common logic.
     */
    ACTIVE_HIGH("active_high"),
    /**
     * Active low. A high voltage (positive relative to the ground reference) indicates the input or output is inactive.
     * A zero voltage indicates the input or output is active.
     */
    ACTIVE_LOW("active_low"),
    /**
     * Normally open. If used as an input, normally open means that the input does not measure a voltage (the input is open) when not active.
     * If used as an output, normally open means the output is open and not conducting when the output is not active.
     */
    NORMALLY_OPEN("normally_open"),
    /**
     * Normally closed. If used as an input, normally closed means that a voltage is measured (the input is closed) when not active.
     * If used as an output, normally closed means the output is closed and voltage can flow when the output is not active.
     */
    NORMALLY_CLOSED("normally_closed");

    /**
     * Declaration order is kept, so a picker built from the entries lists ACTIVE_HIGH first.
     */
    private static final EnumEntries<CameraIOPolarity> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    CameraIOPolarity(String value) {
        // Snake_case wire string. It is matched against the API, so it must not be derived from
        // name().
        this.value = value;
    }

    @NotNull
    public static EnumEntries<CameraIOPolarity> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
