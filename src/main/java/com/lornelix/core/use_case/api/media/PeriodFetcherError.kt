package com.lornelix.core.use_case.api.media

import androidx.annotation.StringRes
import com.lornelix.core.R

/** What the timeline could not load for a period after its retries, with the message to show. */
enum class PeriodFetcherError(@StringRes val message: Int) {
    MEDIA(R.string.history_browser_recordings_load_error),
    EVENT(R.string.history_browser_events_load_error),
}
