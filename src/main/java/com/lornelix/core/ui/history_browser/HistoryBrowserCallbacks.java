/*
 * Declares two no-argument callbacks, retry and refreshContent, neither returning a value.
 */
package com.lornelix.core.ui.history_browser;

public interface HistoryBrowserCallbacks {
    void retry();
    void refreshContent();
}
