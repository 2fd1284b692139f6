/*
 * A screen that lets someone choose camera access grants from a paged list, then either saves them
 * for a user through the view model or hands them back to the previous screen. onViewCreated seeds
 * the view model with the incoming changes and wires up the toolbar and list. It then launches
 * coroutines that push paging data, load state, search-dependent empty-state reasons, save-button
 * enablement and update results into the views. The adapter's callbacks read and write grant state
 * through the view model. With a user id, saving starts an update, and the screen closes only when
 * a Success arrives on errorFlow; without one, the changes are returned at once under RESULT_KEY.
 */
package com.lornelix.core.ui.users.camera

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.EenEmptyState
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.ListLoadingBinding as FragmentUserAddCamerasBinding
import com.lornelix.core.model.Sort
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.users.ResourceGrantChange
import com.lornelix.core.util.Result3
import com.lornelix.core.util.bindLoadState
import decoration.ListDividerDecoration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import snackbar.BaseSnackbar
import popup.SortDialog

class UserAddCamerasFragment : MainBindingFragment<FragmentUserAddCamerasBinding>(FragmentUserAddCamerasBinding::inflate) {

    /**
     * Payload returned to the previous screen; finishWithResult always sets changeCount to the
     * size of changes.
     */
    @Parcelize
    data class Result(
        val changes: List<ResourceGrantChange>,
        val changeCount: Int,
    ) : Parcelable

    companion object {
        /**
         * Used as both the fragment-result request key and the bundle entry key, so a listener
         * must read the bundle with this same key.
         */
        const val RESULT_KEY: String = "user_add_cameras_result_key"
    }

    data class State(
        val isSaveButtonEnabled: Boolean = false,
    )

    private val mutableState = MutableStateFlow(State())
    val state = mutableState.asSharedFlow()

    private val viewModel: UserAddCamerasViewModel by viewModels()
    private val args: UserAddCamerasFragmentArgs by navArgs()
    /**
     * The first callback records a grant toggle for an item id. The second asks the view model
     * whether that grant is currently set, so a row's checked state is read from the view model.
     */
    private val adapter: CameraResourceGrantAdapter =
        CameraResourceGrantAdapter(
            { id, isGranted, grant ->
                viewModel.setGrantChange(id, isGranted, grant)
            },
            { id, grant ->
                viewModel.isGranted(id, grant)
            },
        )

    private fun applySort(sort: Sort) {
        viewModel.sortBy(listOf(sort))
    }

    /**
     * binding!! requires a live view, which holds here because this is called from onViewCreated.
     * The load-state footer appends paging progress rows below the camera items.
     */
    private fun setupRecyclerView() = with(binding!!.recyclerView) {
        adapter = this@UserAddCamerasFragment.adapter.withLoadStateFooter(
            EenLoadStateAdapter(),
        )
        addItemDecoration(
            ListDividerDecoration(
                context,
                1,
            ),
        )
    }

    private fun setupToolbar() = with(binding!!.toolbar) {
        setListener(ToolbarListener())
        delayedSearch = true
    }

    /**
     * The result is posted to parentFragmentManager before navigating up, so a listener on the
     * previous destination gets it when that destination resumes. For example, three toggled
     * grants give changeCount 3.
     */
    private fun finishWithResult() {
        val changes = viewModel.buildChanges()
        val result = Result(
            changes = changes,
            changeCount = changes.size,
        )
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(RESULT_KEY to result),
        )
        findNavController().navigateUp()
    }

    private fun collectData() =
        viewLifecycleOwner.lifecycleScope.launch {
            // Not wrapped in repeatOnLifecycle, so this collects for the whole view lifetime.
            // collectLatest cancels a suspended submitData when newer PagingData arrives.
            viewModel.getData(args.data.userId).collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

    private fun collectLoadState() =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adapter.loadStateFlow.collectLatest { loadState ->
                    val binding = binding!!
                    // Switches between the loader, the empty state and the list according to the
                    // current paging load state.
                    loadState.bindLoadState(
                        binding.loaderView,
                        binding.emptyStateView,
                        binding.recyclerView,
                    )
                }
            }
        }

    private fun collectSearch() =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // An empty query gives NO_CAMERAS, while a query such as "lobby" gives
                // NO_MATCHING_CAMERAS. The empty-state button is hidden each time.
                viewModel.getRequestSettings().collectLatest { requestSettings ->
                    binding!!.emptyStateView.setReason(
                        if (requestSettings.searchQuery.isEmpty()) {
                            EenEmptyState.Reason.NO_CAMERAS
                        } else {
                            EenEmptyState.Reason.NO_MATCHING_CAMERAS
                        },
                    )
                    binding!!.emptyStateView.setButtonVisible(false)
                }
            }
        }

    private fun collectState() =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getSaveState().collectLatest { state ->
                    binding!!.toolbar.textBtnEnabled = state.isSaveButtonEnabled
                }
            }
        }

    private fun collectUpdateUserResult() =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The loader started in onTextButtonClick is cleared for every result. On Failure
                // the screen stays open with a snackbar, so saving can be tried again.
                viewModel.errorFlow.collectLatest { result ->
                    binding!!.loader.setLoading(false)

                    when (result) {
                        is Result3.Failure<*> -> {
                            BaseSnackbar(
                                view = binding!!.root,
                                config = BaseSnackbar.Config(
                                    message = { context ->
                                        context.getString(R.string.user_management_cameras_update_failed)
                                    },
                                    duration = -1,
                                ),
                            ).show()
                        }
                        is Result3.Success -> {
                            finishWithResult()
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds the view model with the navigation-arg changes before the adapter callbacks or
        // collectors read grant state.
        viewModel.init(args.data.changes)

        setupToolbar()
        setupRecyclerView()
        collectSearch()
        collectData()
        collectState()
        collectLoadState()
        collectUpdateUserResult()
    }

    inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onBackClick() {
            findNavController().navigateUp()
        }

        override fun onSortClick(view: View) {
            val preselected = listOf(
                R.string.sortHeaderAscending,
                R.string.sortHeaderDescending,
            ).map {
                // Each option is marked active when the view model reports that its header is not
                // the current sort header.
                SortDialog.SortOption(it, activeState = !viewModel.isSortHeader(it))
            }
            SortDialog.createSortMenu(view, preselected) { item ->
                val sort = Sort.entries.first { it.header == item.id }
                applySort(sort)
            }.show()
        }

        override fun onSearchTextChanged(value: String) {
            viewModel.setSearchQuery(value)
        }

        override fun onTextButtonClick() {
            // A non-null userId means the grants are saved remotely, and the screen waits for the
            // result on errorFlow. A null userId returns the changes locally without saving.
            val resourceGrantRequest = args.data.userId
            if (resourceGrantRequest != null) {
                binding!!.loader.setLoading(true)
                viewModel.updateItemsAccess(resourceGrantRequest)
            } else {
                finishWithResult()
            }
        }
    }
}
