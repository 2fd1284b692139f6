/*
 * Shows camera thumbnails from a video search for one day, with filter chips, a date picker and
 * pull-to-refresh. The view model's dateTimeFlow drives the screen: each non-null date updates the
 * picker and restarts the paged camera search, while filtersFlow feeds the chip group. Tapping a
 * thumbnail or the toolbar search opens the video search screen with the current date and filters.
 * onViewCreated sets the date from the navigation arguments before it registers listeners and
 * starts the collectors.
 */
package com.lornelix.core.ui.video_search.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.date.EenDatePickerTextView
import com.lornelix.core.component.thumbnail.EenThumbnailGridRecyclerView
import com.lornelix.core.component.video_search.EenVideoSearchFilterChipGroup
import app.ui.binding.SwipeRefreshContentBinding as FragmentVideoSearchCamerasBinding
import com.lornelix.core.db.VMSDatabaseViewModelFactory
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.video_search.viewmodel.VideoSearchCamerasViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import time.Clock

class VideoSearchCamerasFragment : MainBindingFragment<FragmentVideoSearchCamerasBinding>(FragmentVideoSearchCamerasBinding::inflate) {

    private val viewModel by viewModels<VideoSearchCamerasViewModel> { VMSDatabaseViewModelFactory() }

    private val args by navArgs<VideoSearchCamerasFragmentArgs>()

    /**
     * Holds the coroutine that collects the current paged search, so that a new date can cancel it
     * before a new one starts.
     */
    private var searchJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before collectDate starts, so the date collector gets the argument date on its
        // first value. A date the view model already holds is kept.
        applyInitialDate()

