/*
 * Passes a visibility state straight to the fragment's updateVisibility.
 */
package com.lornelix.core.ui.history_browser.live

fun collectVisibilityState(fragment: LiveStreamFragment, state: LiveStreamViewModel.VisibilityState) =
    fragment.updateVisibility(state)
