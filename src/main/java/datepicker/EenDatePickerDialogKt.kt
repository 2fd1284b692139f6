/*
 * Shows a Material 3 date-picker dialog that lets the user pick only days up to today, from year
 * 2000 through the current year. The picker works in UTC-midnight milliseconds, so the caller's
 * DateTime is shifted into UTC with its wall-clock fields kept on the way in, and shifted back
 * into the caller's zone on the way out. When the optional analytics events are given, the cancel
 * button and outside dismissal log the close event, and OK logs the OK event, before the dismiss
 * callback runs.
 */
package datepicker

import analytics.events.SearchCalendarEvents
import android.content.res.Configuration
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.lornelix.core.R
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.logComposeScreen
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.ui.theme.AppColor as EenColor
import app.ui.theme.EenDefaults
import theme.buildStyleHeading
import time.Clock

private const val tag = "EenDatePickerDialog"
/**
 * Evaluated once, when the file's top-level properties are initialised, so the upper year stays
 * fixed for the life of the process.
 */
val yearRange = IntRange(2000, Clock.instance.now().year)


/**
 * The caller must hide the dialog in onDismissRequest, which also runs after a confirmed
 * selection.
 */
@Composable
fun EenDatePickerDialog(
    time: DateTime = Clock.instance.now(),
    datePickerState: DatePickerState = rememberDatePickerState(
        initialSelectedDateMillis = time
            .withZoneRetainFields(DateTimeZone.UTC).millis,
        yearRange = yearRange,
        selectableDates = object : SelectableDates {
            // Takes today's local wall-clock date as a UTC midnight, fixed when this object is
            // created, so it can be compared with the picker's UTC-midnight date values.
            private val today = Clock.instance.now()
                .withZoneRetainFields(DateTimeZone.UTC).withTimeAtStartOfDay()
            // Uses <= so today, whose value equals today.millis, stays selectable while every
            // later day, being at least one day greater, is disabled.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis <= today.millis
        }
    ),
    searchCalendarEvents: SearchCalendarEvents? = null,
    onDismissRequest: () -> Unit,
    onDateSelected: (DateTime) -> Unit,
) {
    // Runs on every composition of this function, not only on first display.
    logComposeScreen(tag)

    val pickerColors = EenDefaults.datePickerColors()

    DatePickerDialog(
        onDismissRequest = {
            searchCalendarEvents?.closeEvent?.let {
                // A back press or outside tap counts as a close, the same as the cancel button
                // below.
                FirebaseEventsUtil.logEvent(it)
            }
            onDismissRequest()
        },
        confirmButton = {
            TextButton(
                onClick = {
                    searchCalendarEvents?.okEvent?.let {
                        FirebaseEventsUtil.logEvent(it)
                    }

                    datePickerState.selectedDateMillis?.let {
                        // The picker's UTC midnight is reread as midnight of the same calendar day
                        // in the zone of time, so a picked day never shifts to a neighbour when
                        // the zone has an offset from UTC.
                        onDateSelected(DateTime(it, DateTimeZone.UTC)
                            .withZoneRetainFields(time.zone))
                    }
                    onDismissRequest()
                },
                enabled = datePickerState.selectedDateMillis != null
            ) {
                Text(
                    text = stringResource(R.string.buttonTitleOK).uppercase(),
                    color = if (datePickerState.selectedDateMillis != null)
                        EenColor.ACCENT else
                        EenColor.SECONDARY_MEDIUM,
                    style = MaterialTheme.typography.buildStyleHeading()
                        .copy(fontWeight = FontWeight.Medium)
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    searchCalendarEvents?.closeEvent?.let {
                        FirebaseEventsUtil.logEvent(it)
                    }
                    onDismissRequest()
                }
            ) {
                Text(
                    text = stringResource(R.string.buttonTitleCancel).uppercase(),
                    color = EenColor.ACCENT,
                    style = MaterialTheme.typography.buildStyleHeading()
                        .copy(fontWeight = FontWeight.Normal)
                )
            }
        },
        colors = pickerColors,
    ) {
        // Vertical scrolling keeps the calendar usable when the dialog is shorter than the picker;
        // the mode toggle is hidden, so input is calendar only.
        DatePicker(
            state = datePickerState,
            modifier = Modifier.verticalScroll(rememberScrollState()),
            title = null,
            headline = null,
            showModeToggle = false,
            colors = EenDefaults.datePickerColors(),
        )
    }
}

/**
 * Renders with the default time and no analytics events.
 */
@Preview(showBackground = true)
@Composable
fun EenDatePickerDialogPreview() {
    val showDatePickerPreview = remember { mutableStateOf(true) }

    EenDatePickerDialog(
        onDismissRequest = { showDatePickerPreview.value = false },
        onDateSelected = {
            // ignore for now
        }
    )
}

/**
 * Same as the preview above, in night mode, to check the dialog colours on a dark background.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun EenDatePickerDialogPreviewDarkMode() {
    val showDatePickerPreview = remember { mutableStateOf(true) }

    EenDatePickerDialog(
        onDismissRequest = { showDatePickerPreview.value = false },
        onDateSelected = {
            // ignore for now
        }
    )
}
