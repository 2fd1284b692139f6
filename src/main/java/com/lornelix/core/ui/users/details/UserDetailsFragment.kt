/*
 * Shows one user's details screen. It loads the user by the id from the navigation arguments into
 * UserDetailsViewModel, then draws each emitted UiState into rows for the login switch, access
 * period, cameras, layouts, locations, accounts, permissions and roles. Tapping a row opens an
 * editor screen. The editor reports back through fragment result listeners keyed by strings, which
 * pass the change to the view model and usually show a "changes saved" snackbar. Deleting goes
 * through a confirmation dialog and a spinner, and ends when the view model's delete event stream
 * emits.
 */
package com.lornelix.core.ui.users.details

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.EenAlertDialog
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.row.EenSwitchRow
import app.ui.binding.UserDetailsBinding3 as FragmentUserDetailsBinding
import com.lornelix.core.model.users.LoginStatus
import com.lornelix.core.model.users.Permissions
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.users.access_period.AccessPeriodFragment
import com.lornelix.core.ui.users.account.AccountAccessNavArgs
import com.lornelix.core.ui.users.admin.ResourceGrantInformation
import com.lornelix.core.ui.users.camera.UserAddCamerasNavArgs
import com.lornelix.core.ui.users.details.UserDetailsViewModel.UiState
import com.lornelix.core.ui.users.details.locations.UserAddLocationsNavArgs
import com.lornelix.core.ui.users.layout_access.UserAddLayoutsNavArgs
import com.lornelix.core.ui.users.permission.UserAddPermissionsNavArgs
import com.lornelix.core.ui.users.role.UserRoleFragment
import com.lornelix.core.ui.users.role.UserRoleNavArgs
import com.lornelix.core.util.parcelable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.MessageSnackbar

/**
 * Fragment for displaying user details.
 */
class UserDetailsFragment : MainBindingFragment<FragmentUserDetailsBinding>(FragmentUserDetailsBinding::inflate) {

    private val navArgs: UserDetailsFragmentArgs by navArgs()

    private val viewModel: UserDetailsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called on every view creation, so coming back to this screen or recreating it calls load
        // again with the same id before any collector starts.
        viewModel.load(navArgs.userId)

        setupToolbar()

        // Registered again on each view creation. A new listener for the same request key replaces
        // the earlier one, so handlers are not doubled.
        registerResultListeners()

        observeDeleteUserEvents()

        collectDataState()

