/*
 * Runs a first-responder screen with a horizontal strip of responders above a ViewPager2 that
 * holds one CamerasFragment page per shared account, both driven by FirstResponderHomeViewModel
 * flows. Tapping the strip or swiping the pager reports the choice to the view model, and
 * selectedResponderFlow then moves the pager and strip to match. Swipe-to-refresh, a pinch gesture
 * or the toolbar menu each end by calling the inherited applySettings for one page with that
 * page's settings from the view model. Pinching and pager or strip drags switch swipe-to-refresh
 * off so the two gestures do not both fire.
 */
package com.lornelix.core.ui.layouts_tags_new.first_responder

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.ScaleGestureListener
import app.ui.binding.MainScreenBinding4 as FragmentFirstResponderHomeBinding
import com.lornelix.core.db.VMSDatabaseViewModelFactory
import com.lornelix.core.model.search.DynamicSearchItem
import com.lornelix.core.network.WebSocketManager
import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasFragment
import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasParentFragment
import com.lornelix.core.ui.layouts_tags_new.tags.TagsHomeFragmentDirections
import com.lornelix.core.use_case.first_responder.ShareAccountWithZoom
import com.lornelix.core.util.dpToPxInt
import decoration.SpacingItemDecoration
import popup.SortDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.viewpager2.adapter.FragmentStateAdapter

// MainScreenBinding4's views under the names this screen uses.
private val FragmentFirstResponderHomeBinding.scaleGestureContainer get() = container
private val FragmentFirstResponderHomeBinding.contentPanel get() = screenContentPanel
private val FragmentFirstResponderHomeBinding.loaderPanel get() = screenLoaderPanel
private val FragmentFirstResponderHomeBinding.swipeRefreshLayout get() = swipe
private val app.ui.binding.FirstRespondersBinding.viewPager get() = screenContent

/**
 * Fills in the two hooks of CamerasParentFragment: the socket to open and what to do once its
 * cameras are reset.
 */
class FirstResponderHomeFragment : CamerasParentFragment<FragmentFirstResponderHomeBinding>(FragmentFirstResponderHomeBinding::inflate) {

    /**
     * Returns null when the view model has no accountId or the fragment has no activity, so no
     * socket is created in either case.
     */
    override fun createWebSocketManager(): WebSocketManager? {
        return viewModel.accountId?.let { accountId ->
            activity?.let { WebSocketManager(it, this, accountId) }
        }
    }

    override fun onCamerasReset() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private val viewModel: FirstResponderHomeViewModel by viewModels { VMSDatabaseViewModelFactory() }

    /**
     * Built when the fragment is constructed, so it exists before any flow is collected; a tap
     * passes the responder and its index to onResponderSelected.
     */
    private val responderAdapter: ResponderListAdapter = ResponderListAdapter { responder, pos -> onResponderSelected(responder, pos) }
    private lateinit var pagerAdapter: ResponderPagerAdapter

    inner class ResponderPagerAdapter(owner: Fragment) : FragmentStateAdapter(owner) {

        /**
         * Reads the current accounts list each time it is asked, so the page count only changes
         * after collectAccounts calls notifyDataSetChanged.
         */
        override fun getItemCount(): Int = viewModel.shareAccountsFlow.value.size

        override fun createFragment(position: Int): Fragment =
            CamerasFragment.newInstance(position, viewModel.getCameraPageSettings(position))
    }

