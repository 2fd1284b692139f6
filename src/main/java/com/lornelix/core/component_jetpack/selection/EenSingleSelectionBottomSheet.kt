/*
 * Shows a bottom sheet where the user picks one entry from a list of entries and section headers,
 * then confirms with a done button. EenSingleSelectionBottomSheet wraps Content in EenBottomSheet,
 * and Content holds the pending choice in local state until done is pressed. On done, onSelect
 * receives the choice, followed by onDismiss. Analytics calls run only when events and the
 * matching field are non-null.
 */
package com.lornelix.core.component_jetpack.selection

import analytics.events.FilterDirectionEvents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import button.Button
import headers.headerRow
import rows.EenSingleSelectionItem
import app.ui.theme.ComponentsPadding
import app.ui.theme.Size

import com.lornelix.core.R
import com.lornelix.core.component_jetpack.bottomsheet.EenBottomSheet
import com.lornelix.core.component_jetpack.selection.EenSingleSelection.Entry
import com.lornelix.core.component_jetpack.selection.EenSingleSelection.Header
import com.lornelix.core.component_jetpack.selection.EenSingleSelection.Item
import com.lornelix.core.component_jetpack.util.EenDividers
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.logComposeScreen

@Composable
fun EenSingleSelectionBottomSheet(
    header: String,
    entry: Entry? = null,
    items: List<Item> = listOf(),
    events: FilterDirectionEvents? = null,
    onDismiss: () -> Unit = {},
    onSelect: (Entry?) -> Unit = {},
) {
    // This runs on every composition of the function, not just the first, so recompositions log
    // the screen again.
    events?.sheetName?.let { logComposeScreen(it) }
    EenBottomSheet(
        header,
        true,
        true,
        onClose = {
            events?.closeEvent?.let { FirebaseEventsUtil.logEvent(it) }
            onDismiss()
        },
    ) {
        // Content is a ColumnScope extension, so it needs this Column as its parent for
        // Modifier.weight to compile.
        Column {
            Content(
                entry = entry,
                items = items,
                events = events,
                onSelect = onSelect,
                onDismiss = onDismiss
            )
        }
    }
}

@Composable
fun ColumnScope.Content(
    entry: Entry? = null,
    items: List<Item> = listOf(),
    events: FilterDirectionEvents? = null,
    onSelect: (Entry?) -> Unit = {},
    onDismiss: () -> Unit = {},
) {

    // Only the initial entry and items are kept; later changes to them are not picked up.
    var selectedEntry by remember { mutableStateOf(entry) }
    val currentItems by remember { mutableStateOf(items) }

    Spacer(modifier = Modifier.height(Size.normal))
    // weight(1f) makes the list fill the height left over in the column, which keeps the done
    // button visible below it.
    LazyColumn(
        modifier = Modifier.weight(1f),
        content = {
            items(currentItems) { item ->
                when (item) {
                    is Entry -> EenSingleSelectionItem(
                        text = item.value,
                        selected = item == selectedEntry,
                        onClick = { selectedEntry = item },
                    ).also {
                        // Each Entry row is followed by a divider, while header rows get none.
                        EenDividers.EenRowDivider()
                    }

                    is Header -> headerRow(item.value)
                }
            }
        })

    // selectedEntry can still be null here if no entry was passed and no row was clicked. This
    // path calls onDismiss directly rather than onClose, so closeEvent is not logged on done.
    Button(
        text = stringResource(id = R.string.universal_done),
        modifier = Modifier
            .padding(vertical = Size.normal)
            .fillMaxWidth()
            .padding(horizontal = ComponentsPadding.row),
        onClick = {
            events?.doneEvent?.let { FirebaseEventsUtil.logEvent(it) }
            onSelect(selectedEntry)
            onDismiss()
        }
    )
}

@Preview(showBackground = true)
@Composable
fun EenSingleSelectionBottomSheetPreview() {
    // The Column gives Content the ColumnScope it requires, just as in the sheet.
    Column {
        Content(
            items = listOf(
                Entry("test", true),
                Entry("test", false),
            )
        )
    }
}
