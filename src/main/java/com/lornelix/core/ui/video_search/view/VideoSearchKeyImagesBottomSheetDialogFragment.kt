/*
 * Shows a full-screen bottom sheet for one video search result, with paged key images, a tab
 * strip, a page counter and object tags for the current page. onViewCreated loads camera
 * permissions, wires the views, then starts four collectors bound to the view lifecycle: footer
 * visibility from view model state, paged hits submitted to the pager, refresh load states that
 * decide when content appears and which tab is selected, and messages that toast and close the
 * sheet. The selected tab index is saved in the view model on pause and re-applied on a later
 * NotLoading state. Tapping a tag changes the pager's visible object, and a tag's search icon
 * opens a new search for this camera at the page's time.
 */
package com.lornelix.core.ui.video_search.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import com.lornelix.core.component.thumbnail.EenThumbnailViewPager
import app.ui.binding.CloseTitleBinding as FragmentVideoSearchKeyImagesBinding
import com.lornelix.core.db.VMSDatabaseViewModelFactory
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.camera.Camera
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.response.ObjectItem
import com.lornelix.core.ui.FullscreenBottomSheetDialogFragment
import com.lornelix.core.ui.video_search.component.TagItemView
import com.lornelix.core.ui.video_search.viewmodel.VideoSearchKeyImagesViewModel
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.capitalizeEachWord
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import router.Router
import routes.HistoryBrowserNavActions
import tooltip.TooltipPopup

/**
 * While attached, the sheet locks the activity to portrait, and it pops its navigation entry
 * whenever it is dismissed.
 */
