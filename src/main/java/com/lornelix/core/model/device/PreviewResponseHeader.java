package com.lornelix.core.model.device;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum representing custom headers applicable for a preview image result of a camera.
 */
public enum PreviewResponseHeader {
    /**
     * The timestamp that the image was taken.
     */
    TIMESTAMP("x-een-timestamp"),

    /**
     * The identifier of the previous preview.
     */
    PREV_TOKEN("x-een-prevtoken"),

    /**
     * The identifier of the next preview.
     */
    NEXT_TOKEN("x-een-nexttoken"),

    /**
     * A SVG image that overlay as a watermark the preview image
     */
    OVERLAY("x-een-overlaysvg");

    /**
     * Header names are lowercase and start with "x-een-"; compare them ignoring case, since HTTP
     * header names are case-insensitive.
     */
    private static final EnumEntries<PreviewResponseHeader> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The name of the HTTP header.
     */
    @NotNull
    private final String headerName;

    /**
     * Creates a [PreviewResponseHeader] with the given [headerName].
     */
    PreviewResponseHeader(String headerName) {
        // The PREV_TOKEN and NEXT_TOKEN values let a caller step to adjacent previews. OVERLAY
        // carries SVG markup rather than a plain value.
        this.headerName = headerName;
    }

    @NotNull
    public static EnumEntries<PreviewResponseHeader> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getHeaderName() {
        return headerName;
    }
}
