/*
 * Shows one day of licence-plate events from the view model's paged flow, with a plate search
 * field, day stepping and filter chips above the list. The screen reads two flows: the request
 * state (search text, day timestamp, filters and field values) and the view state, whose
 * detailsBottomSheetItem and filterBottomSheetData decide which bottom sheet is shown. Every user
 * action goes to the view model, and the screen redraws from the request it publishes. Each sheet
 * calls updateState() with no arguments when it is dismissed or finished.
 */
package com.lornelix.core.ui.vsp.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.theme.Size
import com.lornelix.core.R
import com.lornelix.core.ui.vsp.details.VspDetailsBottomSheet

/** The filters offered above the events, in the order shown. */
private val FILTERS: List<VspFilterData<*>> = listOf(
    VspFilterData.MultiSelection.Cameras(),
    VspFilterData.MultiSelection.Makes(),
    VspFilterData.MultiSelection.Colors(),
    VspFilterData.MultiSelection.VehicleType(),
    VspFilterData.MultiSelection.AccessType(),
    VspFilterData.SingleSelection.Direction(),
)

/**
 * The licence-plate events of one day: a plate search, the day and the filter chips over the list
 * of events; a tap on an event opens its details, a filter chip its options.
 */
@Composable
fun VspHomeScreen(
    model: VspHomeViewModel = viewModel(),
    onBack: () -> Unit = {},
) {
    val request by model.requestStateFlow.collectAsState()
    val state by model.viewStateFlow.collectAsState()
    val events = model.events.collectAsLazyPagingItems()
    val context = LocalContext.current
    // The field text is seeded from the request's search only on first composition; after that the
    // field keeps its own text and sends every edit to searchByPlate, so the details sheet's plate
    // search sets query itself to keep the field in step.
    var query by remember { mutableStateOf(request.search.orEmpty()) }

    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("‹") }
            Text(stringResource(R.string.vsp_title))
        }
        OutlinedTextField(
            value = query,
            onValueChange = { query = it; model.searchByPlate(it) },
            label = { Text(stringResource(R.string.vsp_search_plate)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = Size.L),
        )
        // The previous-day button is always offered, while the next-day button is hidden whenever
        // isSameDayAsLatest() is true.
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { model.setTimestamp(request.timestamp.minusDays(1)) }) {
                Text(stringResource(R.string.vsp_previous_day))
            }
            // formatDate receives a lookup from string resource ids to text, built on the context,
            // so the view model can build the label from resources.
            Text(model.formatDate(request.timestamp) { context.getString(it) })
            if (!model.isSameDayAsLatest()) {
                TextButton(onClick = { model.setTimestamp(request.timestamp.plusDays(1)) }) {
                    Text(stringResource(R.string.vsp_next_day))
                }
            }
        }
        LazyRow(Modifier.padding(horizontal = Size.S)) {
            // The chip counts the options chosen for its filter: it shows as selected when the
            // count is above zero and appends the count, e.g. "Makes (2)" for two makes.
            items(FILTERS) { filter ->
                val count = filter.selectedCount(request.filters)
                FilterChip(
                    selected = count > 0,
                    onClick = FilterClickAction(filter, model),
                    label = {
                        Text(stringResource(filter.titleRes) + if (count > 0) " ($count)" else "")
                    },
                    modifier = Modifier.padding(end = Size.S),
                )
            }
        }
        LazyColumn(Modifier.weight(1f)) {
            // Reading events[index] tells Paging which index is in view, so further pages load as
            // the list scrolls; a null item (not yet loaded) draws nothing.
            items(events.itemCount) { index ->
                val item = events[index] ?: return@items
                // The plate is passed separately, as empty text when the event has no plate
                // detection.
                val row = model.toRowItem(
                    item,
                    item.event.lprDetection?.plate.orEmpty(),
                ) { context.getString(it) }
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { model.updateState(detailsBottomSheetItem = item) }
                        .padding(horizontal = Size.L, vertical = Size.S),
                ) {
                    // A row shows up to three lines, each only when its text is non-null.
                    row.texts.first?.let { Text(it) }
                    row.texts.second?.let { Text(it) }
                    row.texts.third?.let { Text(it) }
                }
                HorizontalDivider()
            }
            // The empty message appears only once a refresh has finished with no items, so it
            // stays hidden while the first page is loading or has failed.
            if (events.loadState.refresh is LoadState.NotLoading && events.itemCount == 0) {
                item { Text(stringResource(R.string.vsp_no_events), Modifier.padding(Size.L)) }
            }
        }
    }

    // The details sheet's plate search puts the event's plate into both the search field and the
    // request, so the list narrows to that plate.
    state.detailsBottomSheetItem?.let { item ->
        VspDetailsBottomSheet(
            data = item,
            onDismissRequest = { model.updateState() },
            onPlateSearch = {
                val plate = item.event.lprDetection?.plate.orEmpty()
                query = plate
                model.searchByPlate(plate)
            },
        )
    }
    // The filter sheet receives the current request, so its ticks follow the filters as they
    // change.
    state.filterBottomSheetData?.let { filter ->
        VspFilterSheet(filter, model, request)
    }
}

