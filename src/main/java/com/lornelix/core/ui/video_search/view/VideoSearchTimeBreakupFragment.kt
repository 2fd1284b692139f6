/*
 * Shows a day's video search results split into time intervals as thumbnail rows, with a date
 * picker, filter chips and a search bar with history suggestions. onViewCreated first copies the
 * navigation arguments into the view model (search type, date and filters), then wires listeners
 * and starts coroutines on the view lifecycle that collect the view model's date, aggregate,
 * filter, search-title and refreshing flows into the views. Each date emission triggers an
 * aggregate fetch, and the aggregate result fills the thumbnail list, whose per-interval paging
 * flows are rebuilt whenever either filter flow emits. The refreshing flag switches the content
 * between the search history list and the results. Thumbnail and time-range clicks navigate onward
 * carrying the current filters.
 */
package com.lornelix.core.ui.video_search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.date.EenDatePickerTextView
import com.lornelix.core.component.thumbnail.EenThumbnailRecyclerView
import com.lornelix.core.component.thumbnail.EenThumbnailViewPager
import com.lornelix.core.component.video_search.EenSearchHistoryRecyclerView
import com.lornelix.core.component.video_search.EenVideoSearchFilterChipGroup
import app.ui.binding.RefreshableContentBinding as FragmentVideoSearchTimeBreakupBinding
import com.lornelix.core.db.VMSDatabaseViewModelFactory
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.VideoSearchType.Cameras
import com.lornelix.core.model.video_search.VideoSearchType.Person
import com.lornelix.core.model.video_search.VideoSearchType.Search
import com.lornelix.core.model.video_search.VideoSearchType.Vehicle
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.video_search.viewmodel.VideoSearchTimeBreakupViewModel
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.ThrowableResult
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import android.transition.ChangeBounds
import kotlinx.coroutines.flow.filterNotNull

