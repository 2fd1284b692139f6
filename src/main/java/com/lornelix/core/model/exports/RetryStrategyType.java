/*
 * Retry strategy enum with a single constant, FULL, whose value is "full", so getEntries returns a
 * one-element list. Without @SerializedName, Gson would write the name "FULL", not the value.
 */
package com.lornelix.core.model.exports;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RetryStrategyType {
    FULL("full");

    private static final EnumEntries<RetryStrategyType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    RetryStrategyType(final String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<RetryStrategyType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
