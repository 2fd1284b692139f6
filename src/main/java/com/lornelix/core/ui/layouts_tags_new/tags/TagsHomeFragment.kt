package com.lornelix.core.ui.layouts_tags_new.tags

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lornelix.core.MainNavDirections
import com.lornelix.core.ui.more.view.MoreDialogFragmentArguments
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.ScaleGestureListener
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.MainScreenBinding3 as FragmentTagsHomeBinding
import com.lornelix.core.db.VMSDatabaseViewModelFactory
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.device.Tag
import com.lornelix.core.model.search.DynamicSearchItem
import com.lornelix.core.network.WebSocketManager
import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasFragment
import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasParentFragment
import com.lornelix.core.ui.layouts_tags_new.layouts.LayoutActions
import com.lornelix.core.util.dpToPxInt
import com.lornelix.core.util.toPagingData
import com.lornelix.core.websocket.WebSocketDeviceResponse
import decoration.SpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import popup.SortDialog

class TagsHomeFragment : CamerasParentFragment<FragmentTagsHomeBinding>(FragmentTagsHomeBinding::inflate) {
    
    /**
     * Forwards the annotation of each updated device to the view model.
     */
    override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
        // The parent's handling runs first; each device in the batch then has its annotation
        // passed to the view model, and an empty list forwards nothing.
        super.onDevicesUpdated(devices)
        for (device in devices) {
            viewModel.handleAnnotation(device.annotation)
        }
    }

    /**
     * Assigned in setupRecyclerPager, which runs after setupToolbar has already started loading
     * tags, so onAdapterRefresh checks isInitialized before touching it.
     */
    private lateinit var pagerAdapter: TagsPagerAdapter
    
    /**
     * Only increased in this class, so each refresh error made during the fragment's life waits
     * one second longer than the last.
     */
    private var retryCount = 0L

    /**
     * Scoped to this fragment and built through the database factory below.
     */
    private val viewModel: TagsHomeViewModel by viewModels { createViewModelFactory() }

    private val args: TagsHomeFragmentArgs by navArgs()
    

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return VMSDatabaseViewModelFactory()
    }

    /**
     * Lazy because getString needs an attached context; applyTagState compares the selected tag
     * with this instance to pick the all-tags settings.
     */
    private val allTag: Tag by lazy { Tag(getString(R.string.all)) }

    /**
     * A chip click only updates the view model; the pager, strip scroll and highlight then follow
     * from collectSelectedTag.
     */
    private val tagsAdapter = TagsAdapter { tag, position -> onTagSelected(tag, position) }

    /**
     * Pinch start locks the pager and pull-to-refresh so the gesture is not read as a swipe; the
     * end callback unlocks them and applies the zoom.
     */
    private val scaleGestureListener = ScaleGestureListener(
        onStart = ::onScaleStart,
        onEnd = ::onScaleZoom
    )

    private fun onTagSelected(tag: Tag, position: Int) {
        viewModel.setSelectedTag(tag, position)
    }

    private fun setupToolbar() {
        // Enabled only when the screen was opened for a single tag; back then goes to the full
        // tags screen instead of the default pop. Bound to viewLifecycleOwner, so it is removed
        // with the view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object: OnBackPressedCallback(args.tag != null) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(TagsHomeFragmentDirections.toTags())
                }

            }
        )

        binding.bottomNavigation.setupFullNavigation(NavigationItem.Tags::class)
        // The cross icon appears in the same single-tag case and leads to the same destination as
        // back.
        binding.content.crossIcon.isVisible = args.tag != null
        binding.content.crossIcon.setOnClickListener {
            findNavController().navigate(TagsHomeFragmentDirections.toTags())
        }

        // Pull-to-refresh reapplies camera settings for the visible page; it does not reload the
        // tag list.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshCurrentPage() }
        binding.content.tagsRecycler.run {
            adapter = tagsAdapter.withLoadStateFooter(
                footer = EenLoadStateAdapter(0)
            )
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(right = dpToPxInt(2)))
            // With no animator, the notifyItemChanged calls that move the selection redraw chips
            // without change animations.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Dragging the horizontal strip disables pull-to-refresh, and it comes back
                    // when the drag stops.
                    binding.swipeRefreshLayout.isEnabled = newState != RecyclerView.SCROLL_STATE_DRAGGING
                }
            })
             
        }

        // Both listeners are attached before fetchTags submits data, so the first load is seen by
        // them.
        observeLoadStates()
        tagsAdapter.addOnPagesUpdatedListener { onAdapterRefresh() }

        binding.container.setListener(scaleGestureListener)

        fetchTags()
    }


    private fun setupRecyclerPager() {
        val viewPager = binding.content.pager
        // Its page count comes from the view model's tag snapshot, filled in by onAdapterRefresh.
        pagerAdapter = TagsPagerAdapter(this@TagsHomeFragment)
        viewPager.adapter = pagerAdapter
        
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // While pages are being dragged, refreshing is disabled and any running
                    // refresh spinner is stopped.
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        binding.swipeRefreshLayout.isEnabled = false
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    else -> {
                        binding.swipeRefreshLayout.isEnabled = true
                    }
                }
            }

            // A swipe selects the tag at that page; collectSelectedTag then finds the pager
            // already on that position and does not move it.
            override fun onPageSelected(position: Int) {
                viewModel.selectTagAt(position)
            }
        })
    }

    private fun observeLoadStates(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return;
            // collectLatest abandons handling of an older state when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                tagsAdapter.loadStateFlow.collectLatest { loadStates ->
                    when (val refreshState = loadStates.refresh) {
                        is LoadState.Error -> retryFetchingTags(refreshState.error)
                        is LoadState.Loading -> {
                            binding.swipeRefreshLayout.isEnabled = false
                        }
                        is LoadState.NotLoading -> {
                            binding.loader.root.isVisible = false
                            binding.content.root.isVisible = true
                            binding.swipeRefreshLayout.isRefreshing = false
                            binding.swipeRefreshLayout.isEnabled = true
                            selectCurrentTag()
                        }
                    }
                }
            }
        }
    }

    private fun applyTagState() {
        // Does nothing while no tag is selected; otherwise the page is rebound and receives
        // settings rebuilt for the tag, with the all-tags flag set when it equals allTag.
        viewModel.selectedTagFlow.value?.let { tagState ->
            binding.bottomNavigation.bindScrollBehavior()
            pagerAdapter.notifyItemChanged(tagState.position)
            applySettings(tagState.position, viewModel.buildCamerasForTagSettings(tagState.tag, tagState.tag == allTag))
        }
    }
     private fun navigateToLayouts() {
        // Reached from the favorites-first entry in the more menu.
        findNavController().navigate(MainNavDirections.actionToLayouts())
     }
    
    /**
     * The flag is not read; each call reapplies the current tag state.
     */
    fun onTagStateChanged(hasTag: Boolean) {
        applyTagState()
    }

    fun onRefreshStateChanged(refreshing: Boolean) {
    }

    private fun refreshCurrentPage() {
        // Uses the pager's visible page rather than the selected tag state, and takes the settings
        // by position.
        val position = binding.content.pager.currentItem
        applySettings(position, viewModel.getCamerasForTagSettings(position, allTag))
    }

    // Retries with a growing delay; after more than five retries the error is shown instead.
    private fun retryFetchingTags(error: Throwable): Job {
        // Trace: retryCount goes 0→1 with a 1000 ms wait, then 2000 ms, and so on up to 6000 ms at
        // count 6, which is six retries and 21 s in total; the next error finds the count above
        // five and shows the message instead.
        return viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            if (retryCount > 5) {
                // View and Toast work is sent to the main thread because this coroutine runs on
                // IO.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    binding.loader.root.isVisible = false
                    // A VMSErrorV3 supplies its own general message; any other error falls back to
                    // the generic connection text.
                    val message = (error as? VMSErrorV3)?.generalMessage
                        ?: getString(R.string.connection_error)
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
                return@launch
            }

            val delayTime = ++retryCount * 1000
            delay(delayTime)
            // The outcome comes back through loadStateFlow to observeLoadStates, which may call
            // this again.
            tagsAdapter.refresh()
        }
    }

    private fun selectCurrentTag() {
        val snapshot = tagsAdapter.snapshot()
        // Placeholder slots in the snapshot are null and never match; with no tag named after
        // sessionUserId, nothing is selected.
        val position = snapshot.indexOfFirst { it?.name == viewModel.sessionUserId }
        if (position == -1) return

        val tag = snapshot[position] ?: return
        viewModel.setSelectedTag(tag, position)
    }

    private fun collectPreviousTag(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            // Emits the tag that lost the selection, so its chip is rebound against the adapter's
            // new selectedTag; null emissions are skipped.
            viewModel.tagChangeEventsFlow.collectLatest { previous ->
                if (previous == null) return@collectLatest
                tagsAdapter.notifyItemChanged(previous.position)

            }
        }
    }

    private fun collectSelectedTag(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            // Keeps the pager, the chip strip and the highlight in line with the view model's
            // selection, whichever of the chip, swipe or load set it.
            viewModel.selectedTagFlow.collectLatest { tagState ->
                if (tagState == null) return@collectLatest

                binding.bottomNavigation.bindScrollBehavior()
                binding.swipeRefreshLayout.isRefreshing = false
                val content = binding.content
                // Checking first avoids a redundant jump and a second selectTagAt from
                // onPageSelected; the jump is not animated.
                if (content.pager.currentItem != tagState.position) {
                    content.pager.setCurrentItem(tagState.position, false)
                }
                content.tagsRecycler.scrollToPosition(tagState.position)
                tagsAdapter.selectedTag = tagState.tag
                // A non-null payload makes this a partial rebind of the chip rather than a full
                // one.
                tagsAdapter.notifyItemChanged(tagState.position, Any())

            }
        }
    }

    private fun fetchTags(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            // With a tag argument, the strip holds just that tag as fixed paging data and the view
            // model's flow is never collected.
            args.tag?.let {
                tagsAdapter.submitData(toPagingData(listOf(it)))
                return@launch
            }

            // collectLatest submits each new PagingData and drops the handling of the one before.
            viewModel.getTagsFlow(allTag).collectLatest { tagsPagingData ->
                tagsAdapter.submitData(tagsPagingData)
            }
        }
    }

    override fun onCamerasReset() {
        // Ends the pull-to-refresh spinner once the parent reports the cameras were reset.
        binding.swipeRefreshLayout.isRefreshing = false
    }


    override fun createWebSocketManager(): WebSocketManager? {
        // Returns null when there is no active account or the fragment has no activity.
        val accountId = viewModel.activeAccountId
        return if (accountId != null) {
            activity?.let { activity ->
                WebSocketManager(activity, this, accountId)
            }
        } else {
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupToolbar starts the tag load and the pager is built after it, so
        // onAdapterRefresh has to allow for a pager adapter that is not yet set.
        binding.toolbar.setListener(ToolbarListener())
        setupToolbar()
        setupRecyclerPager()

        collectSelectedTag()
        collectPreviousTag()
        
        registerCameraSettingsListener()
    }

    private fun registerCameraSettingsListener() {
        // The key has to match the one the settings screen sets; the result bundle is ignored and
        // only a notice is shown.
        setFragmentResultListener("camera_settings_result") { _, _ ->
            val message = getString(R.string.update_in_progress)
            showMessage(message)
        }
    }

    private fun onScaleStart() {
        binding.content.pager.isUserInputEnabled = false
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Input is unlocked even when the gesture ends with no zoom; IN maps to -1 and OUT to +1, the
     * same steps the menu uses.
     */
    private fun onScaleZoom(zoom: ScaleGestureListener.Zoom?) {
        binding.content.pager.isUserInputEnabled = true
        binding.swipeRefreshLayout.isEnabled = true
        if (zoom == null ) return
        viewModel.applyPinchZoom(if (zoom == ScaleGestureListener.Zoom.IN) -1 else 1) {
            applyTagState()
        }
    }

    private fun onAdapterRefresh() {
        // Only loaded, non-null items are stored, and the pager's count is read from them before
        // the pager is told its data changed.
        viewModel.setTagsSnapshot(tagsAdapter.snapshot().items)
        if (::pagerAdapter.isInitialized) pagerAdapter.notifyDataSetChanged()
    }

    // Adapter for ViewPager2 containing CamerasFragment instances
    private inner class TagsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = viewModel.tagsSnapshot.size
        
        override fun createFragment(position: Int): Fragment {
            // Each page gets its position and the settings known at creation; later changes reach
            // it through applySettings and notifyItemChanged.
            return CamerasFragment.newInstance(
                position,
                viewModel.getCamerasForTagSettings(position, allTag)
            )
        }
    }

    private inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onSearchToggle(eenToolbar: EenToolbar) {
            val items = arrayOf(DynamicSearchItem.CAMERAS, DynamicSearchItem.TAGS)
            val direction = TagsHomeFragmentDirections.actionOpenSearch(items)
            findNavController().navigate(direction)
        }

        override fun onCustomStartClick() {
            findNavController().navigate(MainNavDirections.actionToMoreDialog(MoreDialogFragmentArguments(emptyList())))
        }

        override fun onMoreClick(view: View) {
            // takeIf drops a zoom entry when the view model says that direction is at its limit,
            // and filterNotNull removes it from the menu.
            val list = listOf(
                SortDialog.Item(R.string.sort_favorites_first),
                SortDialog.Item(R.string.een_zoom_in).takeIf { viewModel.canDecreaseZoom() },
                SortDialog.Item(R.string.een_zoom_out).takeIf { viewModel.canIncreaseZoom() }
            ).filterNotNull()
            SortDialog.createPopup(view.context, view, list) {
                // Entries are told apart by their header string resource.
                when(it.header) {
                    R.string.sort_favorites_first -> navigateToLayouts()
                    R.string.een_zoom_in -> viewModel.applyPinchZoom(-1) { applyTagState() }
                    R.string.een_zoom_out -> viewModel.applyPinchZoom(1) { applyTagState() }
                }
            }.show()
        }

        /**
         * The remaining toolbar events have no effect on this screen.
         */
        override fun onSearchFocusChanged(focused: Boolean) {}
        override fun onBackClick() {}
        override fun onTextButtonClick() {}
        override fun onSearchClearClick() {}
        override fun onSearchCancel() {}
        override fun onSnapshotClick() {}
    }
}
