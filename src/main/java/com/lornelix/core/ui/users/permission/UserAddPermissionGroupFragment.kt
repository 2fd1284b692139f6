/*
 * Shows a checkable list of permission nodes and returns the edited permission set to the previous
 * screen. Each checkbox change goes through onItemChanged into the view model, and every new
 * emission of the user-permissions flow rebuilds the adapter items. Saving takes one of two paths.
 * When a user id is passed, the view model persists the change and a success result triggers
 * submitResult. Otherwise the set is handed back at once as a fragment result under RESULT_KEY.
 */
package com.lornelix.core.ui.users.permission

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import app.ui.binding.RecyclerStateBinding2 as FragmentUserAddPermissionGroupBinding
import com.lornelix.core.ui.MainBindingFragment
import decoration.ListDividerDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.BaseSnackbar

class UserAddPermissionGroupFragment :
    MainBindingFragment<FragmentUserAddPermissionGroupBinding>(
        FragmentUserAddPermissionGroupBinding::inflate
    ),
    EenToolbar.ToolbarListener {

    /**
     * These function references must be declared above the adapter. Property initializers run top
     * to bottom, so any of them declared after the adapter would still be null when the adapter is
     * built.
     */
    private val onItemChangedCallback = ::onItemChanged
    private val itemCheckedPredicate: (PermissionNode) -> Boolean = ::isItemChecked
    private val selectablePredicate: (PermissionNode) -> Boolean = ::isSelectable
    private val itemIndexProvider: (PermissionNode) -> Int = ::getItemIndex
    private val saveEnabledProvider: () -> Boolean = ::isSaveEnabled

    private val adapter = UserAddPermissionGroupAdapter(
        onCheckedChanged = onItemChangedCallback,
        checkPredicate = itemCheckedPredicate,
        selectablePredicate = selectablePredicate,
        indexProvider = itemIndexProvider,
        saveEnabledProvider = saveEnabledProvider
    )

    private val viewModel: UserAddPermissionGroupViewModel by viewModels()
    private val navArgs: UserAddPermissionGroupFragmentArgs by navArgs()

    /**
     * Nothing changes when either the edited permissions or the session's own permissions are
     * still null, because the elvis return leaves before setPermissions is called. Otherwise the
     * node works out the new full set from the checked state.
     */
    private fun onItemChanged(item: PermissionNode, checked: Boolean) {
        val muterUserIsMaster = viewModel.isCurrentUserMaster()
        viewModel.setPermissions(
            viewModel.getUserPermissionsFlow().value?.let { userPermissions ->
                viewModel.getCurrentPermissions()?.let { currentUserPermissions ->
                    item.resolvePermissions(
                        selected = checked,
                        isResellerSession = muterUserIsMaster,
                        permissions = userPermissions,
                        sessionPermissions = currentUserPermissions,
                    )
                }
            } ?: return
        )
    }

    /**
     * An item shows as unchecked when no permissions are loaded yet or when the node has no
     * isSelected function.
     */
    private fun isItemChecked(item: PermissionNode) =
        viewModel.getUserPermissionsFlow().value?.let { item.isSelected?.invoke(it) } ?: false

    private fun getItemIndex(item: PermissionNode) = viewModel.getAccessLevel(item)

    /**
     * RESULT_KEY serves as both the request key and the bundle key, so a listener on the parent
     * reads the permissions under that same key.
     */
    private fun submitResult() {
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(RESULT_KEY to viewModel.getUserPermissionsFlow().value)
        )
        this.findNavController().popBackStack()
    }

    private fun setupViews() = binding.run {
        toolbar.setListener(this@UserAddPermissionGroupFragment)
        // The save button is enabled only when the caller allows editing. The text button handler
        // is the only path to saving.
        toolbar.textBtnEnabled = navArgs.params.canEditPermissions
        toolbar.headerText = getString(navArgs.params.titleId)
        recyclerView.setAdapter(this@UserAddPermissionGroupFragment.adapter)
        recyclerView.addItemDecoration(ListDividerDecoration(recyclerView.context, 1))
    }

    private fun isSelectable(item: PermissionNode) = viewModel.isNodeAllowed(item)

    /**
     * The adapter's save state depends only on whether the current user is master, not on whether
     * anything was edited.
     */
    private fun isSaveEnabled() = viewModel.isCurrentUserMaster()

    override fun onSearchFocusChanged(hasFocus: Boolean) = Unit
    override fun onSearchCancel() = Unit
    override fun onSearchClearClick() = Unit
    override fun onCustomStartClick() = Unit
    override fun onBackClick() {
        findNavController().popBackStack()
    }

    /**
     * For an existing user, saving is asynchronous. The screen closes only after
     * collectUpdatePermissionsResult sees a success. Without a user id, the permissions are
     * returned directly.
     */
    override fun onTextButtonClick() {
        navArgs.params.userId?.let { userId ->
            viewModel.updateUserPermissions(userId)
            return
        }
        submitResult()
    }

    override fun onSnapshotClick() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        collectLoading()
        collectPermissions()
        collectUpdatePermissionsResult()

        // Seeding the flow with the navigation argument's permissions produces the emission that
        // fills the list through collectPermissions.
        viewModel.setPermissions(navArgs.params.permissions)
    }

    private fun collectLoading() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.getLoadingFlow().collectLatest {
                binding.progress.setLoading(it)
            }
        }
    }

    /**
     * This collector does not use repeatOnLifecycle, so it keeps rebuilding items for the whole
     * view lifecycle, including while the view is stopped.
     */
    fun collectPermissions() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.getUserPermissionsFlow().collectLatest {
            // Rebuild the visible nodes whenever the permissions change
            adapter.updateItems(
                viewModel.getVisiblePermissionNodes(navArgs.params.titleId),
            )
        }
    }

    /**
     * A failure leaves the screen open and only shows a generic error snackbar, so the user can
     * try saving again.
     */
    fun collectUpdatePermissionsResult() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.getUpdateResults().collectLatest { result ->
                when (result) {
                    is com.lornelix.core.util.Result3.Success -> submitResult()
                    is com.lornelix.core.util.Result3.Failure -> {
                        BaseSnackbar(
                            view = binding.root,
                            config = BaseSnackbar.Config(
                                message = { context ->
                                    context.getString(R.string.common__error)
                                },
                                duration = -1
                            )
                        ).show()
                    }
                }
            }
        }
    }

    companion object {
        const val RESULT_KEY = "user_add_permission_group_result_key"
    }
}
