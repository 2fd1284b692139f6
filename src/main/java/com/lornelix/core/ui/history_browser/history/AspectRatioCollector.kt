/*
 * Forwards each aspect ratio it receives to the fragment's setAspectRatio.
 */
package com.lornelix.core.ui.history_browser.history

internal class AspectRatioCollector(
    private val fragment: HistoryBrowserFragment
) : suspend (Float) -> Unit {
    override suspend fun invoke(aspectRatio: Float) {
        fragment.setAspectRatio(aspectRatio)
    }
}
