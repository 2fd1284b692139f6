/*
 * Covers the reseller dashboard for a reseller admin: listing and searching managed accounts,
 * creating and deleting them, switching into one and back, and the business portal and help center
 * pages. asRita sets up the session each test starts from; open then starts MainActivity and
 * navigates to a destination id, and fragment returns the destination currently shown. Tests check
 * both the dumped screen and the server's store. Some call view models and use cases directly and
 * wait on their jobs with finish, which keeps settling the UI between completion checks.
 */
package com.lornelix.core.ui.reseller_dashboard

import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.MainActivity
import com.lornelix.core.R
import com.lornelix.core.api.AccountRepository
import com.lornelix.core.api.login.TokenRepository
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Cookies
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.business_portal.BusinessPortalFragment
import com.lornelix.core.ui.help_center.HelpCenterFragment
import com.lornelix.core.ui.more.view_model.MoreDialogViewModel
import com.lornelix.core.ui.reseller_dashboard.viewmodel.ResellerDashboardViewModel
import com.lornelix.core.use_case.api.accounts.DeleteAccountUseCase
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.Result3
import com.lornelix.start.Browser
import com.lornelix.start.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Config

/** The reseller jobs as Rita (admin of the reseller account 00077001) meets them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi") // a phone's screen: the new account's row fits under the others
@ConscryptMode(ConscryptMode.Mode.OFF)
class ResellerTest {
    private val server = Cloud.start()

    /** Runs the main looper until a view model's job (which resumes on the main thread) is done. */
    private fun finish(job: kotlinx.coroutines.Job) {
        // The job resumes on the main thread, so it can only finish while the looper is being run;
        // each pass settles 20 and checks again.
        while (!job.isCompleted) Screen.settle(20)
    }

    /** Signed in as the login flow leaves it: v3 token and user, legacy cookie and legacy user. */
    private fun asRita() {
        SignedIn.asUser(server, "rita@reseller.example", "rita-pass-1")
        // blockingGet waits for each call, so the legacy cookie is saved before the legacy user is
        // fetched, and both run after the v3 sign-in.
        Cookies.saveCookiesFromNetworkResponse(TokenRepository().getOldCookieCall().blockingGet())
        SessionManager.user = AccountRepository(CoreHolder.holder.networkManager).fetchCurrentUser().blockingGet()
    }

    private fun open(action: Int): MainActivity {
        asRita()
        // The activity is built only after the session is in place, so it starts signed in.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.navigate(action)
        Screen.settle(1500)
        return activity
    }

    /**
     * The primary navigation fragment of the nav host's child manager is the fragment of the
     * current destination.
     */
    private fun MainActivity.fragment() =
        (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun dashboardListsTheManagedAccountsAndFiltersThem() {
        val activity = open(R.id.action_open_tab3)
        val all = Screen.dump(activity)
        assertTrue(all.contains("Alder Clinic") && all.contains("Birch Depot"))
        // The reseller's own account is not among the managed accounts listed.
        assertFalse(all.contains("Beacon Resellers"))

        assertNull(Screen.type(activity, "searchBar", "birch"))
        Screen.settle(300)
        val filtered = Screen.dump(activity)
        assertTrue(filtered.contains("Birch Depot"))
        assertFalse(filtered.contains("Alder Clinic"))
    }

    @Test
    fun createdAccountBelongsToTheResellerAndIsListed() {
        val activity = open(R.id.action_open_tab3)
        assertNull(Screen.tap(activity, "imgCustom", false))
        Screen.settle(300)
        assertNull(Screen.type(activity, "create_account_name", "Cedar Hall"))
        assertNull(Screen.tap(activity, "Create account", false))
        Screen.settle(1500)

        // The new account must be stored under the reseller's id, with the signed-in user's e-mail
        // as its contact.
        val created = server.store.by("accounts", "name", "Cedar Hall")
        assertEquals("00077001", created.get("resellerId").asString)
        assertEquals("rita@reseller.example", created.get("contactEmail").asString)
        val listed = Screen.dump(activity)
        assertTrue(listed, listed.contains("Cedar Hall"))
    }

    /** A finger at the middle of the view [what] names, where the screen draws it. */
    private fun MainActivity.touchAt(what: String) {
        // The predicate accepts any view with that name; !! fails the test if none is found.
        val v = Screen.find(this, what, { true }, { false })!!.view()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val d = resources.displayMetrics.density
        // getLocationInWindow gives pixels and Screen.touch takes dp, so the centre is divided by
        // density; at xhdpi (density 2), a view at x=100 px that is 200 px wide is touched at
        // (100+100)/2 = 100 dp.
        assertNull(Screen.touch(this, (at[0] + v.width / 2) / d, (at[1] + v.height / 2) / d))
    }

    @Test
    fun deletingAnEmptyAccountFromItsMenuRemovesIt() {
        val activity = open(R.id.action_open_tab3)
        // Filtering first leaves the Birch Depot row alone, so the "more" button touched is that
        // row's.
        assertNull(Screen.type(activity, "searchBar", "birch"))
        Screen.settle(300)
        activity.touchAt("more")
        Screen.settle(300)
        assertNull(Screen.tap(activity, "Delete", false))
        Screen.settle(300)
        // In this dialog the negativeButton is the one that goes on with the deletion, since the
        // account is gone afterwards.
        assertNull(Screen.tap(activity, "negativeButton", false))
        Screen.settle(1500)

        assertNull(server.store.byId("accounts", "00077102"))
        assertFalse(Screen.dump(activity).contains("Birch Depot"))
    }

    @Test
    fun anAccountWithUsersIsNotDeleted() = runBlocking {
        asRita()
        // The use case is called directly, without any screen; it must return Failure and the
        // server must keep the account.
        val result = DeleteAccountUseCase()("00077101")
        assertTrue(result is Result3.Failure)
        assertNotNull(server.store.byId("accounts", "00077101"))
    }

    @Test
    fun switchingIntoAnAccountAndBackFromMore() {
        asRita()
        // switchAccount returns a Job; once it is done, both the session user and the session
        // account point at the managed account, and More sees the session as entered from the
        // master account.
        finish(ResellerDashboardViewModel().switchAccount("00077101"))
        assertEquals("00077101", SessionManager.user?.activeAccountId)
        assertEquals("00077101", SessionManager.accountSession.account?.id)
        assertTrue(MoreDialogViewModel().isFromMasterAccount())

        // Switching back through More restores the reseller's own account, whose isMaster is 1.
        finish(MoreDialogViewModel().switchAccount())
        assertEquals("00077001", SessionManager.user?.activeAccountId)
        assertEquals(1, SessionManager.user?.isMaster)
    }

    /** The screen once the content viewer's page has loaded as the start loads it: fetched with the cookies the app set for it. */
    private fun MainActivity.withPage(): String {
        // The page is fetched through Browser.loadInApp for the activity's windows, then settled
        // before the screen is dumped.
        Browser.loadInApp(Screen.windows(this))
        Screen.settle(300)
        return Screen.dump(this)
    }

    @Test
    fun businessPortalShowsItsPageWithTheSessionsCookies() {
        val activity = open(R.id.action_open_tab3)
        assertNull(Screen.tap(activity, "Business portal", false))
        Screen.settle(1000)
        assertTrue(activity.fragment() is BusinessPortalFragment)
        // The WebView shadow records the URL the fragment loaded; it must begin with the portal's
        // prefix, with any language after lang=.
        val url = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, url.startsWith("https://businessportal.example/#/?iframeSource=eeViewer&lang="))
        val screen = activity.withPage()
        // The loaded page must show its heading and the signed-in user's name.
        assertTrue(screen, screen.contains("h1 \"Business portal\"") && screen.contains("p \"Signed in as Rita Moreau\""))
    }

    @Test
    fun helpCenterShowsItsPageWithTheSessionsCookiesAfterTheBusinessPortal() {
        val activity = open(R.id.action_open_tab3)
        assertNull(Screen.tap(activity, "Business portal", false))
        Screen.settle(1000)
        // The portal page is loaded first, so the help center is checked after the portal has
        // already used the session's cookies.
        activity.withPage()
        assertNull(Screen.tap(activity, "More", false))
        Screen.settle(500)
        assertNull(Screen.tap(activity, "Help center", false))
        Screen.settle(1000)
        assertTrue(activity.fragment() is HelpCenterFragment)
        // The help center must load exactly HELP_CENTER_URL.
        assertEquals(HelpCenterFragment.HELP_CENTER_URL, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        val screen = activity.withPage()
        assertTrue(screen, screen.contains("h1 \"Help center\"") && screen.contains("p \"Signed in as Rita Moreau\""))
    }
}
