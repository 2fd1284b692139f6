/*
 * Drives a video search landing screen with three preview rows (people, vehicles, cameras) for one
 * chosen date, all fed by a single view model state flow. onViewCreated wires the listeners,
 * starts collecting the state, and then asks the view model to fetch only the sections that are
 * still null, so a recreated view reuses loaded data. Each emitted state resets the loading
 * placeholders and row visibility, rebuilds the adapters, and may switch to the empty state. Taps
 * lead to other search screens, passing the current state's date as text.
 */
package com.lornelix.core.ui.video_search.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.lornelix.core.R
import com.lornelix.core.component.date.EenDatePickerTextView
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import app.ui.binding.EventsSearchBinding as FragmentVideoSearchMainBinding
import com.lornelix.core.db.VMSDatabaseViewModelFactory
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.video_search.model.VideoSearchPreviewItem
import com.lornelix.core.ui.video_search.viewmodel.VideoSearchMainViewModel
import com.lornelix.core.util.FirebaseEventsUtil
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import time.Clock

class VideoSearchMainFragment : MainBindingFragment<FragmentVideoSearchMainBinding>(FragmentVideoSearchMainBinding::inflate) {

    /**
     * Scoped to this fragment through the database factory, so its state outlives view recreation;
     * every navigation reads its current date.
     */
    private val viewModel: VideoSearchMainViewModel by viewModels { VMSDatabaseViewModelFactory() }

    /**
     * Opens the camera list for the date in the current state, sent as the DateTime's toString
     * text.
     */
    private fun navigateToCameras() {
        val dateTime = viewModel.stateFlow.value.dateTime.toString()
        findNavController().navigate(VideoSearchActions.actionToVideoSearchCameras(dateTime))
    }

    /**
     * Opens the full search list for one type with no filters; extras default to empty, so only
     * callers that pass them get a shared-element transition.
     */
    fun navigateToSearch(
        type: VideoSearchType,
        navigatorExtras: Navigator.Extras = FragmentNavigatorExtras()
    ) {
        val dateTime = viewModel.stateFlow.value.dateTime.toString()
        findNavController().navigate(
            VideoSearchActions.actionToVideoSearch(
                dateTimeUTC = dateTime,
                queryFilters = emptyArray(),
                filters = emptyArray(),
                type = type
            ),
            navigatorExtras
        )
    }

    /**
     * Items without a camera id are ignored; the key images screen gets the item's time and an
     * empty filter list.
     */
    fun openKeyImages(item: VideoSearchPreviewItem) {
        val cameraId = item.cameraId ?: return
        findNavController().navigate(
            VideoSearchActions.actionToKeyImages(
                VideoSearchKeyImagesArgs(
                    cameraId = cameraId,
                    cameraName = item.cameraName,
                    dateTime = item.dateTime,
                    filters = emptyList()
                )
            )
        )
    }

    /**
     * Reached by long press; passes the camera id and the item time as a string to the thumbnail
     * preview.
     */
    fun openTimestampSearch(item: VideoSearchPreviewItem) {
        val cameraId = item.cameraId ?: return
        findNavController().navigate(
            VideoSearchActions.actionToThumbnailPreview(cameraId, item.dateTime.toString())
        )
    }

    /**
     * Navigates only when the bar reports true, sharing the bar view under the transition name so
     * it animates into the search screen; false does nothing.
     */
    private fun onSearchEnabled(enabled: Boolean) {
        if (!enabled) return
        navigateToSearch(
            VideoSearchType.Search,
            FragmentNavigatorExtras(
                binding.videoSearchBar to getString(R.string.transition_video_search_bar)
            )
        )
    }

