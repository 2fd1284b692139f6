/*
 * Fetches the account's resource counts and merges them into the session store, and passes in-app
 * messaging identification on to a use case. Constructor defaults build the repository from a
 * Retrofit-created AccountsApi, so tests can inject fakes. The fetch runs on the injected
 * dispatcher inside viewModelScope, so clearing the ViewModel cancels it.
 */
package com.lornelix.core

import accounts.AccountsApi
import accounts.AccountsRepository
import accounts.AccountsRepositoryImpl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.model.accounts.ResourceCounts
import com.lornelix.core.use_case.core.IdentifyInAppMessageUserUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * accountsAPI is a plain parameter used only to build the default repository; it goes unused when
 * a repository is passed in.
 */
class MainActivityViewModel(
    accountsAPI: AccountsApi = ApiClient.retrofit.create(AccountsApi::class.java),
    private val accountsRepository: AccountsRepository = AccountsRepositoryImpl(accountsAPI),
    private val identifyInAppMessagingUserUseCase: IdentifyInAppMessageUserUseCase = IdentifyInAppMessageUserUseCase(),
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * Fetch account resource counts from the backend
     * This runs in the ViewModel scope and will complete even if the UI is not observing
     */
    fun fetchAccountResourceCounts() = viewModelScope.launch(dispatcher) {
        // Check if user is logged in before making API call
        if (!sessionManager.isLoggedIn) {
            // Signed-out sessions make no request and keep the stored counts.
            return@launch
        }
        // Any failure, network or parsing, is swallowed here, so the stored counts stay as they
        // were.
        try {
            val account = accountsRepository.getAccount()
            // A response without resourceCounts leaves the session value untouched.
            account.resourceCounts?.let { apiResourceCounts ->
                // Update SessionManager with fresh resource counts
                val currentCounts = sessionManager.resourceCounts
                // Existing counts keep any fields beyond these five; with none stored, a new
                // ResourceCounts holds only the response's values.
                val updatedCounts = currentCounts?.copy(
                    cameras = apiResourceCounts.cameras,
                    deviceTags = apiResourceCounts.deviceTags,
                    responderCameraProxies = apiResourceCounts.responderCameraProxies,
                    layouts = apiResourceCounts.layouts,
                    users = apiResourceCounts.users
                ) ?: ResourceCounts(
                    cameras = apiResourceCounts.cameras,
                    deviceTags = apiResourceCounts.deviceTags,
                    responderCameraProxies = apiResourceCounts.responderCameraProxies,
                    layouts = apiResourceCounts.layouts,
                    users = apiResourceCounts.users
                )
                sessionManager.resourceCounts = updatedCounts
            }
        } catch (e: Exception) {
            // Silent error handling - no UI impact if call fails
        }
    }

    fun identifyUser(getString: (Int) -> String) {
        // MainActivity passes its getString, so the use case looks up string resources through
        // that function.
        identifyInAppMessagingUserUseCase.identify(getString)
    }
}
