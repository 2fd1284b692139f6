/*
 * Shows the timestamp container only for non-empty text and sets the text.
 */
package com.lornelix.core.ui.history_browser.live

import android.view.View

private fun LiveStreamFragment.collectStreamTimestamp(streamTimestamp: String) {
    binding.timestampContainer.visibility =
        if (streamTimestamp.isNotEmpty()) View.VISIBLE else View.GONE
    // This runs on empty input too, which clears any old text.
    binding.streamTimestamp.text = streamTimestamp
}
