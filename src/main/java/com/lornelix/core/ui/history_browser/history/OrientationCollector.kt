/*
 * Handles each orientation change by laying out the binding again for the current screen width,
 * recomputing the aspect ratio and passing the landscape flag to the view model.
 */
package com.lornelix.core.ui.history_browser.history

import com.lornelix.core.util.FirebaseEventsUtil

internal class OrientationCollector(
    private val fragment: HistoryBrowserFragment
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isLandscape: Boolean) {
        val binding = fragment.binding
        HistoryBrowserOrientationChangeHelper.updateLayout(
            binding,
            fragment.resources.displayMetrics.widthPixels,
            isLandscape
        )
        fragment.setAspectRatio()
        fragment.viewModel.setLandscapeMode(isLandscape)
        // The controls are shown after every rotation, both into and out of landscape.
        fragment.viewModel.changeControlUiVisibility(true)

        // Logs one analytics event per change, chosen by the new orientation.
        FirebaseEventsUtil.logEvent(
            if (isLandscape)
                FirebaseEventsUtil.EventType.HISTORY_BROWSER_LANDSCAPE
            else
                FirebaseEventsUtil.EventType.HISTORY_BROWSER_PORTRAIT
        )
    }
}
