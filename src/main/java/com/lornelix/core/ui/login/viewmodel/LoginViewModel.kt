/*
 * Drives the login screen through one observable state: most entry points (password login,
 * auth-key login, AppAuth browser authorization, account, user and capability fetches, cookie
 * capture, push-token registration) run their request on an Rx subscription or a viewModelScope
 * coroutine and end by writing a UiState into mutableState, which the UI reads through state.
 * Failures on every path funnel into reportError, which records them in Crashlytics and sets
 * UiState.Error. Rx subscriptions are collected with addTo(disposables). The browser flow needs
 * startAuthorization first; the UI then launches the Authorizing intent and hands its result to
 * onAuthActivityResult.
 */
package com.lornelix.core.ui.login.viewmodel

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.lornelix.core.api.AccountRepository
import com.lornelix.core.api.login.AccountApi
import com.lornelix.core.api.login.TokenRepository
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Cookies
import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.model.auth.TokenResponseV3
import com.lornelix.core.model.user.User
import com.lornelix.core.ui.login.view.RevokeSessionArgs
import com.lornelix.core.use_case.api.accounts.GetAccountCapabilitiesUseCase
import com.lornelix.core.use_case.api.accounts.UpdateSessionAccountUseCase
import com.lornelix.core.use_case.api.users.GetSessionUserUseCase
import com.lornelix.core.use_case.core.AuthConfigHostnameReader
import com.lornelix.core.use_case.core.LocaleTagHelper
import com.lornelix.core.use_case.core.RevokeSessionUseCase
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.Result2
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import notifications.NotificationsClient
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.TokenResponse
import retrofit2.Response

