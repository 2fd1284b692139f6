/*
 * Shows a paged thumbnail grid of video search hits for a time window given in the navigation
 * arguments, with a row of filter chips and a toolbar above it. onViewCreated first copies the
 * arguments into the view model and then wires the views. After that it starts four collectors
 * tied to the view lifecycle, which keep the chips, the hits and the loading or empty state in
 * step with the view model's flows. Applied filters and draft (query) filters live in two separate
 * flows. The chip group shows both together, and both are passed back when the toolbar's search
 * toggle reopens the search screen.
 */
package com.lornelix.core.ui.video_search.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.thumbnail.EenThumbnailGridRecyclerView
import com.lornelix.core.component.video_search.EenVideoSearchFilterChipGroup
import app.ui.binding.RefreshableListBinding as FragmentVideoSearchTimeSectionBinding
import com.lornelix.core.db.VMSDatabaseViewModelFactory
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.video_search.viewmodel.VideoSearchTimeSectionViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.joda.time.DateTime

internal class VideoSearchTimeSectionFragment :
    MainBindingFragment<FragmentVideoSearchTimeSectionBinding>(FragmentVideoSearchTimeSectionBinding::inflate) {

    /**
     * The view model is scoped to this fragment and built by VMSDatabaseViewModelFactory, so it
     * can already hold filters when the view is recreated; applyNavArgs checks for this.
     */
    private val viewModel: VideoSearchTimeSectionViewModel by viewModels(
        factoryProducer = { createViewModelFactory() },
    )
    private val navArgs: VideoSearchTimeSectionFragmentArgs by navArgs()

    /**
     * Uses the item's deviceId as the event id and its title as the video id, and passes only the
     * applied filters, not the drafts.
     */
    private fun navigateToKeyImages(item: EenThumbnailGridRecyclerView.ThumbnailItem) {
        val eventId = item.deviceId
        val videoId = item.title
        val timestamp = item.timestamp
        // Without an event id or a timestamp there is nothing to open, so the click is ignored; a
        // null timestamp would make DateTime.parse throw.
        if (eventId != null && timestamp != null) {
            findNavController().navigate(
                VideoSearchFragmentDirections.actionKeyImages(
                    VideoSearchKeyImagesArgs(
                        eventId,
                        videoId,
                        DateTime.parse(timestamp),
                        viewModel.filtersFlow.value
                    )
                )
            )
        }
    }

    /**
     * Returns silently if either field is null; the timestamp is passed on as its raw string,
     * unparsed.
     */
    private fun navigateToCameraSearch(item: EenThumbnailGridRecyclerView.ThumbnailItem) {
        val uuid = item.deviceId ?: return
        val timestamp = item.timestamp ?: return
        findNavController().navigate(VideoSearchFragmentDirections.actionDeviceTimestamp(uuid, timestamp))
    }

    /**
     * The view model is reset before updateFilterChips runs, because that method builds its chips
     * from view model state; reversing the order would redraw the old chips.
     */
    private fun onClearSearchClicked(binding: FragmentVideoSearchTimeSectionBinding) {
        viewModel.applyDefaultFilters()
        binding.content.filterChipGroup.clearChips()
        updateFilterChips()
        this.binding.toolbar.searchText = ""
    }

    /**
     * The swipe spinner is not stopped here; collectHits stops it when the next PagingData
     * arrives.
     */
    private fun onRefreshRequested() {
        viewModel.resetFilters()
    }

    private fun createViewModelFactory() = VMSDatabaseViewModelFactory()

    private fun bindViews() {
        binding.toolbar.setListener(ToolbarListener())
        binding.content.date.text = viewModel.getMidDateText()
        // The localized "now" label is handed to formatTimeRange, which builds the header from the
        // view model's time range.
        binding.toolbar.headerText = viewModel.formatTimeRange(getString(R.string.video_search_now))
        binding.content.hits.setClickListeners(
            onItemClicked = { item -> navigateToKeyImages(item) },
            onSubItemClicked = { item -> navigateToCameraSearch(item) },
        )
        // Swipe refresh is disabled while a pinch is in progress, so a pinch gesture on the grid
        // does not also trigger a refresh.
        binding.content.hits.setOnPinchListener(PinchRefreshListener())
        binding.content.filterChipGroup.setOnCrossIconClickListener {
            onClearSearchClicked(binding)
        }

        binding.swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }

        updateFilterChips()
    }

    /**
     * The chip source depends on the search type; Cameras builds its list from the applied
     * filters, and any type not listed gets no chips.
     */
    private fun updateFilterChips() {
        binding.content.filterChipGroup.setupChips(
            parentFragmentManager,
            viewLifecycleOwner,
            when (viewModel.searchType) {
                VideoSearchType.Cameras -> buildFilterChips()
                VideoSearchType.Person -> viewModel.selectedChips
                VideoSearchType.Vehicle -> viewModel.allChips
                VideoSearchType.Search -> viewModel.activeChips
                else -> emptyList()
            },
        )
    }

    /**
     * merge fires when either flow emits, but the handler reads both current values instead of the
     * emitted one, so the group always gets the union; for example, 2 applied and 1 draft filter
     * give 3 filters.
     */
    private fun collectFilters() = viewLifecycleOwner.lifecycleScope.launch {
        merge(viewModel.filtersFlow, viewModel.draftFiltersFlow).collect {
            binding.content.filterChipGroup.setFilters(viewModel.filtersFlow.value + viewModel.draftFiltersFlow.value)
        }
    }

    /**
     * If loadStateFlow is null, the collector finishes at once and the visibility is never
     * updated.
     */
    private fun collectLoading() = viewLifecycleOwner.lifecycleScope.launch {
        binding.content.hits.loadStateFlow?.collect { states ->
            (states.refresh is androidx.paging.LoadState.Loading).let { isLoading ->
                binding.loading.root.isVisible = isLoading
                binding.content.root.isVisible = !isLoading
                // The empty state needs three things: refresh has finished, append has reached the
                // end, and no items are shown. A finished first page that still has more to load
                // does not count as empty.
                binding.content.emptyState.isVisible = states.refresh is androidx.paging.LoadState.NotLoading
                    && states.append.endOfPaginationReached
                    && binding.content.hits.itemCount == 0
            }
        }
    }

    /**
     * Each draft change clears the group and rebuilds it from draftChips with the first chip
     * selected.
     */
    private fun collectQueryFilters() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.draftFiltersFlow.collect {
            binding.content.filterChipGroup.run {
                reset()
                setupChips(
                    parentFragmentManager,
                    viewLifecycleOwner,
                    viewModel.draftChips,
                    selectedIndex = 0,
                )
            }
        }
    }

    /**
     * A person filter takes precedence over a vehicle filter. With neither present, the chips get
     * a listener that swaps in the chips for the chosen type.
     */
    private fun buildFilterChips(): List<EenVideoSearchFilterChipGroup.ChipItem> {
        return when {
            viewModel.filtersFlow.value.any { it is Attributes.PersonFilter } ->
                viewModel.personChips

            viewModel.filtersFlow.value.any { it is Attributes.VehicleFilter } ->
                viewModel.vehicleChips

            else -> viewModel.getChipsWithListener { type ->
                showFiltersForType(type)
            }
        }
    }

    /**
     * A null chip list for the type becomes an empty list, so the group is left cleared.
     */
    private fun showFiltersForType(type: VideoSearchType) {
        binding.content.filterChipGroup.run { clearChips() }
        binding.content.filterChipGroup.setupChips(
            parentFragmentManager,
            viewLifecycleOwner,
            viewModel.getChipsForType(type) ?: emptyList(),
            EenVideoSearchFilterChipGroup.Type.CAMERAS,
        )
    }

    /**
     * applyNavArgs must run before bindViews, because bindViews reads searchType and the from/to
     * range for the date and header text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyNavArgs()
        bindViews()
        collectFilters()
        collectHits()
        collectLoading()
        collectQueryFilters()
    }

    /**
     * DateTime.parse throws if either date argument cannot be parsed.
     */
    private fun applyNavArgs() {
        viewModel.searchType = navArgs.type
        viewModel.from = DateTime.parse(navArgs.startDateTimeUTC)
        viewModel.to = DateTime.parse(navArgs.endDateTimeUTC)
        // Drafts and filters are seeded from the arguments only when the arguments are non-empty
        // and the view model's lists are empty, so recreating the view keeps what the user
        // changed.
        navArgs.queryFilters.takeIf { it.isNotEmpty() }?.let {
            if (viewModel.isDraftEmpty()) {
                viewModel.setDraftFilters(it.asList())
            }
        }
        navArgs.filters.takeIf { it.isNotEmpty() }?.let {
            if (viewModel.isFiltersEmpty()) {
                viewModel.applyFilters(it.asList())
            }
        }
    }

    /**
     * collectLatest cancels an unfinished submitData when newer paging data arrives. If the
     * mapping returns null, the emission is skipped, but the spinner has already been stopped.
     */
    private fun collectHits() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.pagingData.collectLatest { pagingData ->
            binding.swipeRefreshLayout.setRefreshing(false)
            binding.content.hits.submitData(
                viewModel.mapToThumbnailItems(pagingData) ?: return@collectLatest,
            )
        }
    }

    private inner class PinchRefreshListener : EenThumbnailGridRecyclerView.OnPinchListener {
        override fun onPinchStart() {
            binding.swipeRefreshLayout.setEnabled(false)
        }

        override fun onPinchEnd() {
            binding.swipeRefreshLayout.setEnabled(true)
        }

    }

    private inner class ToolbarListener : EenToolbar.ToolbarListener {

        /**
         * Reopens the search screen with the window's end time and both filter lists, so the
         * current search state carries over.
         */
        override fun onSearchToggle(eenToolbar: EenToolbar) {
            findNavController().navigate(
                VideoSearchActions.actionToVideoSearch(
                    dateTimeUTC = viewModel.to.toString(),
                    queryFilters = viewModel.draftFiltersFlow.value.toTypedArray(),
                    filters = viewModel.filtersFlow.value.toTypedArray(),
                    type = VideoSearchType.Search
                )
            )
        }

        override fun onBackClick() {
            findNavController().navigateUp()
        }
        /**
         * The remaining callbacks are either no-ops or defer to the interface's default
         * implementations.
         */
        override fun onCustomStartClick() = Unit
        override fun onSnapshotClick() = Unit
        override fun onSearchSubmit(query: String) = super.onSearchSubmit(query)
        override fun onSearchTextChanged(newText: String) = super.onSearchTextChanged(newText)
        override fun onSearchCancel() = Unit
        override fun onCustomClick(button: View) = super.onCustomClick(button)
        override fun onSortClick(parent: View) = super.onSortClick(parent)
        override fun onMoreClick(parent: View) = super.onMoreClick(parent)
        override fun onSearchClearClick() = Unit
        override fun onTextButtonClick() = Unit
        override fun onSearchFocusChanged(hasFocus: Boolean) = Unit
    }
}
