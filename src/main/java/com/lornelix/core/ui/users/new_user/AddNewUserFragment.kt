/*
 * Builds the screen for creating a new user: it takes an email and two name fields, sends the user
 * to child screens for cameras, layouts, locations, accounts, permissions, roles and access
 * period, then submits the user. Text edits and Parcelable results from child screens are merged
 * into the view model's state through updateState. Each uiState emission redraws the whole form in
 * refreshView. The separate errors flow carries the submit outcome. Child screens receive the
 * current selections in their nav args and send results back under fixed request keys, which
 * registerResultListeners must match.
 */
package com.lornelix.core.ui.users.new_user

import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.text_field.EenConditionTextField
import app.ui.binding.CreateNewUserBinding as FragmentCreateNewUserBinding
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.users.Permissions
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.users.access_period.AccessPeriodFragment
import com.lornelix.core.ui.users.account.AccountAccessFragment
import com.lornelix.core.ui.users.account.AccountAccessNavArgs
import com.lornelix.core.ui.users.admin.ResourceGrantInformation
import com.lornelix.core.ui.users.camera.UserAddCamerasFragment
import com.lornelix.core.ui.users.camera.UserAddCamerasNavArgs
import com.lornelix.core.ui.users.details.locations.UserAddLocationsFragment
import com.lornelix.core.ui.users.details.locations.UserAddLocationsNavArgs
import com.lornelix.core.ui.users.layout_access.LayoutAccessFragment
import com.lornelix.core.ui.users.layout_access.UserAddLayoutsNavArgs
import com.lornelix.core.ui.users.permission.UserAddPermissionsNavArgs
import com.lornelix.core.ui.users.role.UserRoleFragment
import com.lornelix.core.ui.users.role.UserRoleNavArgs
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.MessageSnackbar
import condition.text.allValid

/**
 * The view binding is created by the base class from the inflate reference and is read here as
 * binding, so it is only used between view creation and view destruction.
 */