class LoginViewModel @JvmOverloads constructor(
    private val authorizationService: AuthorizationService,
    private val loginRepository: AccountApi = TokenRepository(),
    private val sessionManager: SessionManager = SessionManager,
    private val revokeSessionUseCase: RevokeSessionUseCase = RevokeSessionUseCase(),
    private val updateSessionAccount: UpdateSessionAccountUseCase = UpdateSessionAccountUseCase(),
    private val getAccountCapabilities: GetAccountCapabilitiesUseCase = GetAccountCapabilitiesUseCase(),
    private val getHttpsBaseUrlUseCase: AuthConfigHostnameReader = AuthConfigHostnameReader(),
    private val getSessionUserUseCase: GetSessionUserUseCase = GetSessionUserUseCase(),
    private val getLanguageUseCase: LocaleTagHelper = LocaleTagHelper(),
) : BaseViewModel() {

    // region Launcher
    companion object {
        /**
         * Passed to setScope in startAuthorization, so it is the only scope the browser flow
         * requests.
         */
        private const val SCOPE = "vms.all"

        /**
         * Log tag for the auth-key token failure in onAuthKeyProvided.
         */
        private const val TAG = "LoginViewModel"
    }

    // endregion

    // region LifeCycle
    override fun onCleared() {
        super.onCleared()
        // AppAuth's dispose releases the service's browser connection; the service is not meant to
        // be used after this, so no token exchange starts once the view model is cleared.
        authorizationService.dispose()
    }
    // endregion

    // region LoginFlow

    /**
     * Login states are [UiState]s. The UI consumes the read-only [state]; only this view model updates [mutableState].
     */
    private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Initial)
    /**
     * StateFlow only emits when the new value differs from the current one, so two reportError
     * calls in a row yield a single Error; setting Reset in between makes the next Error a new
     * value.
     */
    val state: StateFlow<UiState> = mutableState


    /**
     * The object states are singletons and the data class states compare by value, which is what
     * the StateFlow above uses to decide whether a write is a new emission.
     */
    sealed class UiState { // Maybe add error reason optionally?
        /**
         * Initial state; could be the state that default screen is available ex. Login form
         */
        object Initial : UiState()

        /**
         * Set by [resetState] to clear the current state
         */
        object Reset : UiState()

        /**
         * Describes that token is fetching and UI could display that on their side from called callee
         */
        object Loading: UiState()

        /**
         * Describes that revoke process is on the way
         */
        data class Revoking(val args: RevokeSessionArgs) : UiState()

        /**
         * Describes auth is successful, return tokens in self-type
         */
        data class Authorized(val accessToken: String?, val refreshToken: String?, val host: String) : UiState()

        /**
        Just return the account account response in this state
         */
        data class AccountFetched(val account: AccountResponse) : UiState()

        /**
         * Describes that cookies are saved successfully
         */
        object CookiesSaved : UiState()

        /**
         * Describes that user is fetched successfully
         */
        data class UserFetched(val user: User) : UiState()

        /**
         * Describes that user V3 is fetched successfully
         */
        data class UserV3Fetched(val userV3: com.lornelix.core.model.users.User): UiState()

        /**
         * Describes that account V3 is fetched successfully
         */
        data object AccountV3Fetched : UiState()

        /**
         * Describes that capabilities are fetched successfully
         */
        data object CapabilitiesFetched : UiState()

        /**
         * Describes that error has occurred while process is running and possibly need UI notify side
         */
        object Error : UiState()

        /**
         * Describes the result of the firebase token registration, with the error if it failed
         */
        data class FirebaseTokenRegistered(val firebaseToken: String?, val error: Throwable? = null) : UiState()

        /**
         * Describes that authorization process has been started, pass the login intent from open id as a budle for transfer
         * @see [Intent]
         */
        data class Authorizing(val intent: Intent) : UiState()

        /**
         * Describes that if authorization process has failed by caused ActivityNotFoundException
         */
        object AuthorizationFailed : UiState()
    }
    // endregion

    // region UseCases
    fun getAccountCapabilities() = viewModelScope.launch {
        // On success the session's account is copied with only its capabilities replaced, keeping
        // every other field.
        when(val result = getAccountCapabilities.invoke()) {
            is Result2.Error -> {
                reportError(result.error)
            }
            is Result2.Success -> {
                // The session is updated before the state changes, so code reacting to
                // CapabilitiesFetched already finds the new capabilities in sessionManager.
                sessionManager.accountSession =
                    sessionManager.accountSession.copy(capabilities = result.data)
                mutableState.value = UiState.CapabilitiesFetched
            }
        }
    }

    fun getAccountV3() = viewModelScope.launch {
        // Only the outcome is reported here; AccountV3Fetched carries no payload.
        when(val result = updateSessionAccount.updateSessionAccount()) {
            is Result2.Error -> {
                reportError(result.error)
            }
            is Result2.Success -> {
                mutableState.value = UiState.AccountV3Fetched
            }
        }
    }
    // endregion

    // region public
    fun observeCookies(): Disposable {
        // The returned Disposable is also added to disposables, so the caller can cancel this
        // subscription on its own.
        return loginRepository
            .oldCookieCall
            .subscribe(::onCookiesReceived, ::onCookiesError)
            .addTo(disposables)
    }

    /**
     * Unless a repository is passed, a new AccountRepository is built on the shared network
     * manager for each call; the results go to onAccountFetched or onAccountFetchError.
     */
    fun fetchAccount(accountId: String, accountAPIClient: AccountRepository = AccountRepository(CoreHolder.holder.networkManager)) {
        accountAPIClient.fetchAccount(accountId).subscribe(::onAccountFetched, ::onAccountFetchError).addTo(disposables)
    }

    fun fetchUserV3(accountAPIClient: AccountRepository = AccountRepository(CoreHolder.holder.networkManager)) {
        // Yields the older User model and UserFetched, unlike getUserV3, which yields the
        // users.User model via UserV3Fetched.
        accountAPIClient.fetchCurrentUser().subscribe(::updateUserFetched, ::onUserFetchError).addTo(disposables)
    }

    fun getUserV3() = viewModelScope.launch {
        // A null session user is treated as a failure and ends in Error.
        getSessionUserUseCase.getSessionUser()?.let {
            mutableState.value = UiState.UserV3Fetched(it)
        } ?: reportError(Exception("User V3 is null"))
    }

    fun onAuthKeyProvided(authKey: String) = viewModelScope.launch {
        // An authKey of only spaces makes isNotBlank false, so neither the cookie update nor the
        // token call happens and the state is left unchanged.
        if (authKey.isNotBlank()) {
            Cookies.updateCookies(authKey, save = false)
            loginRepository.getCurrentToken().subscribe({
                // Even a successful token response ends in Error when httpsBaseUrl or its hostname
                // is null, because Authorized needs a non-null host.
                it.httpsBaseUrl?.hostname?.let { host ->
                    mutableState.value = UiState.Authorized(it.accessToken, it.refreshToken, host)
                } ?: reportError(Exception("Host name is null"))
            }, {
                // A null message is logged as the text "null" through toString.
                Log.e(TAG, it.message.toString())
                reportError(it)
            }).addTo(disposables)
        }
    }

    fun onAuthActivityResult(activityResult: ActivityResult) {
        // Any other result code, such as a cancelled browser, returns to Initial without recording
        // an error.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // A RESULT_OK intent can still carry an AuthorizationException; it is checked before
            // Loading is set, so that failure goes straight to Error.
            AuthorizationException.fromIntent(activityResult.data)?.let {
                reportError(it)
                return
            }
            mutableState.value = UiState.Loading
            activityResult.data?.let { data ->
                val authorizationResponse = AuthorizationResponse.fromIntent(data)
                authorizationResponse?.createTokenExchangeRequest()?.let { request ->
                    val clientAuth = ClientSecretBasic("CLIENT_SECRET")
                    // Exchanges the authorization code for tokens asynchronously, authenticating
                    // the client with HTTP Basic credentials; the callback delivers the response
                    // or exception to onAuthorizationResult.
                    authorizationService.performTokenRequest(request, clientAuth) { response, authException ->
                        onAuthorizationResult(response, authException)
                    }
                }
            }
        } else {
            mutableState.value = UiState.Initial
        }
    }

    fun revokeSession(args: RevokeSessionArgs) {
        // The use case's result is not read and no state is written; the Revoking state is set
        // separately by requestRevoke.
        viewModelScope.launch {
            revokeSessionUseCase(args)
        }
    }

    /**
     * TODO: Should revoke session happen when there's a concretation with firebase token?
     */
    fun registerFirebaseTokenWithClient(client: NotificationsClient = NotificationsClient(CoreHolder.holder.networkManager), language: String = getLanguageUseCase.getLocaleTag(), version:String = "10.1.5", token: String) {
        // retry(3) resubscribes after each error up to three more times, so a failing registration
        // is attempted four times before setFirebaseTokenError runs; the language default is read
        // from getLocaleTag at call time.
        client.registerToken(
            firebaseToken = token,
            language = language,
            applicationVersion = version
        ).retry(3).subscribe({
            setFirebaseTokenRegistered(token)
        }, {
            setFirebaseTokenError(it)
        }).addTo(disposables)
    }

    fun resetState() {
        // Reset is a state distinct from Initial, so it is a value change even when the current
        // state is Initial.
        mutableState.value = UiState.Reset
    }

    fun requestRevoke(args: RevokeSessionArgs) {
        // Only publishes the request for the UI; it does not call revokeSession itself.
        mutableState.value = UiState.Revoking(args)
    }

    /**
     * Launch the authentication flow (using AppAuth internally)
     */
    fun startAuthorization(
        redirectUri: Uri = Uri.parse("exampleauth://127.0.0.1"),
        authorizeUri: Uri = Uri.parse(sessionManager.environment.authorizeUrl),
        tokenUri: Uri = Uri.parse(sessionManager.environment.tokenUrl)
    ) {
        // Endpoint defaults are read from sessionManager.environment at call time; the two nulls
        // leave the registration and end-session endpoints unset.
        val config = AuthorizationServiceConfiguration(authorizeUri, tokenUri, null, null)
        // Response type "code" selects the authorization-code flow, whose code is exchanged for
        // tokens later in onAuthActivityResult.
        val authRequest = AuthorizationRequest.Builder(config, "CLIENT_ID", "code", redirectUri)
            .setScope(SCOPE)
            .build()
        try {
            // AppAuth throws ActivityNotFoundException here when no browser can handle the
            // request; otherwise the intent is handed to the UI through state rather than started
            // by the view model.
            val intent = authorizationService.getAuthorizationRequestIntent(authRequest)
            mutableState.value = UiState.Authorizing(intent)
        } catch (anfe: ActivityNotFoundException) {
            // AppAuth can't find any browser on the device that will handle the authentication flow.
            mutableState.value = UiState.AuthorizationFailed
            mutableState.value = UiState.Initial
        }
    }

    fun login(username: String, password: String) {
        // Loading is set before the request so the UI can show progress until onTokenResponse or
        // onTokenError replaces it.
        mutableState.value = UiState.Loading
        loginRepository.requestToken(username, password).subscribe(::onTokenResponse, ::onTokenError).addTo(disposables)
    }
    // endregion

    // region private
    private fun onTokenResponse(v: TokenResponseV3) {
        // As with the auth-key path, a response without a hostname becomes an Error instead of
        // Authorized.
        v.httpsBaseUrl?.hostname?.let { host  ->
            mutableState.value = UiState.Authorized(v.accessToken, v.refreshToken, host)
        } ?: reportError(Exception("Host name is null"))
    }

    private fun onTokenError(e: Throwable) {
        reportError(e)
    }

    private fun onAccountFetched(response: AccountResponse) {
        mutableState.value = UiState.AccountFetched(response)
    }

    private fun onAccountFetchError(e: Throwable) {
        reportError(e)
    }

    private fun updateUserFetched(user: User) {
        mutableState.value = UiState.UserFetched(user)
    }

    private fun onUserFetchError(e: Throwable) {
        reportError(e)
    }

    private fun onCookiesReceived(response: Response<*>) {
        // Cookies are stored from the response before CookiesSaved is published, so observers of
        // that state find them already saved.
        Cookies.saveCookiesFromNetworkResponse(response)
        mutableState.value = UiState.CookiesSaved
    }

    private fun onCookiesError(e: Throwable) {
        reportError(e)
    }

    private fun onAuthorizationResult(
        authResponse: TokenResponse?,
        authException: AuthorizationException?
    ) {
        // The exception is checked first, so a callback carrying both a response and an exception
        // still counts as a failure.
        when {
            authException != null -> {
                reportError(authException)
            }
            authResponse == null -> {
                reportError(Exception("Token is null"))
            }
            else -> {
                // The host is derived from the token response by extractHostname; a null result
                // means Error even though tokens were received.
                getHttpsBaseUrlUseCase.extractHostname(authResponse)?.let {
                    mutableState.value = UiState.Authorized(authResponse.accessToken, authResponse.refreshToken, it)
                } ?: reportError(Exception("Host name is null"))
            }
        }
    }

    /**
     * Records the error in Crashlytics and moves to [UiState.Error]
     */
    private fun reportError(e: Throwable) {
        // Only the exception goes to Crashlytics; the Error state carries no reason, so the UI
        // learns only that something failed.
        Firebase.crashlytics.recordException(e)
        mutableState.value = UiState.Error
    }

    private fun setFirebaseTokenRegistered(token: String) {
        // A non-null token with a null error marks success; setFirebaseTokenError uses the same
        // state type with a null token and the error.
        mutableState.value = UiState.FirebaseTokenRegistered(token)
    }

    private fun setFirebaseTokenError(error: Throwable) {
        // Reaching this means every retry in registerFirebaseTokenWithClient has failed.
        mutableState.value = UiState.FirebaseTokenRegistered(null, error)
    }
    // endregion
}
