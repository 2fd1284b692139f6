/*
 * Turns an optional event into the data for one timeline card. The card gets a display name, a
 * timestamp formatted in the camera's time zone with the zone shown, an image URL for the event
 * start, and an icon placeholder, each taken from the injected library, formatter or URL use case.
 */
package com.lornelix.core.use_case.history_browser

import com.lornelix.core.model.device.TimeZone
import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.ui.history_browser.EventTypeLibrary
import com.lornelix.core.ui.history_browser.components.timeline.EventCard
import com.lornelix.core.ui.history_browser.exports.video.use_case.ExportDateFormatter
import com.lornelix.core.use_case.api.preview.GetImageGlideUrlUseCase

class CreateEventCardUseCase(
    private val eventTypeLibrary: EventTypeLibrary = EventTypeLibrary,
    private val getImageGlideUrl: GetImageGlideUrlUseCase = GetImageGlideUrlUseCase(),
    private val getReadableDateTime: ExportDateFormatter = ExportDateFormatter()
) {

    fun createEventCard(
        cameraId: String,
        timeZone: TimeZone,
        event: Event?
    ): EventCard.Data? {
        // A null event yields a null card, so callers get nothing to render rather than an empty
        // card.
        return if (event != null) {
            // When the library does not know the raw type, the name falls back to the raw type
            // string and the placeholder becomes null.
            val typeDetails = eventTypeLibrary.findByRaw(event.type)
            EventCard.Data(
                name = typeDetails?.name ?: event.type,
                readableTimestamp = getReadableDateTime.formatDateTime(
                    dateTime = event.startTimestamp.withZone(timeZone.dateTimeZone),
                    addTimezone = true
                ),
                glideUrl = getImageGlideUrl.invoke(cameraId, event.startTimestamp),
                snapshotPlaceholderRes = typeDetails?.iconImageRes
            )
        } else null
    }
}
