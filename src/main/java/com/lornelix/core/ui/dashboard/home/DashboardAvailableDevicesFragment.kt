/*
 * Shows a paged list of available devices, where tapping one opens the add form and swiping one
 * starts adding it. Paging data from the view model is wrapped in AddableAvailableDevice and
 * submitted to the adapter. Each page update copies the adapter's items back into the view model,
 * so swipe positions and device lookups index the same list. Camera creation results arrive on the
 * view model's devices flow, which redraws the row, may ask the parent to refresh and may switch
 * to the empty state.
 */
package com.lornelix.core.ui.dashboard.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.paging.map
import androidx.recyclerview.widget.ItemTouchHelper
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.progress.EenLoadStateAdapter
import com.lornelix.core.component.swipe_helper.EenSwipeHelper
import app.ui.binding.RecyclerListBinding as FragmentDashboardAvailableDevicesBinding
import com.lornelix.core.model.device.AvailableDevice
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.dashboard.view.add_camera.AddCameraV3FragmentNavArgs
import com.lornelix.core.util.bindLoadState
import decoration.ListDividerDecoration
import swipe.SwipeConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DashboardAvailableDevicesFragment:
    MainBindingFragment<FragmentDashboardAvailableDevicesBinding>({ layoutInflater, viewGroup, attachToParent ->
        FragmentDashboardAvailableDevicesBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }), EenToolbar.ToolbarListener {


    // region VIEW_MODEL
    private val viewModel: DashboardAvailableDevicesViewModel by viewModels()
    // endregion

    // region LISTENERS
    private val onDeviceClick: (AvailableDevice) -> Unit = { availableDevice ->
        findNavController().navigate(
            DashboardNavDirections.actionAddCameraV3Fragment(
                AddCameraV3FragmentNavArgs(availableDevice)
            )
        )
    }
    // endregion

    // region ADAPTERS
    private val adapter: AvailableDeviceAdapter = AvailableDeviceAdapter(onDeviceClick)

    // Swiping a device marks it as being added and requests its creation
    private val itemTouchHelper: ItemTouchHelper =
        ItemTouchHelper(EenSwipeHelper(SwipeConfig.create()) { fromPosition, toPosition ->
            viewModel.snapshot[fromPosition].apply {
                // The flag is set on the shared snapshot item before the request so the row
                // redrawn below shows it in progress. fromPosition is an adapter position used
                // directly as a snapshot index, which relies on observeDevices keeping both lists
                // in the same order.
                adding = true
                viewModel.createCamera(this)
            }
            adapter.notifyItemChanged(fromPosition)
        })
    // endregion

    // region FUNCTIONS
    override fun onBackClick() {
        findNavController().navigateUp()
    }

    // Each PagingData is mapped into AddableAvailableDevice wrappers, so the adapter's items are
    // wrappers with added and adding state rather than raw AvailableDevice values.
    private fun submitPagingData(data: PagingData<AvailableDevice>) =
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.submitData(data.map { AddableAvailableDevice(it) })
        }

    // Shows the empty state only when the list has at least one item and every item is added. An
    // empty list would make all() true on its own, hence the size check. For example, two items
    // both added hide the list, while zero items change nothing here.
    private fun updateEmptyState() {
        val isAllAdded = adapter.snapshot().items.all {
            it.added
        }
        if (isAllAdded && adapter.snapshot().items.size > 0) {
            binding.emptyState.visibility = View.VISIBLE
            binding.content.visibility = View.GONE
        }
    }

    // Every page load or refresh pushes the current wrappers into the view model, which the swipe
    // handler and indexOfDevice both read.
    private fun observeDevices() {
        adapter.addOnPagesUpdatedListener {
            viewModel.updateSnapshot(adapter.snapshot().items)
        }
    }
    // endregion

    // region LAYOUT
    private fun setupRecyclerView(context: Context) {
        collectLoadState()
        itemTouchHelper.attachToRecyclerView(binding.content)
        binding.content.adapter = adapter.withLoadStateFooter(EenLoadStateAdapter())
        binding.content.addItemDecoration(ListDividerDecoration(context, LinearLayout.VERTICAL))
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
    }
    // endregion

    override fun onSearchFocusChanged(hasFocus: Boolean) {

    }

    override fun onSearchCancel() {

    }

    override fun onSearchClearClick() {

    }

    override fun onSearchClick() {

    }

    override fun onFilterClick() {

    }

    fun onCloseClick() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.listener = this

        fetchData()
        setupRecyclerView(view.context)
        setupSwipeRefresh()
        registerRefreshListener()
        collectCreateCamera()
        collectError()
        observeDevices()
    }

    // flows
    private fun fetchData() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.pagedAvailableDevices().collectLatest {
            submitPagingData(it)
        }
    }

    private fun collectError() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.errors.collectLatest {
            showErrorSnackbar(it)
        }
    }

    private fun collectCreateCamera()= viewLifecycleOwner.lifecycleScope.launch {
        viewModel.devices.collectLatest {
            // Only an added device asks the parent to refresh the cameras category. Every result,
            // added or not, redraws that device's row and rechecks the empty state.
            if (it.added) {
                sendRefreshResult()
            }
            adapter.notifyItemChanged(viewModel.indexOfDevice(it))
            updateEmptyState()
        }
    }


    private fun collectLoadState(): Job = viewLifecycleOwner.lifecycleScope.launch {
        // Collection runs only while the view is at least STARTED and restarts when it returns
        // there. Each state is bound to the loader, empty state, list and refresh spinner.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            adapter.loadStateFlow.collectLatest { loadState ->
                loadState.bindLoadState(
                    binding.loader,
                    binding.emptyState,
                    binding.content,
                    binding.swipeRefreshLayout
                )
            }
        }
    }

    // boilerplate
    private fun registerRefreshListener() {
        // The add form, a destination of the host's graph, sets it on the host's own manager.
        requireParentFragment().parentFragmentManager.setFragmentResultListener(
            REFRESH_KEY_AVAILABLE_DEVICES, this
        ) { _, bundle ->
            if (bundle != EMPTY_ARGS) return@setFragmentResultListener
            // Reloads this list and then passes the refresh on to the parent with the cameras
            // destination.
            adapter.refresh()
            sendRefreshResult()
        }
    }

    private fun sendRefreshResult() {
        // Posts to this fragment's own parent manager under "refresh_key", not to the grandparent
        // manager that registerRefreshListener listens on.
        parentFragmentManager.setFragmentResult(
            "refresh_key",
            DEFAULT_ARGS,
        )
    }


    companion object {
        const val REFRESH_KEY_AVAILABLE_DEVICES = "refresh_key_available_devices"
        val EMPTY_ARGS = bundleOf()
        /**
         * The value is the position of CAMERAS in DashboardCategory's declaration order, so
         * reordering that enum changes what the receiver gets.
         */
        val DEFAULT_ARGS =
            bundleOf(
                "refresh_destination_key" to DashboardCategory.CAMERAS.ordinal,
            )
    }
}
