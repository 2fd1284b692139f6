/*
 * Exercises sign-in and the session from MainActivity's login screen under Robolectric. It covers
 * password and demo sign-in, the OAuth code flow driven through a Browser, switching the
 * environment, token refresh and revocation, messaging-token registration, the biometric prompt,
 * relaunching over a stored session, and the notification rationale. start builds a fresh server,
 * a signed-out session and a new activity before each test, and stop tears that activity down
 * after. relaunch repeats the teardown and build while keeping the session state. settle polls a
 * condition while running the main looper, and offMain runs suspend calls on another thread so the
 * looper stays free.
 */
package com.lornelix.core.ui.login

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.MainActivity
import com.lornelix.core.R
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.testing.Cloud
import com.lornelix.core.ui.login.view.BiometricFragment
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.login.view.LoginFragment
import com.lornelix.core.ui.login.view.RevokeSessionArgs
import com.lornelix.core.ui.login.viewmodel.LoginViewModel
import com.lornelix.core.use_case.api.users.GetSessionUserUseCase
import com.lornelix.core.use_case.core.RevokeSessionUseCase
import com.lornelix.core.util.Result2
import com.lornelix.start.Browser
import com.lornelix.start.Screen
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import retrofit2.HttpException
import stub.server.StubServer

/** The sign-in and session jobs, from the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginTest {
    /**
     * The four lateinit fields are set in start and set again by relaunch, so they always refer to
     * the current activity.
     */
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var nav: NavController
    /** Stands in for the layouts graph (another area's): the first screen after sign-in. */
    private var home = 0

    @Before
    fun start() {
        server = Cloud.start()
        Browser.install(RuntimeEnvironment.getApplication())
        // A fresh session (clearSession also empties the database, whose Room implementation is not built yet).
        SignedIn.out()
        // The environment is reset before the activity is built, because
        // longPressSwitchesTheEnvironment leaves it on STAGE in SessionManager.
        SessionManager.environment = Environment.PRODUCTION
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // A condition that is already true runs a single 50 ms settle, which lets the first screen
        // come up before the nav controller is read.
        settle { true }
        nav = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
        home = R.id.layoutsHomeFragment
    }

    /** The screens stop with the test, so late answers of its requests draw nothing into the next one. */
    @After
    fun stop() {
        // The activity goes through pause, stop and destroy in that order, then the looper gets a
        // short settle to run what that posted.
        controller.pause().stop().destroy()
        Screen.settle(50)
    }

    /**
     * The cast throws unless the primary fragment is the LoginFragment, so login and viewModel
     * only work while the login screen is shown.
     */
    private fun login() = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as LoginFragment

    private fun viewModel() = login().viewModels<LoginViewModel>().value

    /**
     * Polls in 50 ms settle steps until done returns true or ms runs out, 15 s by default. The
     * condition is checked at least once. On timeout, the failure message carries the view model's
     * state, or null if the login screen is gone.
     */
    private fun settle(ms: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        var ok: Boolean
        do {
            Screen.settle(50)
            ok = done()
        } while (!ok && System.currentTimeMillis() < end)
        assertTrue("timed out in ${runCatching { viewModel().state.value }.getOrNull()}", ok)
    }

    /** Runs [call] off the main thread (the refresh posts to it) while the main looper runs. */
    private fun <T> offMain(call: suspend () -> T): T? {
        var result: T? = null
        var done = false
        Thread { result = runBlocking { call() }; done = true }.start()
        settle { done }
        return result
    }

    /**
     * Signed in means the nav controller has reached the layouts home destination stored in home.
     */
    private fun signedIn() = nav.currentDestination?.id == home

    /** Signed in with the demo account; with [lock], the device has a secure lock screen with an enrolled fingerprint and the user said Yes to auto-login. */
    private fun demoSignedIn(lock: Boolean = false) {
        assertNull(Screen.tap(activity, "demo_text", false))
        settle { signedIn() }
        if (!lock) return
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        SessionManager.isBiometricEnabled = true
    }

    /** The app started again over the stored session. */
    private fun relaunch() {
        stop()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
    }

    @Test
    fun passwordSignInStoresTheSessionAndGoesHome() {
        viewModel().login("ada@harbor.example", "wrong")
        // A wrong password must end in the Error state and leave no access token stored.
        settle { viewModel().state.value == LoginViewModel.UiState.Error }
        assertNull(SessionManager.accessToken)
        assertNull(Screen.tap(activity, "demo_text", false))
        settle { signedIn() }
        assertTrue(server.auth.isLive(SessionManager.accessToken) && server.auth.isLive(SessionManager.refreshToken))
        assertEquals("demo-account@vendor.example", SessionManager.userV3?.email)
        // The nowLogIn argument of the home entry marks that it was reached by a fresh sign-in.
        assertTrue(SessionManager.isLoggedIn && nav.currentBackStackEntry!!.arguments!!.getBoolean("nowLogIn"))
    }

    @Test
    fun oauthCodeFlowSignsIn() {
        assertNull(Screen.tap(activity, "sign_in_btn", false))
        settle { viewModel().state.value is LoginViewModel.UiState.Authorizing }
        // The Authorizing state's intent carries the serialized AppAuth request and the browser
        // intent, whose data URI is the authorization page.
        val started = (viewModel().state.value as LoginViewModel.UiState.Authorizing).intent
        val request = AuthorizationRequest.jsonDeserialize(started.getStringExtra("authRequest")!!)
        val browser = Browser()
        browser.open(started.getParcelableExtra<android.content.Intent>("authIntent")!!.data!!)
        browser.type("E-mail", "ben@harbor.example")
        browser.type("Password", "ben-pass-2")
        // Submitting the form returns the redirect URI, and AuthorizationResponse reads the code
        // from it against the same request.
        val redirect: Uri = browser.submit()
        val response = AuthorizationResponse.Builder(request).fromUri(redirect).build()
        // Hands the response back as a RESULT_OK activity result, the way the browser's return
        // would arrive.
        viewModel().onAuthActivityResult(ActivityResult(Activity.RESULT_OK, response.toIntent()))
        settle { signedIn() }
        assertEquals("ca0e1a02", SessionManager.user?.id)
    }

    @Test
    fun longPressSwitchesTheEnvironment() {
        // The true argument makes this the long press the test name refers to on the logo.
        assertNull(Screen.tap(activity, "logo", true))
        settle { Screen.find(activity, "auth.stage.vms-cloud.example", { true }, { false }) != null }
        assertNull(Screen.tap(activity, "auth.stage.vms-cloud.example", false))
        settle { SessionManager.environment == Environment.STAGE }
    }

    @Test
    fun expiredTokenIsRefreshedAndRevokeEndsTheSession() {
        assertNull(Screen.tap(activity, "demo_text", false))
        settle { signedIn() }
        val before = SessionManager.accessToken
        server.auth.expireAccessTokens()
        // With the access token expired, the call can only succeed if the session refreshes it,
        // and the stored token must then change and be live.
        assertNotNull(offMain { GetSessionUserUseCase().getSessionUser() })
        assertTrue(SessionManager.accessToken != before && server.auth.isLive(SessionManager.accessToken))

        val refresh = SessionManager.refreshToken
        // Revoking must kill the refresh token and both access tokens, the expired one and the
        // refreshed one.
        offMain { RevokeSessionUseCase()(RevokeSessionArgs(SessionManager)) }
        assertFalse(server.auth.isLive(refresh))
        assertFalse(server.auth.isLive(before) || server.auth.isLive(SessionManager.accessToken))
    }

    @Test
    fun aRequestWhoseSessionCannotBeRefreshedGetsTheUnauthorizedAnswer() {
        demoSignedIn()
        server.auth.expireAccessTokens()
        // With the refresh token replaced, the refresh after expiry fails, and the request's own
        // 401 must come back.
        SessionManager.refreshToken = "revoked"
        val result = offMain { GetSessionUserUseCase().getSessionUser(emptyList()) }
        // The safe cast turns any error other than an HttpException into null, which fails the
        // comparison with 401.
        assertEquals(401, ((result as Result2.Error).error as? HttpException)?.code())
    }

    @Test
    fun messagingTokenIsRegisteredAfterSignIn() {
        // The messaging token is set before sign-in, so the registration made at sign-in sends it.
        SessionManager.fcmToken = "fcm-token-1"
        assertNull(Screen.tap(activity, "demo_text", false))
        settle { signedIn() }
        val device = server.store.by("notificationDevices", "token", "fcm-token-1")
        assertEquals("android", StubServer.Store.str(device, "platform"))
        assertEquals("ca0e1a03", StubServer.Store.str(device, "userId"))
    }

    @Test
    fun biometricPromptResultPopsWithOk() {
        // Adds a destination for BiometricFragment with a generated id, so the test can navigate
        // to it directly.
        val prompt = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
            .apply { id = android.view.View.generateViewId(); setClassName(BiometricFragment::class.java.name) }
        nav.graph.addDestination(prompt)
        var result = 0
        // The listener is registered on the fragment manager that hosts the prompt, before
        // navigating, so the result posted when the prompt pops is caught.
        login().parentFragmentManager.setFragmentResultListener(BiometricFragment.REQUEST_KEY, activity) { _, b ->
            result = b.getInt(BiometricFragment.RESULT_CODE_KEY)
        }
        nav.navigate(prompt.id)
        settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle { nav.currentDestination?.id == R.id.loginFragment }
        assertEquals(Activity.RESULT_OK, result)
    }

    @Test
    fun relaunchWithTheBiometricLockAsksForTheFingerprintThenGoesHome() {
        demoSignedIn(lock = true)
        relaunch()
        settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // While the prompt is up, the relaunched app waits on the welcome screen rather than the
        // home.
        assertEquals(R.id.welcomeFragment, nav.currentDestination?.id)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle { signedIn() }
    }

    @Test
    fun aFingerprintNotRecognisedAtRelaunchClosesTheApp() {
        demoSignedIn(lock = true)
        relaunch()
        settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // A single failed attempt must finish the activity without reaching the home.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        settle { activity.isFinishing }
        assertFalse(signedIn())
    }

    @Test
    fun relaunchWithoutTheLockRefreshesTheSessionAndGoesHome() {
        demoSignedIn()
        val before = SessionManager.accessToken
        relaunch()
        settle { signedIn() }
        assertTrue(SessionManager.accessToken != before && server.auth.isLive(SessionManager.accessToken))
        // Without the lock, no biometric prompt may appear on relaunch.
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
    }

    @Test
    fun aSessionThatCannotBeRefreshedAtRelaunchGoesToSignIn() {
        demoSignedIn()
        SessionManager.refreshToken = "revoked"
        relaunch()
        settle { nav.currentDestination?.id == R.id.loginFragment }
        // The failed refresh must clear the session as well as show the login screen.
        assertFalse(SessionManager.isLoggedIn)
        assertTrue(Screen.dump(activity).contains("Sign in"))
    }

    /** After the notification prompt was declined once, the login screen explains why: OK asks again, Deny does not. */
    @Test
    fun notificationRationaleAsksAgainOnOkOnly() {
        // Runs Deny first, then OK, each on a freshly relaunched activity. Each pass's requested
        // permission is read from that pass's own activity.
        for ((button, asks) in listOf("Deny" to false, "OK" to true)) {
            // The rationale flag is set before each relaunch, so the new login screen finds it
            // when it starts.
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
            relaunch()
            settle { nav.currentDestination?.id == R.id.loginFragment && Screen.dump(activity).contains(button, ignoreCase = true) }
            assertNull(Screen.tap(activity, button, false))
            Screen.settle(300)
            // A missing request gives null, and the `== true` turns that into false, so Deny
            // passes only when nothing was asked.
            assertEquals(button, asks, shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.POST_NOTIFICATIONS) == true)
        }
    }
}