        bindClickListeners()
    }

    /**
     * Collects the UI state of the [viewModel] and renders it.
     */
    private fun collectDataState() = viewLifecycleOwner.lifecycleScope.launch {
        // collectLatest cancels an unfinished block when a newer state arrives. The block does not
        // suspend, so in practice each state is drawn fully and in order.
        viewModel.state.collectLatest {
            updateLoginSwitch(it)

            updateVisibility(it)

            // A null section leaves the row with an empty value rather than the previous text.
            binding.cameras.setValue(it.cameras?.formatLabel(::getString).orEmpty())

            binding.layouts.setValue(it.layouts?.formatLabel(::getString).orEmpty())

            binding.locations.setValue(it.locations?.formatLabel(::getString).orEmpty())

            binding.accounts.setValue(it.accounts?.formatLabel(::getString).orEmpty())

            updatePermissionsSection(it)
        }
    }

    /**
     * The switch is checked when a login status is known and is anything but ACTIVE; a null user
     * or status leaves it unchecked. For example, PENDING gives a checked switch that the code
     * below also disables.
     */
    private fun updateLoginSwitch(state: UiState): EenSwitchRow {
        binding.disableUser.setChecked(state.user?.status?.loginStatus?.let { it != LoginStatus.ACTIVE } ?: false)

        // Uses the cached text first. Otherwise it maps the login schedule to a label, resolves
        // the string and stores it back with setAccessPeriodText so later emissions reuse it. It
        // falls back to the "Always" string when no label is found. This reads
        // viewModel.state.value, not the state parameter.
        binding.accessPeriod.setValue(viewModel.state.value.accessPeriodText
            ?: viewModel.accessHoursFor(viewModel.state.value.user?.loginDetails?.loginSchedule)
                ?.let { label ->
                    getString(label.labelRes).also { viewModel.setAccessPeriodText(it) }
                }
            ?: getString(R.string.an_Always_fbc7))

        // Rebound on every emission because the administrator flag can change. Administrators open
        // the resource grant information screen for that resource instead of the editor.
        binding.cameras.setOnClickListener { if (state.user?.permissions?.administrator == true) navigateToResourceGrant(ResourceGrantInformation.CAMERAS) else navigateToCameras() }
        binding.locations.setOnClickListener { if (state.user?.permissions?.administrator == true) navigateToResourceGrant(ResourceGrantInformation.LOCATIONS) else navigateToLocations() }
        binding.layouts.setOnClickListener { if (state.user?.permissions?.administrator == true) navigateToResourceGrant(ResourceGrantInformation.LAYOUTS) else navigateToLayouts() }
        binding.accounts.setOnClickListener { if (state.user?.permissions?.administrator == true) navigateToResourceGrant(ResourceGrantInformation.ACCOUNTS) else navigateToAccounts() }

        binding.permissions.setOnClickListener {
            navigateToPermissions()
        }

        binding.roles.setOnClickListener {
            navigateToRole()
        }

        // A PENDING login status disables the row and removes its click listener. Otherwise a
        // click flips the switch itself and then passes the switch's new checked value to
        // setLoginEnabled.
        return binding.disableUser.apply {
            isEnabled = state.user?.status?.loginStatus != LoginStatus.PENDING
            setOnClickListener(
                if (isEnabled) {
                    {
                        setChecked(!isSwitchOn())
                        viewModel.setLoginEnabled(isSwitchOn())
                    }
                } else {
                    null
                },
            )
        }
    }

    private fun updateVisibility(state: UiState) {
        with(binding) {
            // A null hideRows leaves all these rows as they are. true hides the camera, layout and
            // location rows and shows the accounts rows; false does the reverse.
            state.hideRows?.let {
                val visibility = if (it) GONE else VISIBLE
                arrayOf(cameraAccessHeader, cameras, layoutsHeader, layouts, locationsHeader, locations)
                    .onEach { row -> row.visibility = visibility }

                arrayOf(accountsHeader, accounts)
                    .onEach { row -> row.visibility = if (it) VISIBLE else GONE }
            }

            // Applied after the hideRows block, so locations stay hidden when showLocations is
            // false, even if hideRows just made them visible.
            if (!state.showLocations) {
                locationsHeader.visibility = GONE
                locations.visibility = GONE
            }
        }
    }

    private fun updatePermissionsSection(state: UiState) {
        with(binding) {
            permissions.setValue(state.permissions?.formatLabel(::getString))
            // With no roles assigned, the fixed "not assigned" label and the description row are
            // shown. Otherwise the summary text is used, which is null when rolesInfo is null.
            roles.setValue(when {
                state.flags.noRolesAssigned -> getString(R.string.SHARED_ROLES_not_assigned_cab4)
                else -> state.rolesInfo?.getSummaryText(::getString)
            })

            rolesDescription.visibility = if (state.flags.noRolesAssigned) VISIBLE else GONE

            permissions.visibility = if (state.flags.showPermissions) VISIBLE else GONE
            permissionsHeader.visibility = if (state.flags.showPermissions) VISIBLE else GONE

            roles.visibility = if (state.flags.showRoles) VISIBLE else GONE
            rolesHeader.visibility = if (state.flags.showRoles) VISIBLE else GONE
        }
    }

    private fun observeDeleteUserEvents() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.deleteUserEvents.collectLatest { deleted ->
            if (deleted) {
                // Sent only for a successful delete, under "refresh_key", so the previous screen
                // can listen for it before this one is popped.
                setFragmentResult("refresh_key", bundleOf("refresh_key" to true))
                MessageSnackbar(binding.root, message = getString(R.string.user_deleted_successfully_686c)).show()
                findNavController().popBackStack()
            }
            // Clears the spinner started by the delete confirmation whatever the outcome.
            binding.progressBar.setLoading(false)
        }
    }

    /**
     * List of results that need to be listened for.
     * See each individual method for documentation.
     */
    private fun registerResultListeners() {
        // The access period screen uses the generic "Result" key and puts its data under "Access".
        // The other screens use the same string for the request key and the bundle key.
        setFragmentResultListener("Result", ::onAccessPeriodResult)
        setFragmentResultListener("user_add_cameras_result_key", ::onCamerasResult)
        setFragmentResultListener("user_add_locations_result_key", ::onLocationsResult)
        setFragmentResultListener("user_add_layouts_result_key", ::onLayoutsResult)
        setFragmentResultListener("user_account_access_result_key", ::onAccountAccessResult)
        setFragmentResultListener("user_add_permissions_result_key", ::onPermissionsResult)
        setFragmentResultListener("user_role_result_key", ::onRoleResult)
    }

    /**
     * Result from [AccessPeriodFragment].
     * The user has updated the access period.
     *
     * Take this information and send it to the viewmodel.
     */
    private fun onAccessPeriodResult(requestKey: String, bundle: Bundle) {
        // A bundle without a parcel under "Access" is ignored. The row then keeps its current text
        // and the view model is not told.
        val accessPeriodResult = bundle.parcelable<AccessPeriodFragment.Result>("Access")

        accessPeriodResult?.let {
            viewModel.setAccessPeriod(it.loginSchedule)
            binding.accessPeriod.setValue(it.selectedAccessType)
        }
    }

    /**
     * Shows a confirmation message to the user.
     */
    private fun showSnackbar() {
        MessageSnackbar(binding.root, message = getString(R.string.changes_were_saved_4873)).show()
    }

    /**
     * Result with the permissions selected for this user.
     *
     * Save them in the viewmodel.
     */
    private fun onPermissionsResult(requestKey: String, bundle: Bundle) {
        // Unlike the other results, saving permissions shows no snackbar. A missing parcel is
        // ignored.
        bundle.parcelable<Permissions>("user_add_permissions_result_key")?.let(viewModel::setPermissions)
    }

    /**
     * Result after the cameras of this user were changed.
     *
     * Tell the viewmodel and show a confirmation.
     */
    private fun onCamerasResult(requestKey: String, bundle: Bundle) {
        // Only the key's presence is checked; its value is never read. A bundle without the key
        // causes no view model call and no snackbar.
        if (!bundle.containsKey("user_add_cameras_result_key")) return

        viewModel.onCamerasAdded()
        showSnackbar()
    }

    /**
     * Result after the locations of this user were changed.
     *
     * Tell the viewmodel and show a confirmation.
     */
    private fun onLocationsResult(requestKey: String, bundle: Bundle) {
        // Same rule as for cameras: the key must be present, and its value is not used.
        if (!bundle.containsKey("user_add_locations_result_key")) return

        viewModel.onLocationsAdded()
        showSnackbar()
    }

    /**
     * Result after the layouts of this user were changed.
     */
    private fun onLayoutsResult(requestKey: String, bundle: Bundle) {
        // Same key-presence rule as for cameras and locations.
        if (!bundle.containsKey("user_add_layouts_result_key")) return

        viewModel.onLayoutsAdded()

        showSnackbar()
    }

    /**
     * Result after the account access of this user was changed.
     */
    private fun onAccountAccessResult(requestKey: String, bundle: Bundle) {
        // Same key-presence rule as for the other resource results.
        if (!bundle.containsKey("user_account_access_result_key")) return

        viewModel.onAccountsAdded()

        showSnackbar()
    }

    /**
     * Result from [UserRoleFragment].
     */
    private fun onRoleResult(requestKey: String, bundle: Bundle) {
        // A missing parcel ends the handler early, so there is no view model call and no snackbar.
        val result = bundle.parcelable<UserRoleFragment.Result>("user_role_result_key") ?: return

        // The flag is stored first. Then exactly one of the two follow-up handlers runs, depending
        // on the same value.
        viewModel.setRolesEnabled(result.areRolesEnabled)

        if (result.areRolesEnabled) viewModel.onRolesEnabled()
        if (!result.areRolesEnabled) viewModel.onRolesDisabled()

        showSnackbar()
    }

    fun showDeleteConfirmation() {
        // If the fragment is not attached to a context, no dialog is shown.
        context?.let {
            EenAlertDialog.Builder(it).apply {
                setBody("${getString(R.string.are_you_sure_all_data_will_be_deleted_00e7)}\n${getString(R.string.the_user_will_remain_in_the_sharing_data_base__4d2d)}")
                // Delete is bound to the dialog's negative button and Cancel to its positive one.
                setNegativeButton(R.string.delete_857f) { ->
                    // The spinner is turned off when a delete event arrives.
                    binding.progressBar.setLoading(true)
                    viewModel.deleteUser(navArgs.userId)
                }
                setPositiveButton(R.string.cancel_7627)
            }.show()
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            delete.setOnClickListener {
                showDeleteConfirmation()
            }

            accessPeriod.setOnClickListener {
                navigateToLoginSchedule()
            }
        }
    }

    /**
     * Both arguments come from the latest state and are null if the user has not loaded yet.
     */
    fun navigateToLoginSchedule() = findNavController().navigate(
        UserDetailsFragmentDirections.actionUserDetailsFragmentToAccessPeriodFragment(
            loginSchedule = viewModel.state.value.user?.loginDetails?.loginSchedule,
            userId = viewModel.state.value.user?.id,
        ),
    )

    fun navigateToRole() {
        val state = viewModel.state.value

        // Passes whether roles can be edited and the pending role changes, or an empty list when
        // rolesInfo is null.
        findNavController().navigate(
            UserDetailsFragmentDirections.actionSelectRoles(
                UserRoleNavArgs(
                    navArgs.userId,
                    state.flags.canEditRoles,
                    state.rolesInfo?.changes.orEmpty(),
                ),
            ),
        )
    }

    fun navigateToPermissions() {
        val state = viewModel.state.value

        // If the user or its permissions are null, the return inside the argument list leaves the
        // method before navigate runs, so the tap does nothing.
        findNavController().navigate(
            UserDetailsFragmentDirections.actionAddPermissions(
                UserAddPermissionsNavArgs(
                    navArgs.userId,
                    state.flags.canEditPermissions,
                    state.user?.permissions ?: return,
                ),
            ),
        )
    }

    private fun navigateToLocations() {
        // Only the user id is passed here and for cameras. Layouts and accounts also pass their
        // current changes.
        findNavController().navigate(UserDetailsFragmentDirections.actionAddLocations(UserAddLocationsNavArgs(navArgs.userId)))
    }

    private fun navigateToLayouts() {
        findNavController().navigate(
            UserDetailsFragmentDirections.actionUserDetailsFragmentToLayoutAccessFragment(
                UserAddLayoutsNavArgs(
                    navArgs.userId,
                    viewModel.state.value.layouts?.changes.orEmpty(),
                ),
            ),
        )
    }

    private fun navigateToCameras() {
        findNavController().navigate(UserDetailsFragmentDirections.actionAddCameras(UserAddCamerasNavArgs(navArgs.userId)))
    }

    private fun navigateToAccounts() {
        findNavController().navigate(
            UserDetailsFragmentDirections.actionAddAccounts(
                AccountAccessNavArgs(
                    navArgs.userId,
                    viewModel.state.value.accounts?.changes.orEmpty(),
                ),
            ),
        )
    }

    private fun navigateToResourceGrant(resource: ResourceGrantInformation) {
        findNavController().navigate(
            UserDetailsFragmentDirections.actionResourceInformationForAdminFragment(resource),
        )
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // Only the back action does any work; see UserDetailsToolbarListener. The header keeps
            // its default text when no user name was passed.
            setListener(UserDetailsToolbarListener())
            navArgs.userName?.let { headerText = it }
        }
    }

    /**
     * It is an inner class so it can reach the fragment's nav controller. Every callback except
     * onBackClick has an empty body.
     */
    inner class UserDetailsToolbarListener : EenToolbar.ToolbarListener {
        fun onSearchModeChanged(active: Boolean) {}

        fun onCloseClick() {}

        override fun onDoneClick() {}

        override fun onBackClick() {
            findNavController().popBackStack()
        }

        fun onEditClick() {}

        override fun onFilterClick() {}

        override fun onSearchClick() {}
    }
}
