package com.lornelix.core.model.device.bridge;

import serialization.JsonFieldNameAnnotation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import annotations.NotNull;

/**
 * Metric names that can be requested for a bridge; each value is the exact string sent and read
 * back in JSON.
 */
public enum BridgeMetricsTarget {
    @JsonFieldNameAnnotation("bandwidthBackground")
    BANDWIDTH_BACKGROUND("bandwidthBackground"),

    @JsonFieldNameAnnotation("bandwidthRealtime")
    BANDWIDTH_REALTIME("bandwidthRealtime"),

    /**
     * Plain bandwidth is a separate target from the background and realtime ones.
     */
    @JsonFieldNameAnnotation("bandwidth")
    BANDWIDTH("bandwidth"),

    @JsonFieldNameAnnotation("kilobytesOnDisk")
    KILOBYTES_ON_DISK("kilobytesOnDisk"),

    @JsonFieldNameAnnotation("availableKilobytesOnDisk")
    AVAILABLE_KILOBYTES_ON_DISK("availableKilobytesOnDisk"),

    @JsonFieldNameAnnotation("bytesStored")
    BYTES_STORED("bytesStored"),

    @JsonFieldNameAnnotation("bytesFreed")
    BYTES_FREED("bytesFreed");

    /**
     * Built once from values() so every getEntries call returns the same list in declaration
     * order.
     */
    private static final EnumEntries<BridgeMetricsTarget> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    BridgeMetricsTarget(final String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<BridgeMetricsTarget> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
