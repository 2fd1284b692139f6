package com.lornelix.core.use_case.api.media

import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.ui.history_browser.TimelineCache
import org.joda.time.DateTime

/** The cached event of the given types after (NEXT) or before (PREV) a time. */
class GetEventFromCacheUseCase(private val cache: TimelineCache = TimelineCache) {
    enum class Option { NEXT, PREV }

    operator fun invoke(cameraId: String, utcTimestamp: DateTime, option: Option, rawTypes: List<String>): Event? =
        when (option) {
            Option.NEXT -> cache.findNextEvent(cameraId, utcTimestamp, rawTypes)
            Option.PREV -> cache.findPreviousEvent(cameraId, utcTimestamp, rawTypes)
        }
}
