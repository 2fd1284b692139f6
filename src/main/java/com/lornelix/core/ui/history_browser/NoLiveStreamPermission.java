package com.lornelix.core.ui.history_browser;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Should be thrown when Live Video permission is not available.
 */
@StabilityInferred(parameters = 0)
public final class NoLiveStreamPermission extends Exception {
    /**
     * Compose stability marker; set by the stability inference, not meant for manual editing.
     */
    public static final int $stable = 8;
}
