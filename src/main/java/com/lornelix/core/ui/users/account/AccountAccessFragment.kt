/*
 * Shows a paged, searchable list of resource grants for one account, lets the user toggle them,
 * and hands the resulting grant changes back. The view model owns all selection state: the adapter
 * reads it through isGranted and writes it through applyGrant. onViewCreated seeds the view model
 * with the changes passed in navigation arguments, then starts the collectors that feed the list,
 * the empty state and the save button. Saving either updates the account through the view model
 * and waits for errorFlow to report success, or, without a user id, returns the changes at once as
 * a fragment result.
 */
package com.lornelix.core.ui.users.account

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
import androidx.recyclerview.widget.DividerItemDecoration
import com.lornelix.core.R
import com.lornelix.core.component.EenEmptyState
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.ListScreenBinding3 as FragmentAccountAccessBinding
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.users.ResourceGrantChange
import com.lornelix.core.util.Result3
import com.lornelix.core.util.bindLoadState
import decoration.ListDividerDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import snackbar.BaseSnackbar

class AccountAccessFragment : MainBindingFragment<FragmentAccountAccessBinding>(
    inflater = FragmentAccountAccessBinding::inflate
) {

    companion object {
        /**
         * The same string is the fragment result request key and the bundle key, so a listener
         * registered under it can read the Result back from the bundle.
         */
        const val RESULT_KEY = "user_account_access_result_key"
    }

    /**
     * Parcelable so it can travel inside the result Bundle; changeCount is always changes.size as
     * built in sendResultAndClose.
     */
    @Parcelize
    data class Result(
        val changes: List<ResourceGrantChange>,
        val changeCount: Int
    ) : Parcelable

    private val viewModel: AccountAccessViewModel by viewModels()

    private val navArgs: AccountAccessFragmentArgs by navArgs()

    /**
     * Rows keep no selection of their own: each bind asks the view model through isGranted, and
     * each click goes through applyGrant.
     */
    private val callbacks = AccountAccessAdapter(
        onItemClick = ::applyGrant,
        isSelected = ::isGranted
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = navArgs.data
        // Runs before any collector starts, so the first rows bound already reflect the changes
        // passed in.
        viewModel.init(data.changes)

        setupToolbar()
        setupRecycler()
        collectData()
        collectSearch()
        collectState()
        collectLoadState()

        collectUpdateUserResult()
    }

    private fun applyGrant(grantId: String, isGranted: Boolean, grant: ResourceGrant?) {
        viewModel.setGrantChange(grantId, isGranted, grant)
    }

    private fun isGranted(grantId: String, grant: ResourceGrant?): Boolean {
        return viewModel.isGranted(grantId, grant)
    }

    /**
     * Not wrapped in repeatOnLifecycle, so it collects for the whole view lifetime; collectLatest
     * drops an unfinished submitData when a newer page set arrives.
     */
    private fun collectData() = viewLifecycleOwner.lifecycleScope.launch {
        val data = navArgs.data
        viewModel.getData(data.userId)
            .collectLatest { data ->
                callbacks.submitData(data)
            }
    }

    private fun collectLoadState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each combined load state is passed to bindLoadState along with the loader, empty
            // state and list views.
            callbacks.loadStateFlow
                .collectLatest { loadStates ->
                    loadStates.bindLoadState(
                        binding.loader,
                        binding.emptyState,
                        binding.content
                    )
                }
        }
    }

    private fun collectState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.getSaveState()
                .collectLatest { state ->
                    binding.toolbar.textBtnEnabled = state.isSaveButtonEnabled
                }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.let {
            it.setListener(ToolbarListener())
            it.delayedSearch = true
        }
    }

    private fun setupRecycler() {
        binding.content.let {
            // The load state footer adapter is placed under the paged items, and the combined
            // adapter is what the list shows.
            it.adapter = callbacks.withLoadStateFooter(
                EenLoadStateAdapter()
            )
            it.addItemDecoration(
                ListDividerDecoration(it.context, DividerItemDecoration.VERTICAL)
            )
        }
    }

    private fun sendResultAndClose() {
        val changes = viewModel.buildChanges()

        val result = Result(changes = changes, changeCount = changes.size)

        val bundle = bundleOf(RESULT_KEY to result)
        // The result is posted on the parent fragment manager before navigating up.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundle)

        findNavController().navigateUp()
    }

    private inner class ToolbarListener : EenToolbar.ToolbarListener {

        override fun onBackClick() {
            this@AccountAccessFragment.findNavController().navigateUp()
        }

        override fun onTextButtonClick() {
            val data = navArgs.data
            val resourceId = data.userId
            // With a user id the changes are saved here and the screen closes only after errorFlow
            // reports success; without one they are handed back to the caller unsaved.
            if (resourceId != null) {
                // The progress stays visible until collectUpdateUserResult receives a result and
                // hides it.
                binding.progress.setLoading(true)
                viewModel.updateItemsAccess(resourceId)
            } else {
                sendResultAndClose()
            }
        }

        /**
         * The remaining callbacks are required by the listener interface, and this screen does
         * nothing with them.
         */
        override fun onSearchFocusChanged(hasFocus: Boolean) {
        }

        override fun onSearchTextChanged(value: String) {
            viewModel.setSearchQuery(value)
        }

        override fun onSearchClearClick() {
        }

        override fun onSearchCancel() {
        }

        override fun onSnapshotClick() {
        }

        override fun onCustomStartClick() {
        }
    }

    fun collectSearch() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.getRequestSettings()
                .collectLatest { params ->
                    binding.emptyState.setReason(when {
                        // The reason depends only on the query: an empty query gives NO_ACCOUNTS,
                        // while any text, such as "ab", gives NO_RESULT.
                        params.searchQuery.isEmpty() -> EenEmptyState.Reason.NO_ACCOUNTS
                        else -> EenEmptyState.Reason.NO_RESULT
                    })
                }
        }
    }

    fun collectUpdateUserResult() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The flow carries both outcomes of updateItemsAccess; progress is hidden first
            // whichever arrives.
            viewModel.errorFlow.collectLatest { result ->
                binding.progress.setLoading(false)
                when (result) {
                    is Result3.Success -> sendResultAndClose()
                    is Result3.Failure<*> -> {
                        // On failure the screen stays open with its pending changes, so the user
                        // can press save again.
                        BaseSnackbar(
                            binding.root,
                            config = BaseSnackbar.Config(
                                message = { context -> context.getString(R.string.error_default) },
                                duration = -1
                            )
                        ).show()
                    }
                }
            }
        }
    }
}
