/*
 * Holds the reseller dashboard's account list and actions. fetchAccounts loads account summaries
 * with an Rx request, drops the session's active account, sorts by name and caches the result,
 * which filterAccounts then narrows. switchAccount and deleteAccount run in coroutines on
 * viewModelScope. A successful delete forces a reload, and every delete result is also emitted on
 * errors. Each operation publishes loading, success or error states through LiveData.
 */
package com.lornelix.core.ui.reseller_dashboard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.use_case.api.accounts.DeleteAccountUseCase
import com.lornelix.core.use_case.api.auth.SwitchAccountUseCase
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.Outcome
import com.lornelix.core.util.Result3 as Result
import event.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Comparator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import account.AccountSummary
import com.lornelix.core.ui.reseller_dashboard.AccountsState
import request.AccountSummaryRequest

class ResellerDashboardViewModel(
    private val switchAccountUseCase: SwitchAccountUseCase = SwitchAccountUseCase(),
    private val deleteAccountUseCase: DeleteAccountUseCase = DeleteAccountUseCase(),
    private val sessionManager: SessionManager = SessionManager,
) : BaseViewModel() {


    /**
     * Only Fetch Once
     */
    private var accounts: List<AccountSummary.AccountStatusCounts>? = null
    /**
     * Set in switchAccount before the use case runs: true when the user's isMaster is above 0,
     * false when it is 0 or the user is null.
     */
    var masterAccount = false
        private set

    private val _accountsState = MutableLiveData<AccountsState<List<AccountSummary.AccountStatusCounts>>>()
    val accountsLiveData: LiveData<AccountsState<List<AccountSummary.AccountStatusCounts>>> = _accountsState

    private val _switchState = MutableLiveData<Event<AccountsState<Unit>>>()
    val switchStateLiveData: LiveData<Event<AccountsState<Unit>>> = _switchState

    private val _fetchState = MutableLiveData<Outcome<AccountSummary>>()
    val fetchStateLiveData: LiveData<Outcome<AccountSummary>> = _fetchState

    private val _errors = MutableSharedFlow<Result<Exception>>()
    val errors: SharedFlow<Result<Exception>> = _errors.asSharedFlow()

    /**
     * Read once when the view model is built, so later permission changes in the session do not
     * update it.
     */
    val canEditAccounts: Boolean =
        sessionManager.currentUser?.permissions?.administrator == true ||
            sessionManager.currentUser?.permissions?.editAccounts == true

    fun switchAccount(
        accountId: String,
        onProgress: ((progress: Int) -> String)? = null
    ) = viewModelScope.launch {
        _switchState.value = Event(AccountsState.loading(null))

        masterAccount = (SessionManager.user?.isMaster ?: 0) > 0
        when (val result = switchAccountUseCase.invoke(accountId, onProgress)) {
            is Result.Success -> {
                _switchState.value = Event(AccountsState.success(null))
            }
            is Result.Failure -> {
                // A failure goes to accountsLiveData, not switchStateLiveData, so switch observers
                // get only the loading event. The message is empty if the exception has none.
                _accountsState.value = AccountsState.error(result.exception.message ?: "", null)
            }
        }

    }

    fun deleteAccount(id: String) = viewModelScope.launch {
        val res = deleteAccountUseCase(id)
        if (res is Result.Success) {
            // Success reloads from the network even if a cached list exists. Failure republishes
            // the cached list, which is null before the first load.
            fetchAccounts(forceRefresh = true)
        } else {
            _accountsState.value = AccountsState.success(accounts)
        }
        // This runs after either branch, so collectors receive successes as well as failures.
        _errors.emit(res)
    }


    /**
     * Does nothing until a load has cached accounts. An empty or blank filter matches every name
     * because both sides are trimmed. postValue lets this run off the main thread.
     */
    fun filterAccounts(filterString: String) {
        accounts?.let {
            val filteredList = it.filter { account ->
                account.name.trim().contains(filterString.trim(), ignoreCase = true)
            }
            _accountsState.postValue(AccountsState.success(filteredList))
        }
    }

    /**
     * Returns early once cached unless forceRefresh. With showLoading false, the current list
     * stays shown while the reload runs.
     */
    fun fetchAccounts(forceRefresh: Boolean = false, showLoading: Boolean = true) {
        // Already loaded
        if (accounts != null && !forceRefresh) return

        if (showLoading) {
            _accountsState.value = AccountsState.loading(null)
        }
        // Results arrive on the main thread, so the value setters in the callbacks are allowed.
        // The subscription is added to disposables.
        AccountSummaryRequest(CoreHolder.holder.networkManager).execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                onLoadError(it)
            }, onSuccess = {
                onAccountsLoaded(it)
            }).addTo(disposables)
    }

    private fun onLoadError(it: Throwable) {
        _accountsState.value = AccountsState.error(it.message ?: "", null)
    }

    private fun onAccountsLoaded(it: AccountSummary) {
        val responseList = arrayListOf<AccountSummary.AccountStatusCounts>()
        // Throws if the session has no user. Example: accounts Zed, bob and Ann, with Ann active,
        // become [bob, Zed].
        it.accounts.onEach { card ->
            if (sessionManager.user!!.activeAccountId != card.id) responseList.add(card)
        }
        val sortedList = responseList.sortedWith(AccountNameComparator())
        this.accounts = sortedList
        _accountsState.value = AccountsState.success(sortedList)
    }


    /**
     * Lowercasing keeps case out of the order. Plain string order would put "Beta" before "alpha",
     * but this puts "alpha" first.
     */
    internal class AccountNameComparator : Comparator<AccountSummary.AccountStatusCounts> {
        override fun compare(o1: AccountSummary.AccountStatusCounts, o2: AccountSummary.AccountStatusCounts): Int {
            return compareValues(o1.name.lowercase(), o2.name.lowercase())
        }
    }

    companion object {
        const val REQUEST_CODE = 409
    }
}
