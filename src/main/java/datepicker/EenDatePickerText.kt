/*
 * Shows a tappable card with a tinted calendar icon and either the given label or the date
 * formatted by DATE_PATTERN. A tap logs an analytics event and raises a remembered flag that
 * brings up the date picker dialog, and dismissing the dialog lowers the flag again. A picked date
 * goes straight to the caller's onDateSelected, so the text only changes when the caller passes a
 * new date back in, as the preview does with its own state.
 */
package datepicker

import analytics.events.SearchCalendarEvents
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.AppColor as EenColor
import app.ui.theme.Size
import app.ui.theme.buildStyleSubtitle
import com.lornelix.core.R
import com.lornelix.core.component_jetpack.util.TransparentCard
import com.lornelix.core.util.FirebaseEventsUtil
import org.joda.time.DateTime
import time.Clock

/**
 * Joda-Time pattern: three-letter month name, two-digit day, four-digit year.
 */
const val DATE_PATTERN = "MMM dd, yyyy"

@Composable
fun EenDatePickerText(
    date: DateTime,
    text: String? = null,
    events: SearchCalendarEvents? = null,
    onDateSelected: (DateTime) -> Unit
) {
    // Remembered without a key, so the open or closed state survives recomposition and changes of
    // date.
    var showDialog = remember { mutableStateOf(false) }

    TransparentCard {
        // Row Composable
        Row(
            modifier = Modifier
                .clickable {
                    FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.VSP_SEARCH_CALENDAR_CLICK)
                    showDialog.value = true
                }
                .padding(Size.M),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.calendar),
                contentDescription = "calendar",
                colorFilter = ColorFilter.tint(EenColor.PRIMARY)
            )
            Spacer(Modifier.size(Size.M))
            // A non-null text replaces the formatted date entirely, even if it no longer matches
            // the date.
            Text(text = text ?: date.toString(DATE_PATTERN), color = EenColor.PRIMARY, style = buildStyleSubtitle(MaterialTheme.typography))
        }
    }

    if (showDialog.value) {
        // This lambda only forwards the date; the flag is cleared only through onDismiss.
        EenDatePickerDialog(date, events = events, onDismiss = { showDialog.value = false }, onDateSelected = {
            onDateSelected(it)
        }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun EenDatePickerTextPreview() {
    // The preview seeds its state with the current time and writes picks back into it, so the card
    // updates.
    val selectedDate = remember { mutableStateOf(Clock.now()) }

    EenDatePickerText(
        date = selectedDate.value,
        onDateSelected = { selectedDate.value = it }
    )
}