    /**
     * Called before collection starts, so every listener is in place when the first state arrives.
     */
    private fun setupViews() {
        binding.people.title.setText(getString(R.string.video_search_people))
        binding.vehicles.title.setText(getString(R.string.video_search_vahicles))
        binding.cameras.title.setText(getString(R.string.video_search_cameras))
        binding.bottomNavigation.setupFullNavigation(NavigationItem.Search::class)

        binding.videoSearchBar.setOnSearchEnabledListener { onSearchEnabled(it) }
        binding.date.datePickerListener = (object : EenDatePickerTextView.DatePickerListener {
            override fun onDateSelected(dateTime: Long) {
                // The picker gives the picked day's midnight in UTC millis; the view model searches
                // the 24 hours up to its date, so it gets the end of that day in the user's zone.
                viewModel.changeDateTime(Clock.endOfDay(DateTime(dateTime, DateTimeZone.UTC).withZoneRetainFields(DateTimeZone.getDefault())))
            }
        })
        // Each view-all handler logs its analytics event before navigating.
        binding.people.viewAll.setOnClickListener {
            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.VIDEOSEARCH_PERSON_VIEWALL)
            navigateToSearch(VideoSearchType.Person)
        }
        binding.vehicles.viewAll.setOnClickListener {
            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.VIDEOSEARCH_VEHICLE_VIEWALL)
            navigateToSearch(VideoSearchType.Vehicle)
        }
        binding.cameras.viewAll.setOnClickListener {
            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.VIDEOSEARCH_CAMERA_VIEWALL)
            navigateToCameras()
        }
        // The spinner this starts is stopped in collectStatus once all three sections are non-null
        // again.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
    }

    private fun collectStatus() {
        // Collecting in the view lifecycle scope stops the collection when the view is destroyed,
        // so binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { status ->
                if (status.people != null && status.vehicles != null && status.cameras != null)
                    // A partly loaded state keeps the spinner running; it stops only when every
                    // section has a value.
                    binding.swipeRefreshLayout.isRefreshing = false
                binding.date.setDateTime(status.dateTime)
                // The order matters: updateLoadingVisibility hides the empty state and sets row
                // visibility, and showEmptyState runs last so it can override both.
                updateLoadingVisibility()
                setupAdapters()
                if (viewModel.hasNoResults())
                    showEmptyState()
            }
        }
    }

    /**
     * Reads the latest state value on each emission and replaces the adapter of every loaded
     * section; a null section keeps whatever adapter it had before.
     */
    fun setupAdapters() {
        val status = viewModel.stateFlow.value

        // Shared by the people and vehicles rows: a tap opens key images, and a long press opens
        // timestamp search and returns true to consume the event.
        val onItemListener = object : VideoSearchPreviewAdapter.OnPreviewItemListener {
            override fun onItemClick(item: VideoSearchPreviewItem) {
                openKeyImages(item)
            }

            override fun onItemLongClick(item: VideoSearchPreviewItem): Boolean {
                openTimestampSearch(item)
                return true
            }
        }

        status.people?.let { binding.people.recyclerView.adapter = VideoSearchPreviewAdapter(viewModel.mapGroupsToPreviewItems(it), onItemListener) }
        status.vehicles?.let { binding.vehicles.recyclerView.adapter = VideoSearchPreviewAdapter(viewModel.mapGroupsToPreviewItems(it), onItemListener) }
        // A camera tap opens a Cameras search filtered to that camera; listOfNotNull gives an
        // empty camera list when the item has no id, and the id and name also become the attribute
        // name and title.
        status.cameras?.let {
            binding.cameras.recyclerView.adapter =
                VideoSearchPreviewAdapter(
                    viewModel.mapCamerasToPreviewItems(it),
                    // Long click keeps the listener's default behaviour
                    object : VideoSearchPreviewAdapter.OnPreviewItemListener {
                        override fun onItemClick(item: VideoSearchPreviewItem) {
                            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.VIDEOSEARCH_CAMERA_CLICK)
                            findNavController().navigate(
                                VideoSearchActions.actionToVideoSearch(
                                    dateTimeUTC = viewModel.stateFlow.value.dateTime.toString(),
                                    queryFilters = emptyArray(),
                                    filters = arrayOf(Attributes.CamerasFilter(listOfNotNull(item.cameraId))),
                                    type = VideoSearchType.Cameras,
                                    attributeName = item.cameraId,
                                    title = item.cameraName
                                )
                            )
                        }
                    })
        }
    }

    /**
     * Uses invisible rather than gone, so the three rows keep their layout space behind the empty
     * state.
     */
    private fun showEmptyState() {
        binding.emptyState.isVisible = true
        binding.people.root.isInvisible = true
        binding.vehicles.root.isInvisible = true
        binding.cameras.root.isInvisible = true
    }

    /**
     * A null section means it is still loading and shows its placeholder; a loaded section shows
     * its row only when its results are non-empty. For example, vehicles loaded with zero results
     * hides both the placeholder and the row.
     */
    private fun updateLoadingVisibility() {
        val status = viewModel.stateFlow.value
        binding.emptyState.isGone = true
        binding.peopleLoading.root.isInvisible = status.people != null
        binding.vehiclesLoading.root.isInvisible = status.vehicles != null
        binding.camerasLoading.root.isInvisible = status.cameras != null
        binding.people.root.isVisible = status.people?.results?.isNotEmpty() ?: false
        binding.vehicles.root.isVisible = status.vehicles?.results?.isNotEmpty() ?: false
        binding.cameras.root.isVisible = status.cameras?.results?.isNotEmpty() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        collectStatus()
        // Each fetch runs only for a null section, so coming back with the same view model does
        // not reload; pull-to-refresh calls refresh instead.
        if (viewModel.stateFlow.value.people == null) viewModel.fetchPeople()
        if (viewModel.stateFlow.value.vehicles == null) viewModel.fetchVehicles()
        if (viewModel.stateFlow.value.cameras == null) viewModel.fetchCameras()
    }
}