class VideoSearchKeyImagesBottomSheetDialogFragment :
    FullscreenBottomSheetDialogFragment<FragmentVideoSearchKeyImagesBinding>(
        FragmentVideoSearchKeyImagesBinding::inflate,
    ) {
    companion object {
        /**
         * Used with Joda's DateTime.toString for the subtitle: full month name, two-digit day and
         * four-digit year.
         */
        const val DATE_PATTERN = "MMMM dd, yyyy"
    }

    /**
     * The item argument supplies the camera id, camera name and date time used by the title, the
     * permission load, tab positioning and both navigation paths.
     */
    private val navArgs: VideoSearchKeyImagesBottomSheetDialogFragmentArgs by navArgs()

    private val viewModel: VideoSearchKeyImagesViewModel by viewModels {
        VMSDatabaseViewModelFactory()
    }

    /**
     * Stays false until a NotLoading state finds the page matching the item's date time. Until
     * then the loading view stays up, even when the load itself has finished.
     */
    private var initialTabScrolled = false

    // Keeps the key images pager height at 16:9 of the view's width
    private fun observeLayout(view: View) {
        // Runs on every global layout pass for the life of the view. With a measured width of 1080
        // px, 9/16 of it is 607.5, which toInt truncates to 607.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            view.apply {
                val width = measuredWidth
                val height =
                    (Camera.AspectRatio.RATIO_16x9.reverseFloatValue * width).toInt()
                // Only a changed height is set: setting it relayouts, which would call this again.
                if (binding.content.keyImages.layoutParams.height != height) {
                    binding.content.keyImages.updateLayoutParams<ViewGroup.LayoutParams> {
                        this.height = height
                    }
                }
            }
        }
    }

    private fun collectErrorMessage() =
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each message shows a toast and then dismisses the sheet, so onDismiss also pops
                // the back stack.
                viewModel.messageEventsFlow.collectLatest { message ->
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            }
        }

    private fun collectInferences() =
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // loadHits is called again each time the view re-enters STARTED. A null PagingData
                // is skipped, and the pager keeps its current data.
                viewModel.loadHits(navArgs.item).collectLatest { pagingData ->
                    binding.content.keyImages
                        .submitData(
                            pagingData ?: return@collectLatest,
                        )
                }
            }
        }

    private fun collectLoadState() =
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If the pager exposes no load state flow, nothing is collected and the content
                // never replaces the loading view. Only the refresh state is checked, not append
                // or prepend.
                binding.content.keyImages.loadStateFlow?.collectLatest { loadState ->
                    when (val refreshState = loadState.refresh) {
                        is LoadState.Error -> {
                            val apiError =
                                refreshState.error as? VMSErrorV3 ?: return@collectLatest
                            Toast
                                .makeText(context, apiError.generalMessage, Toast.LENGTH_LONG)
                                .show()
                        }

                        is LoadState.Loading -> {}

                        /**
                         * Scroll to initial tab only when data loaded
                         */
                        is LoadState.NotLoading -> {
                            // The index saved in onPause is applied only once the tab exists. It
                            // is then cleared, so a later load does not force the same tab again.
                            viewModel.selectedIndex?.let {
                                if (binding.content.tabLayout.getTabAt(
                                        it,
                                    ) != null
                                ) {
                                    binding.content.tabLayout.selectTab(it)
                                    viewModel.selectedIndex = null
                                }
                            }

                            // On the first successful load, the sheet jumps to the page for the
                            // item's timestamp before revealing content. After that, any
                            // NotLoading state just makes sure the content is shown.
                            if (!initialTabScrolled) {
                                getCurrentPosition()?.let {
                                    binding.content.tabLayout.selectTab(it)
                                    showContent()
                                    initialTabScrolled = true
                                }
                            } else {
                                showContent()
                            }
                        }
                    }
                }
            }
        }

    private fun collectState() =
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED. The footer,
            // which holds the history browser button, is hidden when the state does not allow that
            // navigation.
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { state ->
                binding.content.footer.isVisible = state.canNavigateToHistoryBrowser
            }
        }

    private fun getCurrentPosition(): Int? {
        // With no date time on the item there is no initial page, so the first-load branch never
        // shows the content.
        val timestamp = navArgs.item.dateTime ?: return null
        return binding.content.keyImages.findPageByTimestamp(timestamp)
    }

    private fun showContent() {
        binding.loading.root.isVisible = false
        binding.content.root.isVisible = true
    }

    /**
     * Returns null when run yields nothing, which happens if the page or its objects list is
     * missing. The container is cleared first, so binding another page replaces the old tags
     * instead of appending.
     */
    private fun bindTags(index: Int): Unit? =
        binding.content.run {
            val item = keyImages.getPageItem(index)
            tagsContainer.removeAllViews()
            item?.objects?.forEachIndexed { tagIndex, tag ->
                val view =
                    TagItemView(requireContext()).apply {
                        // Marks only the final tag, so the tag view can style the end of the row.
                        isLastItem = tagIndex == item.objects.lastIndex
                        text =
                            tag.details
                                ?.capitalizeEachWord()
                                .orEmpty()

                        // The page's current visible object is preselected, found by equality, so
                        // a rebind after a tab change keeps the highlight.
                        if (item.visibleObject == tag) {
                            select()
                        }

                        setOnClickListener {
                            select()
                            // select() runs first and its resulting state is read back. If the tag
                            // did not end up SELECTED, the visible object is cleared to null. Tabs
                            // are then refreshed so they show the change.
                            keyImages.setVisibleObject(
                                if (state != TagItemView.State.SELECTED) null else tag,
                                index,
                            )
                            tabLayout.refreshTabs()
                        }

                        setOnSearchIconClickListener {
                            openSearchFromThumbnail(tag, item)
                        }
                    }
                tagsContainer.addView(view)
            }
        }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The orientation is restored in onDetach before super runs, while the activity is still
        // reachable.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDetach() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Popping here covers every dismissal path: the close button, closeSheet and the error
        // messages.
        findNavController().popBackStack()
    }

    override fun onPause() {
        super.onPause()
        // The index is kept in the view model, so collectLoadState can restore it after the view
        // returns.
        viewModel.selectedIndex = binding.content.tabLayout.selectedTabPosition
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Requested before the collectors start, so the state collector can read the result.
        viewModel.loadCameraPermissions(navArgs.item.cameraId)
        initView()
        collectState()
        collectInferences()
        collectLoadState()
        collectErrorMessage()
        observeLayout(view)
    }

    private fun initView() {
        binding.apply {
            close.setOnClickListener(VideoSearchKeyImagesClickListener(this@VideoSearchKeyImagesBottomSheetDialogFragment))
            title.text = navArgs.item.cameraName
            subtitle.text = navArgs.item.dateTime?.toString(DATE_PATTERN)

            content.keyImages.setupListeners(onTooltipClick = {
                val popup = TooltipPopup.Builder(view)
                popup.anchorView = it
                popup.show()
            })
            // The tab strip is attached to the pager before the selection listener is added, so
            // tab positions match page indices.
            content.keyImages.attachTabLayout(content.tabLayout)
            content.tabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        val tabsCount = viewModel.state.value.totalCount

                        // dont show the tab buttons if there's only one item
                        content.tabLayout.isInvisible = tabsCount <= 1

                        // A null tab counts as the first page. For example, position 2 with a
                        // total count of 5 shows "3/5".
                        val currentIndex = tab?.position ?: 0
                        content.counterText.text =
                            "${currentIndex + 1}/${viewModel.state.value.totalCount}"
                        bindTags(currentIndex)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}

                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                },
            )
            content.viewInHistoryBrowser.setOnClickListener {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.VIDEOSEARCH_VIEW_IN_HISTORY_BROWSER)
                // The current page may have no timestamp, and the null is passed to the route
                // unchanged.
                val timestamp = content.keyImages.getCurrentPageItem()?.timestamp
                val directions =
                    HistoryBrowserNavActions.ToHistoryBrowser(
                        cameraId = navArgs.item.cameraId,
                        timestamp = timestamp,
                    )
                Router.navigate(directions)
            }
        }
    }

    /**
     * Dismisses the sheet, which also pops the navigation entry through onDismiss.
     */
    fun closeSheet() = dismiss()

    private fun openSearchFromThumbnail(
        cameraObj: ObjectItem,
        page: EenThumbnailViewPager.PageItem,
    ) {
        // The search text is the tag's details, or an empty filter when details are null.
        val searchAttributes =
            arrayOf<Attributes>(
                Attributes.TextFilter(cameraObj.details.orEmpty()),
            )

        // run only wraps the camera id into a one-element cameras filter, so the new search is
        // scoped to this camera.
        val filterAttributes =
            navArgs.item.cameraId.run {
                arrayOf<Attributes>(
                    Attributes.CamerasFilter(
                        listOf(
                            this,
                        ),
                    ),
                )
            }

        // Joda parses the page's ISO timestamp and reformats it as an ISO string. A timestamp it
        // cannot parse throws an IllegalArgumentException here, before navigation.
        val datetime = DateTime.parse(page.timestamp).toString()

        VideoSearchActions
            .actionToVideoSearch(
                dateTimeUTC = datetime,
                queryFilters = searchAttributes,
                filters = filterAttributes,
                type = VideoSearchType.Search,
            ).also {
                findNavController().navigate(it)
            }
    }
}
