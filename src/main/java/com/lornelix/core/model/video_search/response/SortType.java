/*
 * Sort orders for search results. Each value prefixes the field name with a sign: "-timestamp" for
 * newest first and "+timestamp" for oldest first.
 */
package com.lornelix.core.model.video_search.response;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SortType {
    TimestampDescending("-timestamp"),
    TimestampAscending("+timestamp");

    /**
     * Cached list, so getEntries avoids the array copy that values() makes.
     */
    private static final EnumEntries<SortType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    SortType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<SortType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