class AddNewUserFragment :
    MainBindingFragment<FragmentCreateNewUserBinding>(FragmentCreateNewUserBinding::inflate) {

    /**
     * viewModels() scopes the view model to this fragment, so the form state lives as long as the
     * fragment, including while the child selection screens are on top of it.
     */
    private val viewModel: AddNewUserViewModel by viewModels()

    companion object {
        // Compared against VMSErrorV3.code when a submit fails; a match shows the email-exists
        // message instead of the generic error.
        private const val HTTP_CONFLICT = 409
    }

    /**
     * Runs on every view creation. Re-registering a result listener for the same key replaces the
     * earlier one, and both collectors are tied to the view lifecycle, so recreating the view does
     * not duplicate work.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        registerResultListeners()
        collectDataState()
        setupClickListeners()
        setupTextListeners()
        setupConditions()
        collectAddNewUserState()
    }

    private fun setupConditions() {
        with(binding) {
            emailBox.conditions =
                listOf(
                    EenConditionTextField.ErrorCondition(
                        { value: String -> !Patterns.EMAIL_ADDRESS.matcher(value).matches() },
                        getString(R.string.toast_invalid_email),
                    ),
                )

            // Caps both nameBox and telephoneBox at 64 characters and passes a lambda that shows
            // the given error resource on that same field.
            listOf(nameBox, telephoneBox).forEach { textInput ->
                textInput.setMaxLength(64) {
                    textInput.showErrorResource(R.string.add_authorities_max_eighty_four_characters)
                }
            }

            // The name field only needs to be non-empty. Whitespace-only text passes here, but its
            // trimmed value stored in state is empty.
            nameBox.conditions =
                listOf(
                    EenConditionTextField.ErrorCondition(
                        { value: String -> value.isEmpty() },
                        getString(R.string.users_invalid_name),
                    ),
                )

            // telephoneBox feeds lastName in state and uses the same non-empty rule and message as
            // nameBox.
            telephoneBox.conditions =
                listOf(
                    EenConditionTextField.ErrorCondition(
                        { value: String -> value.isEmpty() },
                        getString(R.string.users_invalid_name),
                    ),
                )
        }
    }


    /**
     * Each box writes its trimmed text into one state field: emailBox to email, nameBox to
     * firstName, telephoneBox to lastName. For example, typing " Ann " stores "Ann".
     */
    private fun setupTextListeners() {
        binding.emailBox.doOnTextChanged = setDoOnTextChanged@{
            // Nothing to store when the text stays empty
            if (viewModel.isEmailEmpty() && it.isEmpty()) return@setDoOnTextChanged
            viewModel.updateState { state -> state.copy(email = it.trim()) }
        }
        binding.nameBox.doOnTextChanged = setDoOnTextChanged@{
            // Same skip rule as the email box: no update while both the stored first name and the
            // new text are empty.
            if (viewModel.isFirstNameEmpty() && it.isEmpty()) return@setDoOnTextChanged
            viewModel.updateState { state -> state.copy(firstName = it.trim()) }
        }
        binding.telephoneBox.doOnTextChanged = setDoOnTextChanged@{
            // Checks isLastNameEmpty because this box is stored as lastName.
            if (viewModel.isLastNameEmpty() && it.isEmpty()) return@setDoOnTextChanged
            viewModel.updateState { state -> state.copy(lastName = it.trim()) }
        }
    }

    /**
     * The four resource rows open a read-only grant information screen when the view model reports
     * administrator. Otherwise they open the matching picker. The access, role and access period
     * rows always navigate to their own screens.
     */
    private fun setupClickListeners() {
        with(binding) {
            cameraRow.setOnClickListener {
                if (viewModel.isAdministrator()) {
                    navigateToGrant(ResourceGrantInformation.CAMERAS)
                } else {
                    navigateToCameras()
                }
            }
            layoutRow.setOnClickListener {
                if (viewModel.isAdministrator()) {
                    navigateToGrant(ResourceGrantInformation.LAYOUTS)
                } else {
                    navigateToLayouts()
                }
            }
            locations.setOnClickListener {
                if (viewModel.isAdministrator()) {
                    navigateToGrant(ResourceGrantInformation.LOCATIONS)
                } else {
                    navigateToLocations()
                }
            }
            accountRow.setOnClickListener {
                if (viewModel.isAdministrator()) {
                    navigateToGrant(ResourceGrantInformation.ACCOUNTS)
                } else {
                    navigateToAccounts()
                }
            }
            accessRow.setOnClickListener {
                navigateToPermissions()
            }
            roleRow.setOnClickListener {
                navigateToRole()
            }
            accessPeriodRow.setOnClickListener {
                openSchedule()
            }
        }
    }

    /**
     * Each handler reads its Parcelable from the result bundle. Most use the request key as the
     * bundle key, but the access period result comes under request key "Result" with bundle key
     * "Access", so both keys must match what AccessPeriodFragment sets.
     */
    private fun registerResultListeners() {
        setFragmentResultListener("user_add_cameras_result_key") { _, source: Bundle ->
            onCamerasResultReceived(source)
        }
        setFragmentResultListener("Result") { _, source: Bundle ->
            onAccessPeriodReceived(source)
        }
        setFragmentResultListener("user_add_locations_result_key") { _, source: Bundle ->
            onLocationsReceived(source)
        }
        setFragmentResultListener("user_add_layouts_result_key") { _, source: Bundle ->
            onLayoutsReceived(source)
        }
        setFragmentResultListener("user_account_access_result_key") { _, source: Bundle ->
            onAccountAccessReceived(source)
        }
        setFragmentResultListener("user_add_permissions_result_key") { _, source: Bundle ->
            onPermissionsReceived(source)
        }
        setFragmentResultListener("user_role_result_key") { _, source: Bundle ->
            onRoleReceived(source)
        }
    }

    private fun onRoleReceived(source: Bundle) {
        // On API 33 and above the class-typed getParcelable is used. Older devices fall back to
        // the deprecated untyped overload.
        val result: UserRoleFragment.Result? = if (Build.VERSION.SDK_INT >= 33) {
            source.getParcelable("user_role_result_key", UserRoleFragment.Result::class.java)
        } else {
            @Suppress("DEPRECATION")
            source.getParcelable("user_role_result_key")
        }
        // A missing result still updates state: the count becomes null and the changes become an
        // empty list, so an earlier role selection is cleared. The same happens in the account,
        // layout, location and camera handlers.
        viewModel.updateState { state ->
            val count = result?.totalSize
            val roles = result?.changes ?: emptyList()
            with(state) {
                copy(
                    rolesInfo = rolesInfo.copy(totalSize = count, changes = roles)
                )
            }
        }
    }

    private fun onPermissionsReceived(source: Bundle) {
        val permissions: Permissions? = if (Build.VERSION.SDK_INT >= 33) {
            source.getParcelable("user_add_permissions_result_key", Permissions::class.java)
        } else {
            @Suppress("DEPRECATION")
            source.getParcelable("user_add_permissions_result_key")
        }
        // Unlike the other handlers, a null Permissions leaves state untouched.
        if (permissions != null) {
            // administrator is nullable here; only an explicit true counts as admin, and null
            // counts as false.
            val isAdmin = permissions.administrator == true
            // The admin flag is copied into all four resource infos and the permissions info in
            // one state update, so their labels redraw together on the next emission. The
            // changeCount is computed by the view model from the received permissions.
            viewModel.updateState { state ->
                with(state) {
                    copy(
                        permissions = permissions,
                        permissionsInfo = permissionsInfo.copy(
                            changeCount = viewModel.countPermissions(permissions),
                            isAdmin = isAdmin
                        ),
                        camerasInfo = camerasInfo.copy(isAdmin = isAdmin),
                        layoutsInfo = layoutsInfo.copy(isAdmin = isAdmin),
                        locationsInfo = locationsInfo.copy(isAdmin = isAdmin),
                        accountsInfo = accountsInfo.copy(isAdmin = isAdmin),
                    )
                }
            }
        }
    }

    private fun onAccountAccessReceived(source: Bundle) {
        val result: AccountAccessFragment.Result? = if (Build.VERSION.SDK_INT >= 33) {
            source.getParcelable("user_account_access_result_key", AccountAccessFragment.Result::class.java)
        } else {
            @Suppress("DEPRECATION")
            source.getParcelable("user_account_access_result_key")
        }
        viewModel.updateState { state ->
            val count = result?.changeCount
            val roles = result?.changes ?: emptyList()
            with(state) {
                copy(
                    accountsInfo = accountsInfo.copy(changeCount = count, changes = roles)
                )
            }
        }
    }

    private fun onLayoutsReceived(source: Bundle) {
        val result: LayoutAccessFragment.Result? = if (Build.VERSION.SDK_INT >= 33) {
            source.getParcelable("user_add_layouts_result_key", LayoutAccessFragment.Result::class.java)
        } else {
            @Suppress("DEPRECATION")
            source.getParcelable("user_add_layouts_result_key")
        }
        viewModel.updateState { state ->
            val count = result?.changeCount
            val roles = result?.changes ?: emptyList()
            with(state) {
                copy(
                    layoutsInfo = layoutsInfo.copy(changeCount = count, changes = roles)
                )
            }
        }
    }

    private fun onLocationsReceived(source: Bundle) {
        val result: UserAddLocationsFragment.Result? = if (Build.VERSION.SDK_INT >= 33) {
            source.getParcelable("user_add_locations_result_key", UserAddLocationsFragment.Result::class.java)
        } else {
            @Suppress("DEPRECATION")
            source.getParcelable("user_add_locations_result_key")
        }
        viewModel.updateState { state ->
            val count = result?.changeCount
            val roles = result?.changes ?: emptyList()
            with(state) {
                copy(
                    locationsInfo = locationsInfo.copy(changeCount = count, changes = roles)
                )
            }
        }
    }

    private fun onAccessPeriodReceived(source: Bundle) {
        val result: AccessPeriodFragment.Result? = if (Build.VERSION.SDK_INT >= 33) {
            source.getParcelable("Access", AccessPeriodFragment.Result::class.java)
        } else {
            @Suppress("DEPRECATION")
            source.getParcelable("Access")
        }
        // Only a non-null result is applied. The row is set directly here and again by refreshView
        // from userSelectedAccess on the next state emission.
        if (result != null) {
            viewModel.setAccessPeriod(result)
            binding.accessPeriodRow.setValue(result.selectedAccessType)
        }
    }

    private fun onCamerasResultReceived(source: Bundle) {
        val result: UserAddCamerasFragment.Result? = if (Build.VERSION.SDK_INT >= 33) {
            source.getParcelable("user_add_cameras_result_key", UserAddCamerasFragment.Result::class.java)
        } else {
            @Suppress("DEPRECATION")
            source.getParcelable("user_add_cameras_result_key")
        }
        viewModel.updateState { state ->
            val count = result?.changeCount
            val roles = result?.changes ?: emptyList()
            with(state) {
                copy(
                    camerasInfo = camerasInfo.copy(changeCount = count, changes = roles)
                )
            }
        }
    }

    /**
     * Collecting in the view lifecycle scope stops when the view is destroyed, so refreshView
     * never touches a binding that has been released.
     */
    private fun collectDataState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.uiState.collectLatest { state: AddNewUserViewModel.UiState ->
            refreshView(state)
        }
    }

    /**
     * Despite its name, this flow also carries success. On success it shows a snackbar, posts
     * "refresh_key" = true so the previous screen can reload, and leaves the screen.
     */
    private fun collectAddNewUserState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.errors.collectLatest { result ->
            when (result) {
                Result3.Success -> {
                    MessageSnackbar(
                        binding.root,
                        message = getString(R.string.toast_user_added),
                    ).show()
                    setFragmentResult("refresh_key", bundleOf("refresh_key" to true))
                    findNavController().navigateUp()
                }

                is Result3.Failure<*> -> {
                    // A throwable that is not a VMSErrorV3 gives a null code and falls to
                    // unknown_error. For example, code 409 shows the email-exists message and code
                    // 500 shows unknown_error.
                    when ((result.throwable as? VMSErrorV3)?.code) {
                        HTTP_CONFLICT -> {
                            showToast(R.string.add_authorities_email_exists_message)
                        }

                        else -> {
                            showToast(R.string.unknown_error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws the full form from one state snapshot. Null text fields leave their boxes as they
     * are, and a null userSelectedAccess shows the "always" text.
     */
    private fun refreshView(state: AddNewUserViewModel.UiState) {
        with(binding) {
            loadingOverlay.setLoading(state.loading)
            updateVisibility(state)
            cameraRow.setValue(state.camerasInfo.formatLabel { id -> getString(id) })
            layoutRow.setValue(state.layoutsInfo.formatLabel { id -> getString(id) })
            locations.setValue(state.locationsInfo.formatLabel { id -> getString(id) })
            accountRow.setValue(state.accountsInfo.formatLabel { id -> getString(id) })
            accessRow.setValue(state.permissionsInfo.formatLabel { id -> getString(id) })
            roleRow.setValue(state.rolesInfo.getSummaryText { id -> getString(id) })
            state.email?.let { emailBox.text = it }
            state.firstName?.let { nameBox.text = it }
            state.lastName?.let { telephoneBox.text = it }
            binding.accessPeriodRow.setValue(state.userSelectedAccess ?: getString(R.string.access_period_always_text_value))
            // The submit button is enabled only when hasAnyName() holds. Field validation happens
            // separately when the button is pressed.
            toolbar.textBtnEnabled = state.hasAnyName()
        }
    }

    /**
     * A null isMaster leaves the resource rows as they are. true hides the camera, layout and
     * location rows and shows the account rows; false does the reverse.
     */
    private fun updateVisibility(state: AddNewUserViewModel.UiState) {
        with(binding) {
            state.isMaster?.let { isMaster ->
                listOf(
                    cameraDivE,
                    cameraRow,
                    locationDivE,
                    layoutRow,
                    locationsHeader,
                    locations,
                ).forEach {
                    it.isGone = isMaster
                }
                listOf(
                    accountAccessRow,
                    accountRow,
                ).forEach { it.isVisible = isMaster }
            }
            // This runs after the isMaster block, so a disabled location group hides the location
            // header and row even when isMaster is false.
            if (!state.isLocationGroupEnabled) {
                locationsHeader.isGone = true
                locations.isGone = true
            }

            // The access (permissions) rows and the role rows are mutually exclusive:
            // areRolesEnabled shows the role rows and hides the access rows, and false does the
            // opposite.
            listOf(
                accessRow,
                permissionsDivE,
            ).forEach { it.isGone = state.areRolesEnabled }

            listOf(
                roleRow,
                roleDivE,
            ).forEach { it.isVisible = state.areRolesEnabled }
        }
    }

    /**
     * Passes the changes held in state when the row is clicked, so the picker opens with the
     * current selection. Its result comes back through onCamerasResultReceived.
     */
    private fun navigateToCameras() {
        findNavController().navigate(
            AddNewUserFragmentDirections.actionAddCameras(
                UserAddCamerasNavArgs(changes = viewModel.uiState.value.camerasInfo.changes),
            )
        )
    }

    private fun navigateToLayouts() {
        findNavController().navigate(
            AddNewUserFragmentDirections.actionAddLayouts(
                UserAddLayoutsNavArgs(changes = viewModel.uiState.value.layoutsInfo.changes),
            )
        )
    }

    private fun navigateToLocations() {
        findNavController().navigate(
            AddNewUserFragmentDirections.actionAddLocations(
                UserAddLocationsNavArgs(changes = viewModel.uiState.value.locationsInfo.changes),
            )
        )
    }

    private fun navigateToAccounts() {
        findNavController().navigate(
            AddNewUserFragmentDirections.actionAddAccounts(
                AccountAccessNavArgs(changes = viewModel.uiState.value.accountsInfo.changes),
            )
        )
    }

    /**
     * Unlike the other pickers, this passes the whole Permissions object rather than a change
     * list.
     */
    fun navigateToPermissions() {
        findNavController().navigate(
            AddNewUserFragmentDirections.actionAddPermissions(
                UserAddPermissionsNavArgs(permissions = viewModel.uiState.value.permissions),
            )
        )
    }

    fun navigateToRole() {
        findNavController().navigate(
            AddNewUserFragmentDirections.actionSelectRoles(
                UserRoleNavArgs(changes = viewModel.uiState.value.rolesInfo.changes),
            )
        )
    }

    /**
     * No user id is passed, only the loginSchedule from state. The result returns under request
     * key "Result".
     */
    private fun openSchedule() {
        findNavController().navigate(
            AddNewUserFragmentDirections.actionAddNewUserFragmentToAccessPeriodFragment(
                userId = null,
                loginSchedule = viewModel.uiState.value.loginSchedule
            )
        )
    }

    /**
     * Only reached for administrators. The screen gets just the resource type, with no selections.
     */
    private fun navigateToGrant(information: ResourceGrantInformation) {
        findNavController().navigate(
            AddNewUserFragmentDirections.actionResourceInformationForAdminFragment(type = information)
        )
    }

    /**
     * Back leaves without posting any result. The text button submits only when all three fields
     * pass allValid. The outcome then arrives through the errors flow collected in
     * collectAddNewUserState.
     */
    private fun setupToolbar() {
        binding.toolbar.setListener(
            object : EenToolbar.ToolbarListener {
                override fun onBackClick() {
                    findNavController().navigateUp()
                }

                override fun onTextButtonClick() {
                    with(binding) {
                        if (
                            listOf(
                                emailBox,
                                nameBox,
                                telephoneBox,
                            ).allValid()
                        ) {
                            hideKeyboard()
                            viewModel.addUser()
                        }
                    }
                }

                // The search, snapshot and custom-start callbacks are required by the listener
                // interface and do nothing on this screen.
                override fun onSearchClearClick() {}

                override fun onSearchCancel() {}

                override fun onSearchFocusChanged(hasFocus: Boolean) {}

                override fun onSnapshotClick() {}

                override fun onCustomStartClick() {}
            }
        )
    }

    /**
     * The message is formatted with the first and last names from state as arguments. A resource
     * without placeholders ignores those extra arguments in formatting.
     */
    private fun showToast(
        @StringRes message: Int,
    ) {
        Toast.makeText(
            requireContext(),
            getString(
                message,
                viewModel.uiState.value.firstName,
                viewModel.uiState.value.lastName,
            ),
            Toast.LENGTH_LONG,
        ).show()
    }
}
