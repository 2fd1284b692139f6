/*
 * Gives history-browser screens a shared base that reaches the hosting activity only by casting it
 * to HistoryBrowserViewportController or HistoryBrowserCallbacks. Each helper does nothing, or
 * returns null, when the activity lacks that interface or the fragment is detached. Subclasses
 * override the empty onEvent and onViewportChanged hooks. They must call super.onViewCreated so
 * the root gets its automation id and inset padding.
 */
package com.lornelix.core.ui.history_browser

import analytics.events.VideoLayoutEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import automation.view.AutomationIdGenerator
import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.ui.BindingFragment
import com.lornelix.player_sdk.model.DataViewport
import snackbar.WarningSnackbar

open class BaseHistoryBrowserFragment<BINDING : ViewBinding>(
   inflater: (LayoutInflater, ViewGroup?, Boolean) -> BINDING
) : BindingFragment<BINDING>(inflater) {

    /**
     * Returns null when the host is not a viewport controller, so callers must handle a missing
     * selection.
     */
    fun viewportState(): HistoryBrowserViewModel.FisheyeState? {
        val viewportContainer = activity as? HistoryBrowserViewportController
        return viewportContainer?.selectedViewport
    }

    /**
     * Only asks the host to refresh its content through HistoryBrowserCallbacks; nothing here
     * finishes the activity.
     */
    fun closeActivity() {
        val callbacks = activity as? HistoryBrowserCallbacks
        callbacks?.refreshContent()
    }

    fun refresh() {
        val callbacks = activity as? HistoryBrowserCallbacks
        callbacks?.retry()
    }

    open fun onEvent(event: Event) {

    }

    /**
     * The Unit? result is null when the host is not a controller, which lets callers tell whether
     * the update was passed on.
     */
    fun updateSelectedViewportByPosition(position: Int, event: VideoLayoutEvents?): Unit? {
        val controller = activity as? HistoryBrowserViewportController
        return controller?.updateSelectedViewportByPosition(position, event)
    }

    fun onViewportSelected(position: Int, event: VideoLayoutEvents?): Unit? = updateSelectedViewportByPosition(position, event)

    /** Leaves the live view for the history timeline of the same camera. */
    fun navigateLiveStream() = closeActivity()

    open fun onViewportChanged(viewport: DataViewport) {

    }

    fun showWarningSnackbar(string: String, anchor: View? = null) {
        WarningSnackbar(binding.root, anchor, string).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AutomationIdGenerator.setAutomationIdWithPrefix(binding.root, "HistoryBrowser")
        // Pads the root view by the window insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val inset = windowInsets.getInsets(647)
            // Overwrites any layout padding on every inset dispatch, so padding set elsewhere on
            // the root is lost.
            binding.root.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            // Returned unconsumed so child views still receive the same insets.
            windowInsets
        }
    }
}
