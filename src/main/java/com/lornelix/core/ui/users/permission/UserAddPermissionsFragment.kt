package com.lornelix.core.ui.users.permission

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.row.EenPermissionGroupRow
import app.ui.binding.AdminSwitchBinding as FragmentUserAddPermissionsBinding
import com.lornelix.core.model.users.Permissions
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.util.Result3 as Result
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.BaseSnackbar
import snackbar.MessageSnackbar

/**
 * A [Fragment] representing the screen for adding or editing user permissions.
 *
 * This fragment displays the administrator switch and the permission groups of a user.
 * Each group row navigates to the permissions of that group.
 */
class UserAddPermissionsFragment :
    MainBindingFragment<FragmentUserAddPermissionsBinding>(FragmentUserAddPermissionsBinding::inflate),
    EenToolbar.ToolbarListener {

    private val viewModel by viewModels<UserAddPermissionsViewModel>()
    private val navArgs by navArgs<UserAddPermissionsFragmentArgs>()

    companion object {
        const val RESULT_KEY = "user_add_permissions_result_key"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initFromArgs(navArgs.navArgs)
        binding.toolbar.setListener(this)
        registerResultListener()
        collectPermissions(view.context)
        collectLoading()
        collectUpdateAdminResult()
    }

    /**
     * Collects the loading state and updates the loader visibility accordingly.
     * @return The coroutine job
     */
    private fun collectLoading() = viewLifecycleOwner.lifecycleScope.launch {
        // Collection runs only while the view is at least STARTED, so binding is never touched
        // after the view stops.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.isLoading.collectLatest {
                binding.loader.setLoading(it)
            }
        }
    }

    /**
     * Collects the permissions state and updates the view accordingly.
     * @param context The context to use for the view
     * @return The coroutine job
     */
    private fun collectPermissions(context: Context) = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.permissionsFlow.collectLatest { permissions ->
                if (permissions == null) return@collectLatest
                updateView(permissions, context)
            }
        }
    }

    /**
     * Collects the result of the update admin operation and updates the view accordingly.
     * @return The coroutine job
     */
    private fun collectUpdateAdminResult() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.errorEvents.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // Asks the caller to refresh, because the admin change has been saved.
                        setFragmentResult(
                            "refresh_key",
                            bundleOf("refresh_key" to true),
                        )
                        showSnackbar()
                    }

                    is Result.Failure -> {
                        // A failed admin update reverts the switch to its state before the user
                        // toggled it, without firing the listener and sending another update.
                        binding.admin.setCheckedWithoutTriggering(
                            !binding.admin.isSwitchOn(),
                        )

                        BaseSnackbar(
                            binding.root,
                            config = BaseSnackbar.Config(
                                message = { context -> getErrorMessage(context) },
                                duration = -1,
                            ),
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Registers a listener for the result of the permission group screen.
     */
    private fun registerResultListener() {
        setFragmentResultListener("user_add_permission_group_result_key") { _, bundle ->
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "user_add_permission_group_result_key",
                    Permissions::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Permissions>(
                    "user_add_permission_group_result_key",
                )
            }

            // A missing or unreadable result changes nothing: no refresh, no update and no
            // snackbar.
            if (result != null) {
                // 1. notify upstream
                setFragmentResult(
                    "refresh_key",
                    bundleOf("refresh_key" to true),
                )
                // 2. update our local model
                viewModel.updatePermissions(result)
                // 3. feedback
                showSnackbar()
            }
        }
    }

    /**
     * Gets the error message to display when an error occurs.
     * @return The error message text
     */
    private fun getErrorMessage(context: Context): String {
        return context.getString(2132082940)
    }

    /**
     * Shows the saved changes snackbar when a resource id is set.
     */
    private fun showSnackbar() {
        // The snackbar is shown only when resourceId is non-null.
        if (navArgs.navArgs.userId != null) {
            MessageSnackbar(
                binding.root,
                message = getString(R.string.user_changes_saved),
            ).show()
        }
    }

    /**
     * Sets the result and navigates back.
     */
    private fun setResultAndNavigateBack() {
        // The value may still be null, and in that case the bundle carries null under RESULT_KEY.
        val resultBundle = bundleOf(
            RESULT_KEY to viewModel.permissionsFlow.value,
        )
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            resultBundle,
        )
        // The result is set before navigating up, so the previous screen has it when it resumes.
        findNavController().navigateUp()
    }

    /**
     * Navigates to the user add permission group fragment.
     * @param permissionNode The permission node to navigate to
     */
    private fun navigateToGroup(permissionNode: PermissionNode) {
        val optionsNavController = findNavController()
        val resourceId = navArgs.navArgs.userId
        val canEditPermissions = navArgs.navArgs.canEditPermissions
        // If permissions are not loaded yet, the click is ignored and no navigation happens.
        val currentPermissions = viewModel.permissionsFlow.value ?: return
        val toolbarTitle = permissionNode.titleRes
        val action = UserAddPermissionGroupDirections.actionAddPermissionGroup(
            UserAddPermissionGroupNavArgs(
                resourceId,
                canEditPermissions,
                currentPermissions,
                toolbarTitle,
            ),
        )
        optionsNavController.navigate(action)
    }

    private fun updateView(
        permissions: Permissions,
        context: Context,
    ) {
        val rootNode = viewModel.rootNode
        // Updates the switch without triggering its listener, so showing loaded state never sends
        // an admin update. A node without isSelected shows as off.
        binding.admin.setCheckedWithoutTriggering(rootNode.isSelected?.invoke(permissions) ?: false)
        // The listener is set again on each emission so it always uses the current rootNode.
        binding.admin.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateAdminPermission(navArgs.navArgs.userId, rootNode, isChecked)
        }

        // Only editable when the viewModel reports administrator rights and the caller allowed
        // editing.
        binding.admin.isEnabled =
            viewModel.isAdministrator() && navArgs.navArgs.canEditPermissions
        // Rows are rebuilt from scratch on every emission; without this, each new permissions
        // value would add a second set of rows.
        binding.content.removeAllViews()
        rootNode.children?.forEach { child ->
            if (viewModel.isSectionVisible(child)) {
                binding.content.addView(
                    EenPermissionGroupRow(context).apply {
                        bind(
                            child,
                            permissions,
                            viewModel.userPermissionsOrEmpty(),
                            viewModel::getTitle,
                        )
                        setOnClickListener {
                            navigateToGroup(child)
                        }
                    },
                )
            }
        }
    }

    override fun onBackClick() = setResultAndNavigateBack()
    override fun onSnapshotClick() {
        /// Not used
    }
}
