/*
 * Enum of metric names a camera can report. Each constant's @SerializedName string, used by Gson,
 * matches its value, which getValue returns for callers that need the raw name. Unlike
 * BridgeMetricsTarget it includes BYTES_PURGED and omits BANDWIDTH and
 * AVAILABLE_KILOBYTES_ON_DISK.
 */
package com.lornelix.core.model.device.camera;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CameraMetricsTarget {
    @SerializedName("bandwidthBackground")
    BANDWIDTH_BACKGROUND("bandwidthBackground"),
    @SerializedName("bandwidthRealtime")
    BANDWIDTH_REALTIME("bandwidthRealtime"),
    @SerializedName("kilobytesOnDisk")
    KILOBYTES_ON_DISK("kilobytesOnDisk"),
    @SerializedName("bytesStored")
    BYTES_STORED("bytesStored"),
    @SerializedName("bytesFreed")
    BYTES_FREED("bytesFreed"),
    @SerializedName("bytesPurged")
    BYTES_PURGED("bytesPurged");

    /**
     * Created once from values(), so repeated getEntries calls avoid copying the constant array.
     */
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
