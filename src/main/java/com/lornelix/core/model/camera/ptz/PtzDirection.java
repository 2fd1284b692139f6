package com.lornelix.core.model.camera.ptz;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * An enum defining all possible Directions for camera PTZ operations.
 */
public enum PtzDirection {
    /**
     * Carries no wire string, so any mapping to API values happens elsewhere by constant.
     */
    UP,

    DOWN,

    LEFT,

    RIGHT;

    /**
     * Fixed at four constants in declaration order: up, down, left, right.
     */
    private static final EnumEntries<PtzDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PtzDirection> getEntries() {
        return $ENTRIES;
    }
}
