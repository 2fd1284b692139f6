package com.lornelix.core.model.bridge;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Enum containing all possible bridge bandwidth setting.
 */
public enum BridgeBandwidthSettingType {
    /**
     * Percentage of available bandwidth
     */
    @SerializedName("percent") PERCENTAGE_OF_AVAILABLE("percent",
            "%",
            100f,
            100f),

    /**
     * Fixed value of bandwidth in Mbps
     */
    @SerializedName("fixed") FIXED("fixed",
            "Mbps",
            200f,
            1f),

    /**
     * Minimum bandwidth in Mbps
     */
    @SerializedName("minimum") MINIMUM_BW_MODE("minimum",
            null,
            0f,
            1f);

    /**
     * The JSON names on the constants match the value strings; change both together or reading and
     * writing will disagree.
     */
    private static final EnumEntries<BridgeBandwidthSettingType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The value of the setting.
     */
    @NotNull
    private final String value;

    /**
     * The text representation of the setting.
     */
    @Nullable
    private final String textRepresentation;

    /**
     * The value of the setting to seek to.
     */
    private final float valueTo;

    /**
     * The multiplier of the setting.
     */
    private final float multiplier;

    /**
     * Creates a BridgeBandwidthSettingType Enum with the given [value].
     */
    BridgeBandwidthSettingType(String value, String textRepresentation, float valueTo, float multiplier) {
        this.value = value;
        // Null only for MINIMUM_BW_MODE, which has no unit, so callers must handle a missing
        // label.
        this.textRepresentation = textRepresentation;
        // valueTo is the upper end of the setting's range: 100 for a percentage, 200 Mbps for a
        // fixed value, and 0 for minimum mode.
        this.valueTo = valueTo;
        // Multiplier applied to the raw value. Percentage uses 100, so a stored 0.5 shows as 50%,
        // while the Mbps modes use 1.
        this.multiplier = multiplier;
    }

    @NotNull
    public static EnumEntries<BridgeBandwidthSettingType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    @Nullable
    public final String getTextRepresentation() {
        return textRepresentation;
    }

    public final float getValueTo() {
        return valueTo;
    }

    public final float getMultiplier() {
        return multiplier;
    }
}
