/*
 * Download job states, each carrying its lowercase wire string in value.
 */
package com.lornelix.core.model.jobs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DownloadJobState {
    Pending("pending"),
    Started("started"),
    Failure("failure"),
    Success("success");

    private static final EnumEntries<DownloadJobState> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    DownloadJobState(final String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<DownloadJobState> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
