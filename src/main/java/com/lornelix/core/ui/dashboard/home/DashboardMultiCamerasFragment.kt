/*
 * Shows a paged list of multi-cameras, optionally limited to the bridge passed in the fragment
 * arguments. onViewCreated reads those arguments first, then starts collecting PagingData from the
 * view model and hands each page stream to the adapter. Toolbar search text goes to the view
 * model, swipe-to-refresh reloads the adapter, and the adapter's load states drive the loader,
 * empty state and list visibility.
 */
package com.lornelix.core.ui.dashboard.home

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.RecyclerEmptyStateBinding as FragmentDashboardMultiCamerasBinding
import com.lornelix.core.model.device.MultiCamera
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.util.bindLoadState
import decoration.ListDividerDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class DashboardMultiCamerasFragment :
  BindingFragment<FragmentDashboardMultiCamerasBinding>(FragmentDashboardMultiCamerasBinding::inflate),
  EenToolbar.SearchListener {

  @Parcelize data class Args(val bridge: Bridge?) : Parcelable

  private var args: Args? = null

  private val viewModel: DashboardMultiCamerasViewModel by viewModels()
  private val adapter = MultiCameraAdapter()


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The typed getParcelable overload is used on API 33 and above, and the older untyped call
    // below that; with no arguments or no entry, args stays null and no bridge id is passed.
    args = arguments?.let {
      (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(ARGS_KEY, Args::class.java) else it.getParcelable<Args>(ARGS_KEY)) 
    }

    // args must be set before this call, because fetchData reads the bridge id from it.
    fetchData()
    setupRecyclerView(view.context)
    setupRefreshListener()
  }


  override fun onSearchVisibilityChanged(visible: Boolean) = Unit

  override fun onSearchQueryChanged(value: String) {
    viewModel.setSearchQuery(value)
  }

  private fun collectLoadState() = viewLifecycleOwner.lifecycleScope.launch {
    // Collection pauses when the view drops below STARTED and resumes when it returns.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
      adapter.loadStateFlow.collectLatest {
        it.bindLoadState(
          progress = binding.loader,
          emptyState = binding.emptyState,
          recycler = binding.content,
          swipeRefreshLayout = binding.swipeRefreshLayout
        )
      }
    }
  }

  /**
   * This collection runs on the view's lifecycle, so it is cancelled when the view is destroyed
   * and started again when the view is recreated.
   */
  private fun fetchData() = viewLifecycleOwner.lifecycleScope.launch {
    viewModel.getMultiCameras(args?.bridge?.id).collectLatest(::setAdapterData)
  }

  private fun setupRecyclerView(context: Context) {
    collectLoadState()
    // The footer adapter displays the append load state below the list items.
    binding.content.adapter = adapter.withLoadStateFooter(EenLoadStateAdapter())
    binding.content.addItemDecoration(ListDividerDecoration(context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL))
  }

  private fun setupRefreshListener() {
    binding.swipeRefreshLayout.setOnRefreshListener(::refreshAdapter)
  }

  private fun refreshAdapter() {
    adapter.refresh()
  }

  /**
   * submitData suspends while the given PagingData is in use, so it runs in its own coroutine tied
   * to the view lifecycle.
   */
  private fun setAdapterData(data: PagingData<MultiCamera>) = viewLifecycleOwner.lifecycleScope.launch {
    adapter.submitData(data)
  }

  companion object {
    const val ARGS_KEY = "args_key"

    fun newInstance(bridge: Bridge? = null): DashboardMultiCamerasFragment {
      return DashboardMultiCamerasFragment().apply {
        // onViewCreated reads this entry back under the same ARGS_KEY.
        arguments = bundleOf(ARGS_KEY to Args(bridge))
      }
    }
  }
}
