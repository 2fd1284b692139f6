/*
 * Shows a bottom sheet that lets the user edit a list of string chips and hands back the result
 * only when Done is pressed. The public function logs the screen and wires the sheet's close
 * action, and the private Content holds the editable list and the Done button. Closing the sheet
 * only calls onDismiss, so onItemsSelected is never called on that path.
 */
package selection

import analytics.events.FilterSheetEvents
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.EenButtonContent
import app.ui.theme.ComponentsPadding
import app.ui.theme.Size
import chip.ChipBox
import com.lornelix.core.R
import com.lornelix.core.component_jetpack.bottomsheet.EenBottomSheet
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.logComposeScreen

/**
 * Chip box shown in a bottom sheet; the selected items are
 * passed to [onItemsSelected] when the user confirms
 * */
@Composable
fun EenChipBoxBottomSheet(
    header: String,
    items: List<String> = emptyList(),
    label: String? = null,
    events: FilterSheetEvents? = null,
    onDismiss: () -> Unit = {},
    onItemsSelected: (List<String>) -> Unit = {}
) {
    // Runs as part of the composable body, so the screen is logged on each composition of this
    // function, and not at all when events or its screenName is null.
    events?.screenName?.let { screenName ->
        screenName.logComposeScreen()
    }
    EenBottomSheet(
        header,
        true,
        true,
        onCloseAction = {
            // Close analytics event is optional
            events?.closeEvent?.let { FirebaseEventsUtil.logEvent(it) }
            onDismiss()
        }
    ) {
        Column(Modifier) {
            Content(
                items = items,
                label = label,
                events = events,
                onItemsChanged = onItemsSelected,
                onDismiss = onDismiss
            )
        }
    }
}

@Composable
private fun ColumnScope.Content(
    items: List<String> = emptyList(),
    label: String? = null,
    events: FilterSheetEvents? = null,
    onItemsChanged: (List<String>) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // remember has no keys, so the list is copied from items once, on first composition; new items
    // passed later are ignored while this stays composed.
    val itemsState = remember { mutableStateListOf(*items.toTypedArray()) }
    // Because weight uses fill false, the chip box takes at most the height left after the Done
    // button is measured and never pushes the button off the sheet.
    ChipBox(
        modifier = Modifier
            .weight(1f, false)
            .padding(ComponentsPadding.ROW),
        list = itemsState,
        label = label
    )
    // Order on click is done event, then the callback with the current state list, then dismiss,
    // so the caller sees the items before the sheet closes.
    EenButtonContent(
        content = stringResource(R.string.done),
        modifier = Modifier
            .padding(vertical = Size.N)
            .fillMaxWidth()
            .padding(horizontal = ComponentsPadding.ROW),
        onClick = {
            // Done analytics event is optional
            events?.doneEvent?.let { FirebaseEventsUtil.logEvent(it) }
            onItemsChanged(itemsState)
            onDismiss()
        }
    )
}
