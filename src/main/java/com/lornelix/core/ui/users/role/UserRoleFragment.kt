/*
 * Shows a paged list of roles the user can toggle, with the toggled state kept in the view model,
 * and returns the edits to the previous screen as a fragment result. onViewCreated seeds the view
 * model from the navigation args, wires the toolbar and the switch-back button, then launches four
 * coroutines on the view lifecycle scope. Saving or switching back first posts a Result under
 * RESULT_KEY. When a user id is present, it then asks the view model to persist and waits on the
 * errors flow: success navigates up, and failure withdraws the posted result and shows a snackbar.
 */
package com.lornelix.core.ui.users.role

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.core.component.EenAlertDialog
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.RecyclerStateBinding2 as FragmentUserRoleBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.users.ResourceGrantChange
import com.lornelix.core.util.Result3
import com.lornelix.core.util.bindLoadState
import com.google.android.material.snackbar.Snackbar
import decoration.ListDividerDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class UserRoleFragment : MainBindingFragment<FragmentUserRoleBinding>(
    FragmentUserRoleBinding::inflate
) {

    private val viewModel: UserRoleViewModel by viewModels()
    private val navArgs by navArgs<UserRoleFragmentArgs>()

    /**
     * Selection lives in the view model: clicks are forwarded to setRoleEnabled, and the adapter
     * reads selection through isRoleEnabled.
     */
    private val adapter = RoleAssignmentAdapter(
        onItemClick = { id, isEnabled, assignment -> viewModel.setRoleEnabled(id, isEnabled, assignment) },
        isSelected = { id, assignment -> viewModel.isRoleEnabled(id, assignment) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the view model with the changes passed in the args before any collector is
        // launched.
        viewModel.initialize(navArgs.data.changes)

        binding.toolbar.setListener(ToolbarListener())

        setupRecyclerView()
        setupDoneButton()

        collectState()
        collectData()
        collectLoadState()
        collectUpdateUserResult()
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            // withLoadStateFooter wraps the paging adapter in a concatenated adapter, so the
            // footer reflects the append load state.
            adapter = this@UserRoleFragment.adapter.withLoadStateFooter(EenLoadStateAdapter())
            addItemDecoration(ListDividerDecoration(context, RecyclerView.VERTICAL))
        }
    }

    private fun setupDoneButton() = with(binding.switchBackButton) {
        // Shown only for an existing user whose roles are currently enabled; a null userId hides
        // it whatever the flag says.
        visibility = if (navArgs.data.userId != null && navArgs.data.areRolesEnabled) View.VISIBLE else View.GONE
        setOnClickListener {
            showConfirmDialog()
        }
    }

    /**
     * totalSize comes from the first loaded item, or 0 when no page has loaded yet.
     */
    private fun sendResult(areRolesEnabled: Boolean) {
        val changes = viewModel.toResourceGrantChanges
        val result = Result(
            changes = changes,
            areRolesEnabled = areRolesEnabled,
            totalSize = adapter.snapshot().getOrNull(0)?.totalSize ?: 0,
        )
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(RESULT_KEY to result),
        )
    }

    fun showConfirmDialog() {
        val context = context ?: return
        EenAlertDialog.Builder(context).apply {
            setPositiveButton(R.string.cancel)
            // Only the negative button is given an action, and that action is the switch-back.
            setNegativeButton(R.string.common_switch_back) { -> submitRoleChanges() }
            setTitle(R.string.user_role_dialog_title)
            setBody(R.string.user_role_dialog_body)
        }.show()
    }

    private fun submitRoleChanges() {
        // Posts areRolesEnabled = false. The button is visible only with a userId, so the early
        // return below is not reached from it.
        sendResult(false)
        binding.progress.setLoading(true)
        viewModel.switchBackToPermissions(navArgs.data.userId ?: return)
    }

    private fun collectData() = viewLifecycleOwner.lifecycleScope.launch {
        // Not wrapped in repeatOnLifecycle, so paging stays collected until the view is destroyed;
        // collectLatest cancels a pending submitData when new PagingData arrives.
        viewModel.getPagedRoles(navArgs.data.userId)
            .collectLatest { adapter.submitData(it) }
    }

    private fun collectLoadState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            adapter.loadStateFlow.collectLatest {
                it.bindLoadState(
                    binding.loader,
                    binding.emptyState,
                    binding.recyclerView
                )
            }
        }
    }

    private fun collectState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collectLatest { state ->
                binding.toolbar.textBtnEnabled = state.isSaveButtonEnabled
            }
        }
    }

    private fun collectUpdateUserResult() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // This flow carries both outcomes, so either one stops the progress indicator.
            viewModel.errors.collectLatest {
                binding.progress.setLoading(false)
                when (it) {
                    is Result3.Success -> findNavController().navigateUp()
                    is Result3.Failure -> {
                        // Withdraws the result posted by sendResult, so the caller does not act on
                        // changes that were not saved.
                        clearFragmentResult(RESULT_KEY)
                        Snackbar.make(binding.root, getString(R.string.common_error_message), Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onBackClick() {
            findNavController().navigateUp()
        }

        override fun onTextButtonClick() {
            // Posts areRolesEnabled = true before saving. Without a user id, the changes are only
            // handed back to the caller and the screen closes.
            sendResult(true)
            if (navArgs.data.userId != null) {
                binding.progress.setLoading(true)
                viewModel.updateUserRoles(navArgs.data.userId ?: return)
            } else {
                findNavController().navigateUp()
            }
        }

        override fun onCustomStartClick() = Unit

        override fun onSearchClearClick() = Unit

        override fun onSearchCancel() = Unit

        override fun onSnapshotClick() = Unit

        override fun onSearchFocusChanged(isFocused: Boolean) = Unit

    }

    /**
     * Carried as a Parcelable inside the bundle, under RESULT_KEY.
     */
    @Parcelize
    data class Result(
        val changes: List<ResourceGrantChange>,
        val areRolesEnabled: Boolean,
        val totalSize: Int,
    ) : Parcelable

    companion object {
        /**
         * Serves as both the fragment result request key and the bundle key.
         */
        const val RESULT_KEY = "user_role_result_key"
    }
}