        initListeners()
        collectFilters()
        collectDate()
        collectLoading()
    }

    private fun initListeners() {
        binding.toolbar.apply {
            setListener(ToolbarListener())
        }
        binding.content.apply {
            // Swaps any existing cameras filter for one that holds only the tapped item's deviceId
            // and keeps every other filter. A null deviceId gives an empty cameras filter through
            // listOfNotNull. The second listener does nothing.
            hits.setClickListeners({ item ->
                val direction = VideoSearchActions.actionToVideoSearch(
                    dateTimeUTC = viewModel.dateTimeFlow.value.toString(),
                    queryFilters = arrayOf(),
                    filters = (viewModel.filtersFlow.value.filterNot { it is Attributes.CamerasFilter } + Attributes.CamerasFilter(listOfNotNull(item.deviceId))).toTypedArray(),
                    type = VideoSearchType.Cameras,
                    attributeName = item.deviceId,
                    title = item.title
                )
                findNavController().navigate(direction)
            }, {})
            hits.setOnPinchListener(PinchListener())
            date.datePickerListener = object : EenDatePickerTextView.DatePickerListener {
                override fun onDateSelected(timeMs: Long) {
                    // The picker gives a time in milliseconds. It is read as UTC, then
                    // withZoneRetainFields keeps the same calendar fields in the device zone, so
                    // the picked day stays the same whatever the device offset. For example,
                    // midnight UTC on the 5th becomes midnight local on the 5th before it goes to
                    // Clock.endOfDay.
                    viewModel.setDateTime(Clock.endOfDay(DateTime(timeMs, DateTimeZone.UTC).withZoneRetainFields(DateTimeZone.getDefault())))
                }
            }
            filterChipGroup.setOnCrossIconClickListener {
                // After the reset, the old chips are cleared and rebuilt from whatever filters
                // remain, through getFilterChips.
                viewModel.resetFilters()
                binding.content.filterChipGroup.clearChips()
                updateFilterChips()
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The refresh spinner is turned off in collectDate when the next paging data arrives.
            viewModel.refreshDateTime()
        }
        updateFilterChips()
    }

    inner class PinchListener : EenThumbnailGridRecyclerView.OnPinchListener {
        override fun onPinchStart() {
            binding.swipeRefreshLayout.isEnabled = false  // disable pull-to-refresh while pinching
        }

        override fun onPinchEnd() {
            binding.swipeRefreshLayout.isEnabled = true
        }
    }


    private fun updateFilterChips() {
        binding.content.filterChipGroup.setupChips(parentFragmentManager, viewLifecycleOwner, getFilterChips(), EenVideoSearchFilterChipGroup.Type.CAMERAS)
    }

    /**
     * Person filters take priority over vehicle filters. With neither present, the default chips
     * are shown, and they let the user pick a search type.
     */
    private fun getFilterChips(): List<EenVideoSearchFilterChipGroup.ChipItem> {
        return if (viewModel.filtersFlow.value.any { it is Attributes.PersonFilter })
            viewModel.getPersonChipItems()
        else if (viewModel.filtersFlow.value.any { it is Attributes.VehicleFilter })
            viewModel.getVehicleChipItems()
        else
            getDefaultChipItems()
    }

    private fun getDefaultChipItems(): List<EenVideoSearchFilterChipGroup.ChipItem> {
        return viewModel.getChipItems(::changeSearchType)
    }

    /**
     * Called from a default chip. When the view model has a filter for the type, it is added and
     * the date is refreshed so that the search runs again. The chips are replaced with the type's
     * own chips either way, or with none when the view model returns null.
     */
    private fun changeSearchType(type: VideoSearchType) {
        val filter = viewModel.attributesForType(type)
        if (filter != null) {
            viewModel.addFilters(listOf(filter))
            viewModel.refreshDateTime()
        }
        binding.content.filterChipGroup.clearChips()
        binding.content.filterChipGroup.setupChips(parentFragmentManager, viewLifecycleOwner, viewModel.getChipItemsForType(type) ?: emptyList(), EenVideoSearchFilterChipGroup.Type.CAMERAS)
    }

    inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onSearchToggle(eenToolbar: EenToolbar) {
            // The other filters are passed by position as both the third and fourth arguments.
            val direction = VideoSearchActions.actionToVideoSearch(
                viewModel.dateTimeFlow.value.toString(),
                viewModel.getOtherFilters().toTypedArray(),
                viewModel.getOtherFilters().toTypedArray(),
                VideoSearchType.Search
            )
            findNavController().navigate(direction)
        }

        override fun onBackClick() {
            findNavController().popBackStack()
        }
    }

    /**
     * Launches a coroutine that collects the current list of filters
     * and updates the filter chips in the UI.
     */
    private fun collectFilters() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.filtersFlow.collect {
            binding.content.filterChipGroup.setFilters(it)
        }
    }

    /**
     * Launches a coroutine that collects the current date/time from the ViewModel,
     * updates the date picker view and reloads the camera thumbnails for it.
     */
    private fun collectDate() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.dateTimeFlow.collect {
            // A null date skips the value and leaves the previous search running.
            binding.content.date.setDateTime(it ?: return@collect)
            // Cancelling first means pages from an older date can't be submitted after pages for a
            // newer one.
            searchJob?.cancel()
            searchJob = viewLifecycleOwner.lifecycleScope.launch {
                // Each emission hides the refresh spinner, even when mapping returns null and
                // nothing is submitted.
                viewModel.searchCameras().collectLatest { pagingData ->
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.content.hits.submitData(
                        viewModel.mapCamerasHitsToViewPagerItems(pagingData) ?: return@collectLatest
                    )
                }
            }
        }
    }

    private fun applyInitialDate() {
        // Only sets the date when the view model has none. The argument is parsed as an ISO
        // date-time string.
        if (viewModel.dateTimeFlow.value == null) viewModel.setDateTime(DateTime.parse(args.dateTimeUTC))
    }

    /**
     * Collects paging loading state to update UI visibility and empty state.
     */
    private fun collectLoading() = viewLifecycleOwner.lifecycleScope.launch {
        // loadStateFlow is nullable. When it is null, the coroutine ends at once and the loading
        // and empty views are never updated.
        binding.content.hits.loadStateFlow
            ?.collect { loadStates: CombinedLoadStates ->
                val isLoading = loadStates.refresh is LoadState.Loading
                binding.loading.root.isVisible = isLoading
                binding.content.root.isVisible = !isLoading

                // All three checks are required so that the empty view doesn't flash during the
                // first load or while more pages are still to come.
                val isEmpty = loadStates.refresh is LoadState.NotLoading &&
                    loadStates.append.endOfPaginationReached &&
                    binding.content.hits.itemCount == 0
                binding.content.emptyState.isVisible = isEmpty
            }
    }
}
