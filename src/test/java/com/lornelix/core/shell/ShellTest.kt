/*
 * Drives MainActivity under Robolectric to check the app shell. It covers the bottom bar's tabs
 * and More sheet as they depend on the user's rights and account features, log out against the
 * server, deep-link parsing for camera history, and the appearance mode applied at app start. The
 * helpers start the activity and settle it, read the nav host's current destination, attach a
 * fresh bar to the activity's content view, and read the bar's tab titles. Session state lives in
 * SessionManager and outlives a test, so each test sets the fields it relies on.
 */
package com.lornelix.core.shell

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.AppCoordinator
import com.lornelix.core.MainActivity
import com.lornelix.core.R
import com.lornelix.core.component.navigation.DEMO_USER_EMAIL
import com.lornelix.core.component.navigation.EenBottomNavigation
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import com.lornelix.core.component.navigation.setupResellerNavigation
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.model.deeplink.EENDeepLink
import com.lornelix.core.model.profile.AppearanceMode
import com.lornelix.core.model.user.User
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.use_case.profile.UpdateAppearanceModeUseCase
import com.lornelix.start.Screen
import kotlinx.coroutines.runBlocking
import navigation.NavigationEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShellTest {
    /**
     * setup() creates, starts and resumes the activity; Screen.settle then lets its first
     * navigation run before the caller looks at it.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Screen.settle(300) }

    /**
     * Null while the nav controller has no current destination.
     */
    private fun MainActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    /** The bar as a section screen hosts it, below the main nav host. */
    private fun MainActivity.bar(): EenBottomNavigation =
        EenBottomNavigation(this).also { findViewById<ViewGroup>(android.R.id.content).addView(it) }

    /**
     * Relies on the bar's first child being the Material BottomNavigationView; titles come back in
     * menu order.
     */
    private fun EenBottomNavigation.titles(): List<String> {
        val menu = (getChildAt(0) as com.google.android.material.bottomnavigation.BottomNavigationView).menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    @Test
    fun barOpensTheMoreSheetWithTheItemsTheUserMayUse() {
        // The launch's session refresh takes the user's rights from the server: Ada may edit users, not export or view the archive.
        Cloud.start().store.byId("users", "ca0e1a01").getAsJsonObject("legacy").apply { addProperty("is_export_video", 0); addProperty("is_view_archive", 0) }
        SignedIn.as_("ada@harbor.example", "ada-pass-1", User(email = "ada@harbor.example", canEditUsers = 1))
        // Cleared so that the wait below can tell when the launch has fetched fresh counts.
        SessionManager.resourceCounts = null
        val activity = start()
        // The launch fetches the account's counts off the main thread; the bar reads them when it is set up.
        repeat(50) { if (SessionManager.resourceCounts == null) Screen.settle(200) }
        val bar = activity.bar()
        bar.setupFullNavigation(NavigationItem.Layouts::class)
        // With these rights and no search flag, the bar holds three tabs and the rest go into the
        // More sheet.
        assertEquals(listOf("Layouts", "Tags", "More"), bar.titles())

        // Every tap is wrapped in assertNull, so any non-null result from Screen.tap fails the
        // test.
        assertNull(Screen.tap(activity, "More", false))
        Screen.settle(300)
        assertEquals(R.id.moreDialogFragment, activity.destination())
        val sheet = Screen.dump(activity)
        // The sheet must list the items these rights allow and leave out Downloads, Archive and
        // VSP, with export and archive viewing set to 0 above.
        for (item in listOf("Dashboard", "First responder", "Users", "Map", "Help center", "Log out")) assertTrue(item, sheet.contains(item))
        for (item in listOf("Downloads", "Archive", "VSP")) assertFalse(item, sheet.contains(item))
    }

    @Test
    fun barShowsSearchOnlyForVideoSearchAccountsAndResellerTabsByUser() {
        val activity = start()
        // Set after launch, so the bar built next reads an account that carries the video-search
        // flag.
        SessionManager.account = AccountResponse(featureFlags = listOf(AccountResponse.FeatureFlag.VideoSearch))
        val full = activity.bar().apply { setupFullNavigation(NavigationItem.Layouts::class) }
        // Search sits between Tags and More when the account has that flag.
        assertEquals(listOf("Layouts", "Tags", "Search", "More"), full.titles())

        // The demo user's email together with master-user rights gives the reseller tab set below.
        SessionManager.user = User(email = DEMO_USER_EMAIL, canEditMasterUsers = 1)
        val reseller = activity.bar().apply { setupResellerNavigation(NavigationItem.ResellerDashboard::class) }
        assertEquals(listOf("Dashboard", "Users", "More"), reseller.titles())
    }

    @Test
    fun logOutRevokesTheSessionAndReturnsToSignIn() {
        // The server is kept so the test can ask later whether the refresh token is still live
        // there.
        val cloud = Cloud.start()
        SignedIn.as_("ada@harbor.example", "ada-pass-1")
        val activity = start()
        // The start-up gate refreshes the session (a new refresh token) and goes home.
        repeat(50) { if (activity.destination() != R.id.layoutsHomeFragment) Screen.settle(200) }
        // Read after the start-up refresh, since that refresh replaces the token issued at
        // sign-in.
        val refreshToken = SessionManager.refreshToken!!
        Screen.tap(activity, "More", false)
        Screen.settle(300)

        assertNull(Screen.tap(activity, "logOutButton", false))
        Screen.settle(300)
        // The dialog's negativeButton is the one this flow taps to go ahead with log out.
        assertNull(Screen.tap(activity, "negativeButton", false))
        Screen.settle(2000)

        // Log out must end on the login screen with the access token cleared; revoking at the
        // server may still be under way.
        assertEquals(R.id.loginFragment, activity.destination())
        assertNull(SessionManager.accessToken)
        // The device is unregistered first (the refreshed session's legacy cookie: up to three tries a second apart).
        repeat(50) { if (cloud.auth.isLive(refreshToken)) Screen.settle(200) }
        assertFalse(cloud.auth.isLive(refreshToken))
    }

    @Test
    fun cameraHistoryLinkResolvesToTheHistoryBrowserAndOtherLinksAreIgnored() {
        // The camera and the time of its event, as a push writes them.
        val link = EENDeepLink.create(Uri.parse("een://demo.videocloud.example/#/camera_history/1000f0a1/20250303081500.000"))
        // The cameraId of the HistoryBrowser event is the path segment that follows
        // camera_history.
        assertEquals("1000f0a1", (link?.getNavigationEvent() as NavigationEvents.HistoryBrowser).cameraId)
        // A camera_history_status link also resolves to the history browser, taking its camera
        // from the segment after that word.
        assertEquals("c", (EENDeepLink.create(Uri.parse("https://x.videocloud.example/camera_history_status/c/t"))?.getNavigationEvent()
            as NavigationEvents.HistoryBrowser).cameraId)
        // This link parses to a deep link but yields no navigation event, while the next one does
        // not parse at all.
        assertNull(EENDeepLink.create(Uri.parse("een://app.videocloud.example/camera_history/1001a2b3"))?.getNavigationEvent())
        assertNull(EENDeepLink.create(Uri.parse("https://elsewhere.example/camera_history/b/c")))

        // Signed out, so a link the app ignores leaves it on the login screen.
        SignedIn.out()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("een://app.videocloud.example/unknown/b/c")))
        // Drains every started-activity intent until the queue returns null; none may target the
        // app's own package, so the unknown link opened nothing.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertTrue(started.none { it.component?.packageName == activity.packageName })
        assertEquals(R.id.loginFragment, activity.destination())
    }

    @Test
    fun appearanceChosenIsAppliedAtLaunch() {
        // Stores the mode through the use case; the application's onCreate then reads it back from
        // SessionManager.
        runBlocking { UpdateAppearanceModeUseCase().invoke(AppearanceMode.DARK) }
        assertEquals(AppearanceMode.DARK, SessionManager.appearanceMode)
        (RuntimeEnvironment.getApplication() as AppCoordinator).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
