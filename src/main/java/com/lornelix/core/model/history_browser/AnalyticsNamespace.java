/*
 * Maps analytics event kinds to numeric namespaces, keeping each code both as a string in value
 * and as an int in namespace.
 */
package com.lornelix.core.model.history_browser;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AnalyticsNamespace {
    /**
     * Each value is the decimal form of its namespace, for example TAMPERING holds "105" and 105,
     * so change both together to keep them consistent.
     */
    LINECROSS("101", 101),
    TRACKING("102", 102),
    INTRUSION("103", 103),
    LOITERING("104", 104),
    TAMPERING("105", 105);

    private static final EnumEntries<AnalyticsNamespace> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;
    private final int namespace;

    AnalyticsNamespace(final String value, final int namespace) {
        this.value = value;
        this.namespace = namespace;
    }

    @NotNull
    public static EnumEntries<AnalyticsNamespace> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    public final int getNamespace() {
        return namespace;
    }
}
