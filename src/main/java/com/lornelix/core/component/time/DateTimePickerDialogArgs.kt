package com.lornelix.core.component.time

import analytics.events.HistoryCalendarEvents
import org.joda.time.DateTime
import java.io.Serializable

/**
 * Arguments bundled with a [DateTimePickerDialog] describing its appearance and behaviour.
 *
 * @property startDate The initially-selected date/time.
 * @property minDate Optional minimum allowed date (millis since epoch).
 * @property maxDate Optional maximum allowed date (millis since epoch).
 * @property showNowBtn Whether to show the button that selects the current date and time.
 * @property tracking Optional analytics events fired on cancel/apply/now.
 * @property callback Listener invoked when a date/time is confirmed.
 */
data class DateTimePickerDialogArgs(
    val startDate: DateTime?,
    val minDate: Long?,
    val maxDate: Long?,
    val showNowBtn: Boolean,
    val tracking: HistoryCalendarEvents? = null,
    val callback: DateTimePickerDialog.DateTimeSelectedListener?,
) : Serializable