class VideoSearchTimeBreakupFragment :
    MainBindingFragment<FragmentVideoSearchTimeBreakupBinding>(
        FragmentVideoSearchTimeBreakupBinding::inflate
    ) {

    /**
     * Built through createViewModelFactory and scoped to this fragment. Its state (filters, date,
     * cacheEnabled) outlives the view, so a view recreated after back navigation finds values
     * already set, and several checks in applyArguments and clearSearchFocusOnce rely on that.
     */
    private val viewModel by viewModels<VideoSearchTimeBreakupViewModel> { createViewModelFactory() }
    private val args: VideoSearchTimeBreakupFragmentArgs by navArgs()

    companion object {
        // Alias for View.GONE used when toggling the loading and content roots.
        private const val VIEW_GONE = View.GONE
    }

    /**
     * Sets up a shared-element ChangeBounds transition lasting the platform's short animation time
     * and postpones the enter transition. setupToolbar resumes it on the toolbar's first pre-draw;
     * if that call were removed, the enter transition would stay postponed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
            .toDuration(DurationUnit.MILLISECONDS)
        val transition = ChangeBounds().setDuration(animationDuration.inWholeMilliseconds)
        sharedElementEnterTransition = transition
        sharedElementReturnTransition = transition
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Order matters here. applyArguments must run first because setupToolbar and setupFilterChips
     * branch on viewModel.searchType, which it assigns. The collectors then start with the seeded
     * date and filters, and clearSearchFocusOnce runs last so it sees cacheEnabled as left by any
     * earlier view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyArguments()
        setupThumbnails()
        setupListeners()

        collectDate()
        collectAggregates()
        collectFilters()
        collectQueryFilters()
        collectSearchHistory()
        collectIsSearchHistoryEnabled()
        clearSearchFocusOnce()

    }

    // region Listeners
    private fun setupListeners() {
        setupToolbar()
        // Switches the content to the search history panel straight away.
        // collectIsSearchHistoryEnabled reacts to the refreshing flag by showing history and
        // hiding the results.
        if (viewModel.isSearchReady()) viewModel.setRefreshing(true)
        binding.content.date.datePickerListener = (
            object : EenDatePickerTextView.DatePickerListener {
                override fun onDateSelected(timeStamp: Long) {
                    // Keeps the picked calendar fields but moves them into the device zone. A
                    // timestamp at 00:00 UTC becomes 00:00 local on the same day, instead of 19:00
                    // on the previous day in a UTC-5 zone.
                    viewModel.setDateTime(DateTime(timeStamp, DateTimeZone.UTC).withZoneRetainFields(DateTimeZone.getDefault()))
                }
            }
        )
        setupFilterChips()
        binding.content.filterChipGroup.setOnCrossIconClickListener { onCrossIconClick() }
        // Pull-to-refresh only resets the cache flags here. The spinner is stopped by the next
        // emission handled in collectAggregates.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshData() }
    }

    private fun refreshData() {
        viewModel.resetCacheFlags()
    }

    /**
     * Clears all filters. The chips are then rebuilt for the current search type and the search
     * text is emptied, so the chip group and the search bar stay in step with the reset view
     * model.
     */
    private fun onCrossIconClick() {
        viewModel.resetFilters()
        binding.content.filterChipGroup.clearChips()
        setupFilterChips()
        setSearchText("")
    }
    // endregion

    // region Filter Chips
    private fun setupFilterChips() {
        binding.content.filterChipGroup.also { filterChipGroup ->
            val chipItems = when (viewModel.searchType) {
                Person -> viewModel.personChipItems
                Vehicle -> viewModel.vehicleChipItems
                Search -> viewModel.sharedChipItems
                Cameras -> getFilterChips()
                else -> emptyList()
            }
            filterChipGroup.setupChips(
                parentFragmentManager,
                viewLifecycleOwner,
                chipItems
            )
        }
    }

    /**
     * Used only for the Cameras type. When both kinds of filter are present, a person filter takes
     * precedence over a vehicle filter. With neither, the camera chips are built with
     * onFilterTypeSelected as their selection callback.
     */
    private fun getFilterChips(): List<EenVideoSearchFilterChipGroup.ChipItem> {
        return when {
            viewModel.filters.value.any { it is Attributes.PersonFilter } -> viewModel.camerasPersonChipItems
            viewModel.filters.value.any { it is Attributes.VehicleFilter } -> viewModel.camerasVehicleChipItems
            else -> getCameraFilterChips()
        }
    }

    private fun getCameraFilterChips(): List<EenVideoSearchFilterChipGroup.ChipItem> =
        viewModel.getCamerasChipItems(::onFilterTypeSelected)

    private fun onFilterTypeSelected(type: VideoSearchType) {
        updateFilterChips(type)
    }

    /**
     * When the view model yields a default attribute for the type, that attribute is inserted as a
     * filter and the date is refreshed so results reload. The chip group is then cleared and
     * rebuilt as CAMERAS chips for that type, empty if the view model has none.
     */
    private fun updateFilterChips(type: VideoSearchType = viewModel.searchType) {
        viewModel.createDefaultAttributes(type)?.let { attribute ->
            viewModel.insertFilters(listOf(attribute))
            viewModel.refreshDateTime()
        }

        binding.content.filterChipGroup.apply {
            clearChips()
            setupChips(
                parentFragmentManager,
                viewLifecycleOwner,
                viewModel.getCamerasChipItemsFor(type).orEmpty(),
                EenVideoSearchFilterChipGroup.Type.CAMERAS
            )
        }
    }
    // endregion

    // region Arguments
    private fun applyArguments() {
        viewModel.searchType = args.type
        if (viewModel.searchType == Search) {
            binding.toolbar.showVideoSearchBar = true
        } else {
            binding.toolbar.showSearchButton = true
        }

        val queryFilters = args.queryFilters
        // Query filters are applied only while the user filters are still default, so a recreated
        // view does not overwrite what the user has changed since. When the first query filter is
        // text, the query is run at the argument date and recorded through onSearchSubmitted.
        if (queryFilters.isNotEmpty() && viewModel.isUserFilterDefault()) {
            binding.content.filterChipGroup.setCrossIconVisibility(true)
            viewModel.setUserFilters(queryFilters.toList())
            // Called after setUserFilters, so the chip labels joined into the search text are read
            // once the new query filters are in place.
            setSearchText(getSearchTextFromChips())
            when (val filter = queryFilters.first()) {
                is Attributes.TextFilter -> {
                    viewModel.setFiltersFromQuery(filter.text, DateTime.parse(args.dateTimeUTC))
                    onSearchSubmitted(filter.text)
                }

                else -> { /* do nothing */
                }
            }
        }
        // The argument date is used only if no date is set yet and the first query filter is not
        // text, because the text branch above already passes the date to setFiltersFromQuery. A
        // query list such as [TextFilter] skips this, and an empty list falls through to it.
        if (viewModel.dateTime.value == null && queryFilters.getOrNull(0) !is Attributes.TextFilter) {
            viewModel.setDateTime(DateTime.parse(args.dateTimeUTC))
        }
        val filters = args.filters
        // Argument filters are seeded only into an empty filter set. itemName below likewise
        // becomes a cameras filter only when no camera is already selected.
        if (filters.isNotEmpty() && viewModel.hasNoFilters()) {
            binding.content.filterChipGroup.setCrossIconVisibility(true)
            viewModel.setFilters(filters.toList())
        }
        val itemName = args.itemName
        if (itemName != null && !viewModel.hasSelectedCameras()) {
            binding.content.filterChipGroup.setCrossIconVisibility(true)
            viewModel.updateCamerasFilter(Attributes.CamerasFilter(listOf(itemName)))
        }
    }
    // endregion

    // region Thumbnails
    private fun setupThumbnails() {
        // Each thumbnail row gets its paging flow from thumbnailPagingFlow on demand. Clicks open
        // key images for that camera and timestamp with the current filters, and range changes
        // open the time-section screen.
        binding.content.aggregates.setupAdapter(
            viewLifecycleOwner.lifecycleScope,
            this::thumbnailPagingFlow,
            object : ThumbnailRecyclerViewAdapter.Listener {
                override fun onThumbnailClick(item: EenThumbnailViewPager.PageItem) {
                    // Items without a device id are ignored, so no navigation happens for them.
                    val eenCamera = item.deviceId ?: return
                    val cameraName = item.deviceName
                    val time = DateTime.parse(item.timestamp)
                    val filters = viewModel.filters.value
                    val args = VideoSearchKeyImagesArgs(
                        cameraId = eenCamera,
                        cameraName = cameraName,
                        dateTime = time,
                        filters = filters
                    )
                    val action = VideoSearchFragmentDirections.actionKeyImages(args)
                    findNavController().navigate(action)
                }

                override fun onTimeRangeChanged(
                    from: DateTime,
                    to: DateTime
                ) {
                    navigateToTimeRange(from, to)
                }
            })
    }

    /**
     * Null paging values are dropped before the hits are mapped to view-pager items.
     */
    private fun thumbnailPagingFlow(
        item: EenThumbnailRecyclerView.Item
    ) = viewModel.mapHitsItemFlowToViewPagerItemFlow(viewModel.getHitsPagingData(item).filterNotNull())

    // endregion

    // region Search
    private fun onSearchSubmitted(query: String) {
        FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.VIDEOSEARCH_SEARCH_QUERY, query)
        binding.toolbar.smartVideoSearchBar.searchText = query
        viewModel.setFiltersFromQuery(query)
        binding.toolbar.clearFocus()
        binding.toolbar.smartVideoSearchBar.clearFocus()
        binding.toolbar.smartVideoSearchBar.hideKeyboard()
        if (buildSearchHistoryItems().none { it.title == query }) {
            viewModel.addSearchHistoryItem(title = query)
        }
    }

    private fun onSearchHistoryItemClick(item: EenSearchHistoryRecyclerView.Item) {
        onSearchSubmitted(item.title)
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // Resumes the enter transition postponed in onCreateView once the toolbar is laid out
            // and about to draw.
            doOnPreDraw { startPostponedEnterTransition() }
            smartVideoSearchBar.setOnSearchFocusChangedListener { toggleSearchBar(it) }
            smartVideoSearchBar.setOnTextChangedListener { onSearchTextChanged(it) }
            setListener(ToolbarListener())
        }
        if (viewModel.searchType == Search) {
            // The transition name ties the search bar to the shared element of the previous
            // screen. The keyboard opens only when there are no query arguments, since otherwise
            // applyArguments runs the query itself.
            binding.toolbar.smartVideoSearchBar.transitionName = getString(R.string.search_textfield_hint)
            if (args.queryFilters.isEmpty()) binding.toolbar.showSearchKeyboard()
        } else {
            val title = when (viewModel.searchType) {
                Person -> getString(R.string.person)
                Vehicle -> getString(R.string.vehicle)
                // For Cameras, the item name from the arguments is the title, falling back to the
                // generic label.
                Cameras -> args.itemName ?: getString(R.string.cameras)
                else -> ""
            }
            binding.toolbar.headerText = title
        }
    }

    /**
     * Search bar focus drives the refreshing flag, which collectIsSearchHistoryEnabled turns into
     * showing or hiding the history panel.
     */
    private fun toggleSearchBar(show: Boolean) {
        viewModel.setRefreshing(show)
    }

    /**
     * Has an effect only for the Search type. The first view that finds cacheEnabled false just
     * sets it to true. A later view built with the same view model finds it true and hides the
     * keyboard and focus, so returning to this screen does not reopen search.
     */
    private fun clearSearchFocusOnce() {
        if (viewModel.searchType != Search) return // clearing the search focus applies only to the Search type
        if (viewModel.cacheEnabled) {
            hideSmartVideoSearch()
        }
        viewModel.cacheEnabled = true
    }

    private fun setSearchText(text: String) {
        binding.toolbar.searchText = text
    }

    /**
     * Labels are joined with no separator, so chips labelled "A" and "B" give "AB".
     */
    private fun getSearchTextFromChips() = buildString {
        viewModel.getCombinedChipItems().forEach {
            append(it.label)
        }
    }

    private fun onSearchTextChanged(text: String) {
        populateSearchHistory(text)
    }

    /**
     * Requests matching titles from the view model. The results arrive through searchTitles in
     * collectSearchHistory.
     */
    private fun populateSearchHistory(query: String) = viewModel.getLatestSearchHistoryTitles(query = query)

    private fun collectSearchHistory() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a successful result updates the list: stored titles come first, followed by the
            // built-in suggestions. Every other result leaves the shown list unchanged.
            viewModel.searchTitles.collect { result ->
                when (result) {
                    is ThrowableResult.Success -> showSearchHistory(mapSuggestions(result.data) + buildSearchHistoryItems())
                    else -> return@collect
                }
            }
        }
    }

    private fun mapSuggestions(suggestions: List<String>) =
        suggestions.map { EenSearchHistoryRecyclerView.Item(R.drawable.een_ic_suggestion_history, it) }

    private fun showSearchHistory(historyItems: List<EenSearchHistoryRecyclerView.Item>) {
        binding.content.searchHistory.setHistoryItems(historyItems, this::onSearchHistoryItemClick)
    }

    /**
     * Builds five fixed suggestions, then lets the view model narrow them by the text currently in
     * the search bar.
     */
    private fun buildSearchHistoryItems(): List<EenSearchHistoryRecyclerView.Item> {
        val items = listOf(
            EenSearchHistoryRecyclerView.Item(R.drawable.een_ic_suggestion_person_2, getString(R.string.video_search_suggestion_serial_killer)),
            EenSearchHistoryRecyclerView.Item(R.drawable.een_ic_suggestion_person_2, getString(R.string.video_search_suggestion_criminal)),
            EenSearchHistoryRecyclerView.Item(R.drawable.een_ic_suggestion_person_2, getString(R.string.video_search_suggestion_kidnapper)),
            EenSearchHistoryRecyclerView.Item(R.drawable.een_ic_suggestion_vehicle, getString(R.string.video_search_suggestion_getaway)),
            EenSearchHistoryRecyclerView.Item(R.drawable.een_ic_suggestion_arch, getString(R.string.video_search_suggestion_arch))
        )
        return viewModel.filterSearchHistory(items, binding.toolbar.smartVideoSearchBar.searchText)
    }

    private fun hideSmartVideoSearch() {
        val videoSearchBar = binding.toolbar.smartVideoSearchBar
        videoSearchBar.hideKeyboard()
        videoSearchBar.clearFocus()
    }

    // endregion

    // region Collectors
    private fun collectDate() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dateTime.collect {
                viewModel.setRefreshing(false)
                binding.content.date.apply {
                    val dateTime = it ?: return@collect
                    setDateTime(dateTime)

                    val enabledColor =
                        this@VideoSearchTimeBreakupFragment.context?.let { ContextCompat.getColor(it, R.color.een_palette_black) }
                            ?: return@collect
                    val disabledColor =
                        this@VideoSearchTimeBreakupFragment.context?.let { ContextCompat.getColor(it, R.color.een_gray300) }
                            ?: return@collect

                    binding.content.leftArrow.apply {
                        setColorFilter(enabledColor)
                        setOnClickListener {
                            viewModel.setDateTime(
                                dateTime.minusDays(1)
                            )
                        }
                    }

                    binding.content.rightArrow.apply {
                        if (dateTime.isBeforeNow) {
                            setColorFilter(enabledColor)
                            setOnClickListener { viewModel.setDateTime(dateTime.plusDays(1)) }
                        } else {
                            setColorFilter(disabledColor)
                            isClickable = false
                            isFocusable = false
                        }
                    }
                    viewModel.fetchAggregates(dateTime)
                }
            }
        }
    }

    /**
     * The swipe spinner stops on every emission. Results that arrive while refreshing is true are
     * dropped, because the history panel is covering the list. Success fills the thumbnail rows,
     * one per aggregate (a count of 3 gives an item with itemCount 3), and shows the empty state
     * for an empty list. Error only restores the content, and Loading swaps in the loading view.
     * canSearch is cleared after every emission.
     */
    private fun collectAggregates() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.aggregates.collect { aggregateResult ->
                binding.swipeRefreshLayout.isRefreshing = false
                if (viewModel.refreshing.value) return@collect
                when (aggregateResult) {
                    is ThrowableResult.Success -> {
                        viewModel.setRefreshing(false)
                        binding.loading.root.visibility = VIEW_GONE
                        binding.content.root.visibility = View.VISIBLE
                        binding.content.emptyState.isVisible =
                            aggregateResult.data.isEmpty()
                        binding.content.aggregates.setItems(
                            aggregateResult.data.map { aggregate ->
                                EenThumbnailRecyclerView.Item(
                                    id = aggregate.hit?.id,
                                    intervalBegin = DateTime.parse(
                                        aggregate.intervalBegin
                                    ),
                                    intervalEnd = DateTime.parse(aggregate.intervalEnd),
                                    itemCount = aggregate.count
                                )
                            }
                        )
                    }

                    is ThrowableResult.Error -> {
                        viewModel.setRefreshing(false)
                        binding.loading.root.visibility = VIEW_GONE
                        binding.content.root.visibility = View.VISIBLE
                    }

                    is ThrowableResult.Loading -> {
                        binding.loading.root.visibility = View.VISIBLE
                        binding.content.root.visibility = VIEW_GONE
                    }
                }
                viewModel.canSearch = false
            }
        }
    }

    private fun collectFilters() {
        viewLifecycleOwner.lifecycleScope.launch {
            // An emission from either flow re-reads the current value of both, so the chips always
            // show the full combined list. Every thumbnail row then gets a fresh paging flow built
            // with the new filters.
            merge(viewModel.filters, viewModel.userFilters).collect {
                binding.content.filterChipGroup.setFilters(viewModel.filters.value + viewModel.userFilters.value)
                binding.content.aggregates.updateItems { thumbnailPagingFlow(it) }
            }
        }
    }

    private fun collectQueryFilters() {
        viewLifecycleOwner.lifecycleScope.launch {
            // On each user-filter change the chip group is reset and rebuilt from the combined
            // chip items, with the first chip selected.
            viewModel.userFilters.collect {
                binding.content.filterChipGroup.also { filterChipGroup ->
                    filterChipGroup.reset()
                    filterChipGroup.setupChips(
                        parentFragmentManager,
                        viewLifecycleOwner,
                        viewModel.getCombinedChipItems(),
                        selectedIndex = 0
                    )
                }
            }
        }
    }

    /**
     * While refreshing is true, the history list for the current text is shown and the date row,
     * arrows, results, empty state and loading view are hidden. When it turns false, the results
     * come back, and the search keyboard and focus are closed only if history was showing just
     * before. For example, the sequence false, true, false hides the search bar only on the third
     * value.
     */
    private fun collectIsSearchHistoryEnabled() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Remembers the previous state so the search bar is only hidden when history was shown before
            var wasEnabled = false
            viewModel.refreshing.collect { enable ->
                if (enable) {
                    populateSearchHistory(binding.toolbar.smartVideoSearchBar.searchText)
                } else if (wasEnabled) {
                    hideSmartVideoSearch()
                }
                binding.content.root.visibility = View.VISIBLE
                binding.content.searchHistory.isVisible = enable
                binding.content.aggregates.isVisible = !enable
                if (enable) binding.content.emptyState.isVisible = false
                binding.content.date.isVisible = !enable
                binding.content.leftArrow.isVisible = !enable
                binding.content.rightArrow.isVisible = !enable
                if (enable) binding.loading.root.isVisible = false
                wasEnabled = enable
            }
        }
    }
    // endregion

    private fun createViewModelFactory() = VMSDatabaseViewModelFactory()

    /**
     * Only back, submit and toggle do anything. The other callbacks are deliberately empty.
     */
    inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onTextButtonClick() {}
        override fun onCustomStartClick() {}
        override fun onSnapshotClick() {}
        override fun onBackClick() {
            findNavController().popBackStack()
        }

        override fun onSearchCancel() {}
        override fun onSearchClearClick() {}
        override fun onSearchFocusChanged(hasFocus: Boolean) {}
        override fun onSearchSubmit(value: String) {
            onSearchSubmitted(value)
        }

        // For Cameras only the non-default filters are carried over, and the same array is passed
        // in both filter slots. The current date is passed as its string form, and the destination
        // opens with the Search type.
        override fun onSearchToggle(eenToolbar: EenToolbar) {
            val attributes = if (viewModel.searchType == Cameras) {
                viewModel.getNonDefaultFilters()
            } else {
                viewModel.filters.value
            }.toTypedArray()
            val action = VideoSearchActions.actionToVideoSearch(
                viewModel.dateTime.value.toString(),
                attributes,
                attributes,
                Search
            )
            findNavController().navigate(action)
        }
    }

    /**
     * Passes the interval as strings, user filters before filters, and the search type in the
     * item-name slot, in the order the action expects.
     */
    private fun navigateToTimeRange(from: DateTime, to: DateTime) {
        val fromDateTime = from.toString()
        val toDateTime = to.toString()
        val itemName = viewModel.searchType
        val filters = viewModel.filters.value.toTypedArray()
        val userFilters = viewModel.userFilters.value.toTypedArray()
        val action =
            VideoSearchFragmentDirections.actionTimeBreakupToTimeSection(
                fromDateTime, toDateTime, userFilters, filters, itemName
            )
        findNavController().navigate(action)
    }
}
