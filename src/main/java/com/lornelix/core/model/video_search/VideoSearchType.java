/*
 * Search type enum in which getValue supplies the lowercase string for each constant, and
 * getEntries returns a cached list of them.
 */
package com.lornelix.core.model.video_search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Defines the types that can be used in a video search.
 */
public enum VideoSearchType {
    Person("person"),
    Vehicle("vehicle"),
    Cameras("cameras"),
    Locations("locations"),
    Tags("tags"),
    Rois("rois"),
    Search("search"),
    Text("text");

    private static final EnumEntries<VideoSearchType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    VideoSearchType(final String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<VideoSearchType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
