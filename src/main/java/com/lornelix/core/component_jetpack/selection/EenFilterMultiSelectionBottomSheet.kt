/*
 * Shows a bottom sheet of checkable filter entries with an optional search box, and reports the
 * selection only when the apply button is pressed. EenFilterMultiSelectionBottomSheet wraps
 * Content in EenBottomSheet and logs a screen name and a close event when sheetOptions supplies
 * them. Content keeps its own working copy of the list plus the search text in remembered state
 * and filters the rows from them. Dismissing the sheet calls onDone without onSelectionChanged, so
 * any toggles are dropped.
 */
package com.lornelix.core.component_jetpack.selection

import analytics.events.FilterOptionSheets
import button.EenButtonContent
import app.cardtextfield.MultiSelectionRow
import cardtextfield.SmallFilterTextField
import components.CheckboxState
import emptystate.emptyState
import preview.Preview
import resources.stringResource
import search.SearchField
import app.ui.theme.ComponentsPadding
import app.ui.theme.Size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lornelix.core.R
import com.lornelix.core.component_jetpack.bottomsheet.EenBottomSheet
import com.lornelix.core.component_jetpack.selection.SelectionItems.BaseFilter
import com.lornelix.core.component_jetpack.selection.SelectionItems.SelectionEntry
import com.lornelix.core.component_jetpack.util.EenRowDivider
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.logComposeScreen

@Composable
fun EenFilterMultiSelectionBottomSheet(
    header: String,
    emptyStateHeader: String,
    list: List<BaseFilter> = emptyList(),
    searchField: SearchField? = null,
    sheetOptions: FilterOptionSheets? = null,
    onDone: () -> Unit = {},
    onSelectionChanged: (List<SelectionEntry>) -> Unit = {},
) {

    // This runs in the composable body, so it fires on each composition of this function, not just
    // the first.
    sheetOptions?.sheetName?.let {
        logComposeScreen(it)
    }
    EenBottomSheet(
        header = header,
        scrollable = true,
        closeButton = true,
        onDismiss = {
            if (sheetOptions != null) {
                // The dismiss path logs only the close event and never calls onSelectionChanged.
                sheetOptions.closeEvent?.let {
                    FirebaseEventsUtil.logEvent(it)
                }
            }
            onDone()
        }
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Content(emptyStateHeader, list, searchField, sheetOptions, onSelectionChanged, onDone)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun EenMultiSelectionBottomSheetContentPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Two entries share a title but differ in their checked state, so the preview shows both
        // row states.
        Content(
            "No matching color",
            listOf(SelectionEntry("test", true), SelectionEntry("test", false)),
            SearchField("test")
        )
    }
}

@Preview(showBackground = true)
@Composable
fun EenMultiSelectionBottomSheetContentEmptyStatePreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // An empty list sends Content into its empty-state branch.
        Content("No matching color", listOf(), SearchField("test"))
    }
}

@Suppress("LocalVariableName")
@Composable
fun ColumnScope.Content(
    header: String,
    list: List<BaseFilter> = emptyList(),
    searchField: SearchField? = null,
    sheetOptions: FilterOptionSheets? = null,
    onSelectionChanged: (List<SelectionEntry>) -> Unit = {},
    onDone: () -> Unit = {},
) {

    // The list is copied once with no remember key, so later changes to the list parameter are not
    // picked up. The state list recomposes the rows when an item is replaced.
    val _list = remember { mutableStateListOf(*list.toTypedArray()) }
    val searchText = remember {
        mutableStateOf("")
    }

    searchField?.let {
        // Typed text only updates searchText, which drives the filter below.
        SmallFilterTextField(
            text = searchField.value,
            onTextChanged = { searchText.value = it },
            modifier = Modifier
                .padding(Size.N)
        )
        Spacer(Modifier.height(Size.N))
    }

    // The filter is recomputed on every composition from the current working list and search text.
    val filteredList = _list.filter { it.matches(searchText.value) }

    // This also covers an empty input list. weight(1f) fills the spare height so the apply button
    // stays below.
    if (filteredList.isEmpty()) {
        emptyState(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            title = header,
            subHeader = stringResource(R.string.common_try_again)
        )
    } else {
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Only SelectionEntry items get a row. Other BaseFilter types render nothing but stay
            // in the working list.
            items(filteredList) { item ->
                when (item) {
                    is SelectionEntry -> {
                        // The toggle finds the first element equal to item and replaces it with a
                        // copy whose selected flag is flipped.
                        MultiSelectionRow(
                            title = item.value,
                            checkboxState = CheckboxState(checked = item.selected),
                            onChange = { _list[_list.indexOf(item)] = item.copy(selected = !item.selected) },
                        )
                        EenRowDivider()
                    }
                }
            }
        }
    }

    // The order is to log the done event, pass every SelectionEntry from the full working list
    // (including rows hidden by the search), then call onDone.
    EenButtonContent(
        modifier = Modifier
            .padding(vertical = Size.N)
            .fillMaxWidth()
            .padding(horizontal = ComponentsPadding.ROW),
        content = stringResource(R.string.common_apply),
        onClick = {
            if (sheetOptions != null) {
                sheetOptions.doneEvent?.let {
                    FirebaseEventsUtil.logEvent(it)
                }
            }
            onSelectionChanged(_list.filterIsInstance<SelectionEntry>())
            onDone()
        }
    )
}
