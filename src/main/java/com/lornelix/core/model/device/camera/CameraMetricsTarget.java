package com.lornelix.core.model.device.camera;

import serialization.JsonFieldNameAnnotation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import annotations.NotNull;

/**
 * Metric names that can be requested for a camera. Unlike the bridge set, this has bytesPurged but
 * no plain bandwidth or available disk space.
 */
public enum CameraMetricsTarget {
    @JsonFieldNameAnnotation("bandwidthBackground")
    BANDWIDTH_BACKGROUND("bandwidthBackground"),
    @JsonFieldNameAnnotation("bandwidthRealtime")
    BANDWIDTH_REALTIME("bandwidthRealtime"),
    @JsonFieldNameAnnotation("kilobytesOnDisk")
    KILOBYTES_ON_DISK("kilobytesOnDisk"),
    @JsonFieldNameAnnotation("bytesStored")
    BYTES_STORED("bytesStored"),
    @JsonFieldNameAnnotation("bytesFreed")
    BYTES_FREED("bytesFreed"),
    /**
     * Only cameras report purged bytes.
     */
    @JsonFieldNameAnnotation("bytesPurged")
    BYTES_PURGED("bytesPurged");

    private static final EnumEntries<CameraMetricsTarget> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    CameraMetricsTarget(final String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<CameraMetricsTarget> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
