/*
 * Two long constants and one int constant. javac inlines them into the code that reads them.
 */
package com.lornelix.core.use_case.component.preview;

public final class PreviewTimingConstants {

    public static final long FRAME_INTERVAL_MS = 16L;

    public static final long TIMEOUT_MS = 1000L;

    public static final int RETRY_LIMIT = 5;
}
