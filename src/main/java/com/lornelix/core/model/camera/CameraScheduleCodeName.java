/*
 * Pairs three schedule choices with the fixed string codes read through getValue, and exposes all
 * of them through getEntries.
 */
package com.lornelix.core.model.camera;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CameraScheduleCodeName {
    /**
     * The asterisk is kept exactly as written, because getValue returns it unchanged.
     */
    FULL_DAY("*"),
    WORK_HOURS("work"),
    NON_WORK_HOURS("nonwork");

    /**
     * Built once from values(), so the list keeps declaration order: FULL_DAY, WORK_HOURS, then
     * NON_WORK_HOURS.
     */
    private static final EnumEntries<CameraScheduleCodeName> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    CameraScheduleCodeName(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<CameraScheduleCodeName> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
