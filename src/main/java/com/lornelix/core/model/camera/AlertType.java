package com.lornelix.core.model.camera;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Lists the alert types that the camera can use when generating alerts based on IO events.
 */
public enum AlertType {

    /**
     * An IO input event generates an alert.
     */
    IO_ALERT("io_alert");

    /**
     * Holds the single IO_ALERT constant, so code that iterates the entries sees exactly one item.
     */
    private static final EnumEntries<AlertType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    AlertType(String value) {
        // Wire string such as "io_alert". Adding a constant means its string must match what the
        // API sends.
        this.value = value;
    }

    @NotNull
    public static EnumEntries<AlertType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

}
