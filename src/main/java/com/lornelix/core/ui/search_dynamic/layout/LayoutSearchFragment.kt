/*
 * Shows paged layout search results in a list, with a loading footer and switching between loader,
 * empty state and list. When the view is created, the list is set up and two coroutines start on
 * the view lifecycle, each restarted whenever it reaches STARTED. One passes the view model's
 * paging data to the adapter; the other maps the adapter's load states onto the loader, empty
 * state and list views. Search text reaches the view model through refresh, and tapping a result
 * opens the result screen with that layout in the arguments.
 */
package com.lornelix.core.ui.search_dynamic.layout

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import automation.AutomationConfig.enabled
import com.lornelix.core.R
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.EmptyStateListBinding as FragmentLayoutSearchBinding
import com.lornelix.core.db.VMSDatabaseViewModelFactory
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.ui.search_dynamic.DynamicSearchBaseFragment
import com.lornelix.core.util.bindLoadState
import decoration.SpacingItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LayoutSearchFragment :
    DynamicSearchBaseFragment<FragmentLayoutSearchBinding>(FragmentLayoutSearchBinding::inflateWithParent) {

  companion object {
    private const val ITEM_SPACING = 8
    const val ARG_LAYOUT = "layout"

    fun createFragment(): LayoutSearchFragment {
      return LayoutSearchFragment()
    }
  }

  private val loadingAdapter = EenLoadStateAdapter()

  /**
   * Each tapped item is passed to navigateToLayout.
   */
  private val layoutAdapter = LayoutSearchAdapter(::navigateToLayout)

  private fun navigateToLayout(layout: LayoutV3) {
    // bundleOf throws IllegalArgumentException if the layout is not a type a Bundle can hold.
    findNavController().navigate(
      R.id.layoutSearchResultFragment, bundleOf(ARG_LAYOUT to layout)
    )
  }

  /**
   * The factory is built lazily, on first access to viewModel.
   */
  private val viewModelDelegate = viewModels<LayoutSearchViewModel> {
    createViewModelFactory()
  }

  private val viewModel
    get() = viewModelDelegate.value

  private fun createViewModelFactory(): ViewModelProvider.Factory =
    VMSDatabaseViewModelFactory()

  @SuppressLint("NotifyDataSetChanged")
  private fun collectLoadState() = viewLifecycleOwner.lifecycleScope.launch {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
      // A newer load state cancels any bind still running for the previous one.
      layoutAdapter.loadStateFlow.collectLatest { loadStates ->
        loadStates.bindLoadState(
          binding.loader,
          binding.emptyState,
          binding.recycler
        ) { updateLoadState() }
      }
    }
  }

  private fun setupRecycler() {
    binding.recycler.apply {
      setHasFixedSize(true)
      addItemDecoration(SpacingItemDecoration(bottom = ITEM_SPACING))
      // withLoadStateFooter wraps both adapters in a ConcatAdapter, so the loading footer shows
      // below the items.
      adapter = layoutAdapter.withLoadStateFooter(footer = loadingAdapter)
      collectLoadState()
    }
  }

  private fun updateLoadState() {
    // A full rebind is forced only when the enabled flag is set.
    if (enabled) {
      layoutAdapter.notifyDataSetChanged()
    }
    binding.loader.animate().alpha(0f)
    binding.recycler.animate().alpha(1f)
  }

  override fun refresh(search: String, resetAdapter: Boolean) {
    viewModel.setQuery(search)
  }

  fun collectLayouts() = viewLifecycleOwner.lifecycleScope.launch {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
      viewModel.layouts()
        .collectLatest { pagingData ->
          layoutAdapter.submitData(pagingData = pagingData)
        }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The adapter is attached before collection starts.
    setupRecycler()
    collectLayouts()
  }
}
