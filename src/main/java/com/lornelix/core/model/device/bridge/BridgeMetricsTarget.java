/*
 * Enum of metric names a bridge can report, each holding its JSON string both as the
 * @SerializedName that Gson uses and in value for direct use. Compared with CameraMetricsTarget it
 * adds BANDWIDTH and AVAILABLE_KILOBYTES_ON_DISK and lacks BYTES_PURGED.
 */
package com.lornelix.core.model.device.bridge;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BridgeMetricsTarget {
    @SerializedName("bandwidthBackground")
    BANDWIDTH_BACKGROUND("bandwidthBackground"),

    @SerializedName("bandwidthRealtime")
    BANDWIDTH_REALTIME("bandwidthRealtime"),

    @SerializedName("bandwidth")
    BANDWIDTH("bandwidth"),

    @SerializedName("kilobytesOnDisk")
    KILOBYTES_ON_DISK("kilobytesOnDisk"),

    @SerializedName("availableKilobytesOnDisk")
    AVAILABLE_KILOBYTES_ON_DISK("availableKilobytesOnDisk"),

    @SerializedName("bytesStored")
    BYTES_STORED("bytesStored"),

    @SerializedName("bytesFreed")
    BYTES_FREED("bytesFreed");

    /**
     * Cached once because values() returns a new array per call, so getEntries returns this same
     * list each time.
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
