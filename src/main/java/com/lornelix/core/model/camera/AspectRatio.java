package com.lornelix.core.model.camera;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Aspect ratios to be used on the UI side.
 */
public enum AspectRatio {
    /**
     * A standard aspect ratio of 16:9
     */
    RATIO_16_9(1.78f, "16:9");

    private static final EnumEntries<AspectRatio> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The floating point representation of this aspect ratio.
     */
    private final float ratio;

    /**
     * The String representation of this aspect ratio.
     */
    @NotNull
    private final String stringRepresentation;

    /**
     * Creates a [AspectRatio] with the given [ratio] and [stringRepresentation].
     */
    AspectRatio(float ratio, String stringRepresentation) {
        // 1.78 is 16 divided by 9, rounded to two places, so width / ratio gives only an
        // approximate height.
        this.ratio = ratio;
        // Label for display; it is kept separately because the float loses the exact 16:9 form.
        this.stringRepresentation = stringRepresentation;
    }

    @NotNull
    public static EnumEntries<AspectRatio> getEntries() {
        return $ENTRIES;
    }

    public final float getRatio() {
        return ratio;
    }

    @NotNull
    public final String getStringRepresentation() {
        return stringRepresentation;
    }
}
