/*
 * Shows a reseller's accounts in a searchable list and lets the user refresh, create, delete or
 * switch into an account. On view creation it wires the toolbar, adapter callbacks and swipe
 * refresh, then observes the view model's account-list LiveData, switch-state LiveData and
 * delete-result flow. A user whose isMaster is 0 is switched straight into their owner account
 * instead of loading the list. List states drive the shimmer, empty state and refresh spinner,
 * switch events drive navigation, and delete results drive snackbars. The progress bar is turned
 * on before a delete and turned off when a result arrives.
 */
package com.lornelix.core.ui.reseller_dashboard.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.AccountsAdapter
import account.AccountSummary
import app.ui.binding.AccountsBinding as FragmentDashboardScreenBinding
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.component.EenAlertDialog
import com.lornelix.core.component.EenEmptyState
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupResellerNavigation
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.VMSError
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.reseller_dashboard.Status
import com.lornelix.core.ui.reseller_dashboard.viewmodel.ResellerDashboardViewModel
import com.lornelix.core.ui.reseller_dashboard.AccountsState
import com.lornelix.core.util.Result3 as Result
import popup.SortDialog
import event.Event
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.WarningSnackbar

internal class ResellerDashboardFragment :
        MainBindingFragment<FragmentDashboardScreenBinding>(FragmentDashboardScreenBinding::inflate),
        EenToolbar.ToolbarListener {
    private val viewModel by viewModels<ResellerDashboardViewModel>()
    /**
     * Created with the fragment rather than the view, so setupRecyclerView reattaches this same
     * instance each time the view is rebuilt.
     */
    private val adapter = AccountsAdapter()

    private fun initViews() {
        binding.apply {
            toolbar.apply {
                listener = this@ResellerDashboardFragment
                headerText = getString(R.string.reseller_dashboard_title)
                // The custom toolbar action opens account creation through onCustomClick, so it is
                // shown only when editing is allowed.
                showCustom = viewModel.canEditAccounts
            }

            // Forces a reload without the progress bar; updateAccountsState clears the spinner on
            // SUCCESS or ERROR.
            swipeRefreshLayout.setOnRefreshListener { refreshAccounts() }
            emptyState.buttonClickListener =
                    View.OnClickListener {
                        onCreateAccountClick(it)
                    }

            bottomNavigation.setupResellerNavigation(NavigationItem.ResellerDashboard::class)
        }

        adapter.onAccountSelected = ::onAccountChosen
        adapter.canEdit = viewModel.canEditAccounts
        adapter.onMenuClick = ::showAccountMenu
    }

    private fun refreshAccounts() {
        viewModel.fetchAccounts(forceRefresh = true, showLoading = false)
    }

    private fun onCreateAccountClick(v: View) {
        navigateToCreateAccount()
    }

    private fun onAccountChosen(accountStatusCounts: AccountSummary.AccountStatusCounts) {
        // The outcome arrives through switchStateLiveData and is handled in handleNavigationState;
        // ::getString lets the view model resolve string resources.
        viewModel.switchAccount(accountStatusCounts.accountId, ::getString)
    }

    private fun showAccountMenu(view: View, account: AccountSummary.AccountStatusCounts) {
        // Delete is the only menu option, drawn in the warning colour.
        val options = listOf(SortDialog.Item(R.string.delete, R.color.warning))
        SortDialog.createPopupForView(view, options) { onAccountMenuItemClick(account, it) }
                .show()
    }

    private fun onAccountMenuItemClick(
        account: AccountSummary.AccountStatusCounts,
        option: SortDialog.Item
    ) = when (option.header) {
        R.string.delete -> showRemoveConfirmation(account)
        else -> Unit
    }

    private fun navigateToCreateAccount() {
        findNavController().navigate(
            ResellerDashboardDirections.createSelectAction()
        )
    }

    private fun registerResultListeners() {
        // The listener only fires for a result set under this exact key.
        setFragmentResultListener("account_created_result_key") {
            key, bundle ->
            onAccountCreatedResult(key, bundle)
        }
    }

    private fun onAccountCreatedResult(key: String, bundle: Bundle) {
        showMessage(getString(R.string.account_created))
        viewModel.fetchAccounts(forceRefresh = true)
    }

    private fun removeAccount(account: AccountSummary.AccountStatusCounts) {
        // An account is deleted only when its camera, user and device counts are all zero; for
        // example, an account with one camera gets the warning snackbar instead.
        if (account.cameraCount == 0 && account.userCount == 0 && account.deviceCount == 0) {
            // Cleared again in collectDeleteResult when the delete result is emitted.
            setLoading(true)
            viewModel.deleteAccount(account.accountId)
        } else {
            showNoAccountsMessage()
        }
    }

    private fun showNoAccountsMessage() {
        WarningSnackbar(binding.root, message = getString(R.string.delete_account_not_empty)).show()
    }

    private fun updateAccountsState(uiState: AccountsState<List<AccountSummary.AccountStatusCounts>>) {
        uiState.apply {
            // The shimmer is hidden for every status first, and the LOADING branch shows it again.
            setShimmerVisible(false)
            when (status) {
                Status.SUCCESS -> {
                    data?.apply {
                        adapter.setItems(this)
                    }

                    binding.emptyState.reason =
                            when {
                                // Non-empty search text means an empty list is a filter miss, so
                                // NO_RESULT is chosen over NO_RESELLER_ACCOUNTS.
                                binding.toolbar.searchBarValue != "" -> {
                                    EenEmptyState.Reason.NO_RESULT
                                }
                                else -> {
                                    EenEmptyState.Reason.NO_RESELLER_ACCOUNTS
                                }
                            }
                    // Null data counts as not empty, so the list row stays visible and the empty
                    // state is hidden.
                    updateEmptyState(data?.isEmpty() ?: false)
                    binding.emptyState.buttonVisible = viewModel.canEditAccounts
                    // Refreshing is cleared on SUCCESS and on ERROR.
                    binding.swipeRefreshLayout.isRefreshing = false
                }

                Status.ERROR -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    setLoading(false)
                    // A null or blank message falls back to the generic error string.
                    showSnackbar(message?.ifBlank { null } ?: getString(R.string.D1028))
                }

                Status.LOADING -> {
                    setShimmerVisible(true)
                }
            }
        }
    }

    private fun handleNavigationState(switchState: Event<out AccountsState<*>>?) {
        // A null event or empty content leaves the screen unchanged.
        switchState?.getContentIfNotHandled()?.let {
            // Progress is cleared for every status, and the LOADING branch turns it back on.
            setLoading(false)
            when (it.status) {
                Status.SUCCESS -> {
                    val navDirections =
                            if (viewModel.masterAccount) {
                                MainNavDirections.actionToLayouts()
                            } else {
                                MainNavDirections.actionToSettingsThree()
                            }
                    findNavController().navigate(navDirections)
                }

                // On error the user stays on the list with the progress bar already off.
                Status.ERROR -> {
                }

                Status.LOADING -> {
                    setLoading(true)
                }
            }
        }
    }

    private fun updateEmptyState(showEmptyState: Boolean) {
        binding.apply {
            // INVISIBLE keeps the list row's layout space, while the empty state is removed from
            // layout with GONE.
            accountsRow.visibility = if (showEmptyState) View.INVISIBLE else View.VISIBLE
            emptyState.visibility = if (showEmptyState) View.VISIBLE else View.GONE
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.progressBar.setLoading(loading)
    }

    private fun setShimmerVisible(visible: Boolean) {
        binding.apply {
            if (visible) {
                // Showing the shimmer hides the empty state and swaps out the container; hiding it
                // leaves the empty state to updateEmptyState.
                emptyState.visibility = View.GONE
            }
            shimmerContainer.visibility = if (visible) View.VISIBLE else View.GONE
            container.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    private fun collectDeleteResult() =
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.errors.collectLatest {
                    setLoading(false)
                    when (it) {
                        is Result.Success -> {
                            showMessage(getString(R.string.account_deleted))
                        }

                        is Result.Failure -> {
                            val error = it.exception
                            // A 409 from the server gets the same not-empty message as the local
                            // count check in removeAccount.
                            if (error is VMSError && error.code.code == 409) {
                                showNoAccountsMessage()
                            } else {
                                showErrorSnackbar(error)
                            }
                        }
                    }
                }
            }

    private fun showRemoveConfirmation(
            account: AccountSummary.AccountStatusCounts
    ) {
        EenAlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.delete)
            setBody(R.string.delete_account_message)
            // Cancel sits on the positive button, and the deletion is bound to the negative
            // button.
            setPositiveButton(R.string.cancel) { -> }
            setNegativeButton(R.string.confirm_delete) { -> removeAccount(account) }

            create().show()
        }
    }

    private fun setupRecyclerView() {
        binding.accountRecycler.apply {
            adapter = this@ResellerDashboardFragment.adapter
            layoutManager = LinearLayoutManager(context)

            val itemDecoration = DividerItemDecoration(this@ResellerDashboardFragment.context, RecyclerView.VERTICAL)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_line)
                    ?.let(itemDecoration::setDrawable)
            addItemDecoration(itemDecoration)
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Both observers use viewLifecycleOwner, so they are removed with the view and
            // re-added on the next onViewCreated.
            accountsLiveData.observe(viewLifecycleOwner) { updateAccountsState(it) }

            switchStateLiveData.observe(viewLifecycleOwner) { handleNavigationState(it) }
        }
    }

    override fun onSearchFocusChanged(isFocused: Boolean) {
        // No-op
    }

    override fun onSearchCancel() {
        // No-op
    }

    override fun onSearchClearClick() {
        // No-op
    }

    override fun onSearchTextChanged(value: String) {
        // The filtered list comes back through accountsLiveData and updateAccountsState.
        viewModel.filterAccounts(value)
    }

    override fun onCustomClick(view: View) {
        navigateToCreateAccount()
    }

    override fun onCustomStartClick() {
        // No-op
    }

    override fun onBackClick() {
        // No-op
    }

    override fun onTextButtonClick() {
        // No-op
    }

    override fun onSnapshotClick() {
        // No-op
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views and adapter callbacks are configured before the observers start, so the first
        // delivered state finds them ready.
        initViews()
        setupRecyclerView()
        observeViewModel()
        collectDeleteResult()
        registerResultListeners()
        val user = SessionManager.user
        // A null user falls through to fetchAccounts. If ownerAccountId is null, nothing is
        // switched, and the early return still skips the fetch.
        if (user != null && user.isMaster == 0) {
            SessionManager.user?.ownerAccountId?.let { viewModel.switchAccount(it, ::getString) }
            return
        }
        // Uses the view model's default refresh and loading flags.
        viewModel.fetchAccounts()
    }
}
