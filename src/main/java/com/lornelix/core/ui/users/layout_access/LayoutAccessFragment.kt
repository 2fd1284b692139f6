/*
 * Shows a searchable, paged list of layouts whose access checkboxes edit a pending set of grant
 * changes for a user, then hands those changes back to the previous screen. On view creation the
 * view model is seeded with the changes from the navigation argument, and the adapter's callbacks
 * write toggles into it and read the checked state back from it. Separate view-lifecycle
 * coroutines feed paging data, load state, the empty-state reason, the save button state and save
 * outcomes into the views. Saving either persists through the view model when a user id exists or
 * returns the changes at once.
 */
package com.lornelix.core.ui.users.layout_access

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelix.core.R
import com.lornelix.core.component.EenEmptyState
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.ListScreenCompactBinding as FragmentLayoutAccessBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.users.ResourceGrantChange
import com.lornelix.core.util.Result3
import com.lornelix.core.util.bindLoadState
import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import snackbar.BaseSnackbar

class LayoutAccessFragment : MainBindingFragment<FragmentLayoutAccessBinding>(
    inflater = { layoutInflater, viewGroup, attached ->
        FragmentLayoutAccessBinding.inflate(layoutInflater, viewGroup, attached)
    }
) {

    companion object {
        /**
         * Serves as both the fragment-result request key and the bundle key in returnResult, so a
         * listener must use this same string for both.
         */
        const val RESULT_KEY = "user_add_layouts_result_key"
    }

    private val navArgsLazy: LayoutAccessFragmentArgs by navArgs()
    private val viewModel: LayoutAccessViewModel by viewModels()
    private var adapter: LayoutAccessAdapter? = null

    @Parcelize
    data class Result(val changes: List<ResourceGrantChange>, val changeCount: Int) : Parcelable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the adapter and collectors exist, so isGranted already sees the changes
        // passed in when the first rows bind.
        viewModel.init(navArgsLazy.data.changes)
        setupToolbar()
        adapter = LayoutAccessAdapter(
            onLayoutClicked = { id, isChecked, item ->
                viewModel.setGrantChange(
                    id = id,
                    newGrantStatus = isChecked,
                    allowed = item
                )
            },
            isSelected = { id, item ->
                viewModel.isGranted(id, item)
            }
        )
        // Must follow the adapter assignment above; otherwise the safe call in setupRecyclerView
        // yields a null adapter and the list stays empty.
        setupRecyclerView()
        collectData()
        collectSearch()
        collectState()
        collectLoadState()
        collectUpdateUserResult()
    }

    // Not wrapped in repeatOnLifecycle, so paging data keeps being submitted while the view
    // exists; collectLatest cancels an older submitData when a new PagingData arrives.
    private fun collectData() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.getData(navArgsLazy.data.userId).collectLatest {
            adapter?.submitData(it)
        }
    }

    private fun collectLoadState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            adapter?.loadStateFlow?.collectLatest { loadStates ->
                loadStates.bindLoadState(
                    progress = binding.loader,
                    emptyState = binding.emptyState,
                    recycler = binding.content
                )
            }
        }
    }

    private fun collectSearch() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.getRequestSettings().collectLatest { requestSettings ->
                binding.emptyState.setReason(
                    if (requestSettings.searchQuery.isEmpty()) {
                        EenEmptyState.Reason.NO_LAYOUTS
                    } else {
                        EenEmptyState.Reason.NO_RESULT
                    }
                )
            }
        }
    }

    private fun collectState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.getSaveState().collectLatest { saveState ->
                binding.toolbar.textBtnEnabled = saveState.isSaveButtonEnabled
            }
        }
    }

    private fun collectUpdateUserResult() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.errorFlow.collectLatest {
                // Clears the spinner turned on in onTextButtonClick for both success and failure,
                // before choosing the outcome.
                binding.progress.setLoading(false)
                when (it) {
                    is Result3.Success -> returnResult()
                    is Result3.Failure<*> -> {
                        BaseSnackbar(
                            binding.root,
                            config = BaseSnackbar.Config(
                                message = { context ->
                                    context.getString(R.string.screen_resource_access_update_error_dialog_title)
                                },
                                duration = BaseTransientBottomBar.LENGTH_SHORT
                            )
                        ).show()
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setListener(ToolbarListener())
            delayedSearch = true
        }
    }

    private fun returnResult() {
        // Changes are built only at return time, so three pending toggles give a list of three and
        // a changeCount of 3.
        val changes = viewModel.buildChanges()
        val result = Result(
            changes = changes,
            changeCount = changes.size
        )

        val bundle = bundleOf(RESULT_KEY to result)

        // Posted before navigateUp so the result is already waiting for the previous destination.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundle)
        findNavController().navigateUp()
    }

    private fun setupRecyclerView() {
        binding.content.apply {
            // withLoadStateFooter wraps the paging adapter in a combined adapter that adds a
            // load-state row at the end.
            adapter = this@LayoutAccessFragment.adapter?.withLoadStateFooter(EenLoadStateAdapter())
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // If the drawable cannot be loaded, the decoration keeps its default divider.
                    ContextCompat.getDrawable(
                        this@LayoutAccessFragment.requireContext(),
                        R.drawable.ui_decoration_divider
                    )?.run {
                        setDrawable(this)
                    }
                }
            )
        }
    }

    private inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onBackClick() {
            findNavController().navigateUp()
        }

        override fun onSearchCancel() = Unit

        override fun onSnapshotClick() = Unit

        override fun onCustomStartClick() = Unit

        override fun onSearchFocusChanged(hasFocus: Boolean) = Unit

        override fun onSearchTextChanged(text: String) {
            viewModel.setSearchQuery(text)
        }

        override fun onSearchClearClick() = Unit

        /**
         * With a user id the save goes through the view model and the result comes back later via
         * errorFlow; without one the pending changes are returned straight away.
         */
        override fun onTextButtonClick() {
            val userId = navArgsLazy.data.userId
            if (userId != null) {
                binding.progress.setLoading(true)
                viewModel.updateItemsAccess(userId)
            } else {
                returnResult()
            }
        }
    }

}
