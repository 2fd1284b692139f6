/*
 * Lets the user grant or revoke locations from a paged, searchable list and hands the chosen
 * changes back to the screen that opened it. On view creation the view model is seeded with the
 * changes passed in the navigation arguments, and the toolbar and list are set up before flows are
 * collected. The adapter's click and selection callbacks go to the view model, so grant state
 * lives there rather than in the adapter. Saving with a user id waits for the view model's result
 * flow; without one, the changes are returned at once.
 */
package com.lornelix.core.ui.users.details.locations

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
import app.ui.binding.ListScreenBinding3 as FragmentUserAddLocationsBinding
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.users.ResourceGrantChange
import com.lornelix.core.util.Result3
import com.lornelix.core.util.bindLoadState
import decoration.SpacingItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import snackbar.BaseSnackbar

class UserAddLocationsFragment :
    MainBindingFragment<FragmentUserAddLocationsBinding>(FragmentUserAddLocationsBinding::inflate) {
    private val viewModel by viewModels<UserAddLocationsViewModel>()
    private val navArgs by navArgs<UserAddLocationsFragmentArgs>()

    /**
     * Posts the view model's changes to the parent fragment manager and then pops this screen, so
     * the caller gets the result after navigating back; for example, three changes give a Result
     * with changeCount 3.
     */
    private fun sendResultAndClose() {
        val changes = viewModel.buildChanges()
        val count = changes.size

        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(RESULT_KEY to Result(changes, count)),
        )
        findNavController().navigateUp()
    }

    /**
     * Both callbacks only delegate to the view model, so each row's checked state is read from it
     * whenever a row binds.
     */
    private val grantController = LocationSelectionAdapter(
        onLocationClick = { id, isGranted, resourceGrant ->
            updateGrant(id, isGranted, resourceGrant)
        },
        isSelected = { id, resourceGrant ->
            selectGrant(id, resourceGrant)
        },
    )

    private fun collectLoadState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest drops the previous binding work when a newer load state arrives, so
            // only the latest state drives the loader, empty state and content views.
            grantController.loadStateFlow.collectLatest { states ->
                binding.apply {
                    states.bindLoadState(loader, emptyState, content)
                }
            }
        }
    }

    private fun collectSearch() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.getRequestSettings().collectLatest {
                binding.emptyState.setReason(
                    if (it.searchQuery.isEmpty()) {
                        EenEmptyState.Reason.NO_LOCATIONS
                    } else {
                        EenEmptyState.Reason.NO_RESULT
                    },
                )
            }
        }
    }

    private fun collectState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.getSaveState().collectLatest { state ->
                binding.toolbar.textBtnEnabled = state.isSaveButtonEnabled
            }
        }
    }

    private fun collectUpdateUserResult() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Failures and successes both arrive on this flow, so the progress indicator is
            // cleared before branching on the outcome.
            viewModel.errorFlow.collectLatest { result ->
                binding.progress.setLoading(false)
                when (result) {
                    is Result3.Failure<*> -> {
                        BaseSnackbar(
                            binding.root,
                            config = BaseSnackbar.Config(
                                message = { context -> context.getString(R.string.user_management_locations_update_failed) },
                                duration = -1,
                            ),
                        ).show()
                    }

                    is Result3.Success -> {
                        // Only a successful update closes the screen; a failure keeps it open so
                        // the user can try again.
                        sendResultAndClose()
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.content.apply {
            adapter = grantController
                .withLoadStateFooter(EenLoadStateAdapter())
            addItemDecoration(
                SpacingItemDecoration(
                    top = 1,
                ),
            )
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setListener(ToolbarListener())
            delayedSearch = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setup and collection so the view model already holds the caller's earlier
        // changes when rows first ask for their selection state.
        viewModel.init(navArgs.data.changes)
        setupToolbar()
        setupRecyclerView()
        collectLocations()
        collectSearch()
        collectState()
        collectLoadState()
        collectUpdateUserResult()
    }

    private fun updateGrant(id: String, isGranted: Boolean, resourceGrant: ResourceGrant?) {
        viewModel.setGrantChange(id, isGranted, resourceGrant)
    }

    private fun selectGrant(id: String, resourceGrant: ResourceGrant?): Boolean =
        viewModel.isGranted(id, resourceGrant)

    /**
     * Unlike the other collectors, this one is not wrapped in repeatOnLifecycle, so it keeps
     * collecting for the whole view lifecycle, even while the fragment is stopped.
     */
    fun collectLocations() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.getData(navArgs.data.userId).collectLatest {
            grantController.submitData(it)
        }
    }

    inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onBackClick() {
            findNavController().navigateUp()
        }

        override fun onTextButtonClick() {
            // With a user id, the change is saved through the view model, and the screen closes
            // later from collectUpdateUserResult; without one, the changes are handed straight
            // back to the caller.
            navArgs.data.userId?.let {
                binding.progress.setLoading(true)
                viewModel.updateItemsAccess(it)
            } ?: sendResultAndClose()
        }

        override fun onSearchFocusChanged(hasFocus: Boolean) {}

        override fun onSearchTextChanged(text: String) {
            viewModel.setSearchQuery(text)
        }

        override fun onSearchCancel() {}

        override fun onSearchClearClick() {}

        override fun onCustomStartClick() {}

        override fun onSnapshotClick() {}
    }

    /**
     * Parcelable so it can travel inside the result bundle.
     */
    @Parcelize
    data class Result(
        val changes: List<ResourceGrantChange>,
        val changeCount: Int,
    ) : Parcelable

    companion object {
        /**
         * Used as both the fragment-result request key and the key of the Result inside the
         * bundle, so the listener must read it with the same string.
         */
        const val RESULT_KEY = "user_add_locations_result_key"
    }
}