    private fun collectErrors() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.errorFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .collectLatest { showErrorSnackbar(it) }
    }


    private fun collectState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.loadingStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { state ->
            binding.loaderPanel.root.isVisible = state.isLoading
            // The loader and the content panel are never shown together.
            binding.contentPanel.root.isVisible = !state.isLoading
        }
    }

    private fun setupResponderList() {
        binding.swipeRefreshLayout.setOnRefreshListener { refreshCurrentPage() }

        binding.contentPanel.firstRespondersRecycler.apply {
            adapter = responderAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(right = 2.dpToPxInt()))
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // A horizontal drag on the strip would otherwise also start a pull-to-refresh;
                    // any state other than dragging turns it back on.
                    binding.swipeRefreshLayout.isEnabled = newState != RecyclerView.SCROLL_STATE_DRAGGING
                }
            })
        }

        // scaleGestureListener is a property initialised at construction, so it is already set
        // here.
        binding.scaleGestureContainer.setListener(scaleGestureListener)
    }

    private fun setupPager() {
        val viewPager = binding.contentPanel.viewPager
        pagerAdapter = ResponderPagerAdapter(this@FirstResponderHomeFragment)
        viewPager.adapter = pagerAdapter

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    binding.swipeRefreshLayout.isEnabled = false
                    // Also stops a spinner already running, since a page change leaves nothing to
                    // refresh.
                    binding.swipeRefreshLayout.isRefreshing = false
                } else {
                    binding.swipeRefreshLayout.isEnabled = true
                }
            }

            override fun onPageSelected(position: Int) {
                viewModel.selectResponder(position)
            }
        })
    }


    private fun onResponderSelected(responder: ShareAccountWithZoom, position: Int) =
        viewModel.responderChanged(responder, position)

    private fun onZoomStart() {
        // Blocks page swipes during a pinch so the pinch is not read as a swipe.
        binding.contentPanel.viewPager.isUserInputEnabled = false
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun onZoomEnd(zoom: ScaleGestureListener.Zoom?) {
        binding.contentPanel.viewPager.isUserInputEnabled = true
        binding.swipeRefreshLayout.isEnabled = true
        // A null zoom only restores input and changes no zoom level.
        if (zoom == null) return

        // Zoom.IN sends -1 and any other zoom sends +1, the same steps the toolbar menu uses, and
        // updateAdapter is passed as the callback.
        viewModel.changeZoomLevel(if (zoom == ScaleGestureListener.Zoom.IN) -1 else 1) { updateAdapter() }
    }

    private val scaleGestureListener = ScaleGestureListener(
        onStart = { onZoomStart() },
        onEnd = { onZoomEnd(it) },
    )

    /**
     * Like collectState and collectErrors, this waits for the view lifecycle to reach STARTED,
     * after onViewCreated has run setupPager, so the lateinit pagerAdapter is set when it first
     * runs.
     */
    private fun collectAccounts() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.shareAccountsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { accounts ->
            binding.swipeRefreshLayout.isEnabled = accounts.isNotEmpty()
            responderAdapter.setResponders(accounts)
            // The whole pager is notified because both its count and each page's settings come
            // from the list.
            pagerAdapter.notifyDataSetChanged()
        }
    }

    private fun collectSelectedResponder() = viewLifecycleOwner.lifecycleScope.launch {
        // Not gated by flowWithLifecycle, and lifecycleScope starts on the main thread
        // immediately, so the first value can be handled during onViewCreated; it is launched
        // after setupPager for that reason.
        viewModel.selectedResponderFlow.collectLatest { selectedResponder ->
            selectedResponder?.let { selectedResponder ->
                binding.swipeRefreshLayout.isRefreshing = false

                binding.contentPanel.viewPager.apply {
                    // Skips moving the pager when it is already on that page; a move fires
                    // onPageSelected, which calls selectResponder again.
                    if (currentItem != selectedResponder.position) {
                        setCurrentItem(selectedResponder.position, false)
                    }
                }

                binding.contentPanel.firstRespondersRecycler.apply {
                    scrollToPosition(selectedResponder.position)
                }

                // Marks the chosen responder in the strip after the pager and strip have been
                // moved to its index.
                responderAdapter.setSelectedResponder(selectedResponder.responder)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setListener(ToolbarListener())

        collectState()
        collectErrors()
        collectAccounts()
        setupResponderList()
        setupPager()
        collectSelectedResponder()
    }

    private fun updateAdapter() {
        viewModel.selectedResponderFlow.value?.let { selectedResponder ->
            pagerAdapter.notifyItemChanged(selectedResponder.position)
            applySettings(selectedResponder.position, viewModel.getCameraPageSettings(selectedResponder.position))
        }
    }

    private fun refreshCurrentPage() {
        // With no responders there is no page to refresh, so the spinner is stopped at once.
        if (responderAdapter.responders.isEmpty()) {
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }

        // Refreshes only the page shown in the pager, using its current settings from the view
        // model.
        val position = binding.contentPanel.viewPager.currentItem
        applySettings(position, viewModel.getCameraPageSettings(position))
    }

    inner class ToolbarListener : EenToolbar.Listener {
        override fun onBackClick() {
            findNavController().navigateUp()
        }

        override fun onSearchToggle(eenToolbar: EenToolbar) {
            // Opens search through the TagsHomeFragment navigation action with
            // FIRST_RESPONDER_CAMERAS passed as the only item.
            findNavController().navigate(TagsHomeFragmentDirections.actionOpenSearch(arrayOf(DynamicSearchItem.FIRST_RESPONDER_CAMERAS)))
        }

        override fun onSearchFocusChanged(hasFocus: Boolean) {}

        fun onSearchOpened() {}

        fun onSearchClosed() {}

        fun onTitleClick() {}

        fun onFilterClick() {}

        fun onCloseClick() {}

        override fun onMoreClick(view: View) {
            // The menu is built fresh on each click, so it only holds the zoom steps the view
            // model allows at that moment and may be empty.
            SortDialog.createPopup(
                view.context,
                view,
                buildList {
                    if (viewModel.canZoomIn()) {
                        add(SortDialog.Item(R.string.een_zoom_in))
                    }

                    if (viewModel.canZoomOut()) {
                        add(SortDialog.Item(R.string.een_zoom_out))
                    }
                },
            ) { sortOption ->
                when (sortOption.header) {
                    R.string.een_zoom_in -> viewModel.changeZoomLevel(-1) { updateAdapter() }
                    R.string.een_zoom_out -> viewModel.changeZoomLevel(1) { updateAdapter() }
                }
            }.show()
        }
    }
}