/** The options of one filter, ticked as chosen; each tap changes the request at once. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VspFilterSheet(
    filter: VspFilterData<*>,
    model: VspHomeViewModel,
    request: VspHomeViewModel.RequestState,
) {
    // Dismissing the sheet, the Done button and Clear (after clearFilters) all close it the same
    // way, through updateState().
    ModalBottomSheet(onDismissRequest = { model.updateState() }) {
        Text(stringResource(filter.titleRes), Modifier.padding(Size.L))
        when (filter) {
            is VspFilterData.MultiSelection -> {
                // Options from the field values and the wildcard entries form one list, and each
                // tap rebuilds the selection from this combined list.
                val entries = filter.getItems(request.fieldValues, request.filters) +
                    filter.getWildCardList(request.filters)
                entries.forEach { entry ->
                    val key = entry.key as String
                    OptionRow(entry.value, entry.selected) {
                        // The new selection is rebuilt from the entries ticked in this
                        // composition, then the tapped key is toggled. For example, with white and
                        // red ticked, tapping red gives [white] and tapping blue gives [white,
                        // red, blue]; withSelection turns that list into the request's filters.
                        val chosen = entries.filter { it.selected }.map { it.key as String }
                        val next = if (entry.selected) chosen - key else chosen + key
                        model.setFilters(filter.withSelection(request.filters, next))
                    }
                }
            }
            is VspFilterData.SingleSelection -> {
                // Single selection: at most one entry, the one findSelectedEntry returns, shows as
                // ticked.
                val entries = filter.getItems(request.fieldValues, request.filters)
                val selected = filter.findSelectedEntry(entries, request.filters)
                entries.forEach { entry ->
                    OptionRow(entry.value, entry == selected) {
                        // Tapping the ticked entry clears the direction (null), and tapping
                        // another entry replaces it.
                        val next = if (entry == selected) null else entry.key as String
                        model.setFilters(filter.withDirection(request.filters, next))
                    }
                }
            }
            is VspFilterData.ChipBox -> Unit
        }
        Row {
            TextButton(onClick = { model.clearFilters(); model.updateState() }) {
                Text(stringResource(R.string.vsp_clear_filters))
            }
            TextButton(onClick = { model.updateState() }) { Text(stringResource(R.string.vsp_done)) }
        }
    }
}

/**
 * Both a tap on the row and a tap on the checkbox call onToggle once. The checkbox's new value is
 * ignored, because the caller works out the next state from checked.
 */
@Composable
private fun OptionRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(horizontal = Size.L),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = { onToggle() })
        Text(label)
    }
}
