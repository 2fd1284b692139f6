/*
 * Drives the users screens under Robolectric against the server `Cloud.start()` returns, and
 * checks two things: the text `Screen.dump` gives of the views, and the records in that server's
 * store. Each test signs in through `openUsers` or `asRita`, then moves through the screens by
 * tapping and typing visible text or view ids, with `Screen.settle` between steps so loads and
 * navigation finish first. Some tests edit the store before opening the screen, so the first fetch
 * already returns the changed records.
 */
package com.lornelix.core.ui.users

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.api.AccountRepository
import com.lornelix.core.api.login.TokenRepository
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Cookies
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.util.CoreHolder
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * `ConscryptMode` OFF tells Robolectric not to install Conscrypt as the security provider, so
 * connections use the JVM's own.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class UsersTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test calls `Cloud.start()` again
     * and gets its own store to edit.
     */
    private val server = Cloud.start()

    private fun openUsers(): MainActivity {
        // Signs in on the main activity, then follows the settings action that these tests expect
        // to land on the users list.
        val activity = SignedIn.onMain(server, MainNavDirections.actionToSettingsFive())
        return activity
    }

    @Test
    fun listsAndSearchesUsers() {
        val activity = openUsers()
        var screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Ben Okafor") && screen.contains("Chloe Varga"))
        // The last argument is false in every tap here; the search field only appears after this
        // icon is tapped.
        Screen.tap(activity, "imgSearch", false)
        // The lower-case fragment matches one listed last name, so the list must filter by a
        // case-insensitive substring.
        Screen.type(activity, "Search users", "varg")
        Screen.settle(1500)
        screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Chloe Varga"))
        assertFalse(screen, screen.contains("Ben Okafor"))
    }

    @Test
    fun aUserWithoutALastOrFirstNameIsListedByTheNameTheyHave() {
        // Both removals happen before the screen opens, so the first fetch returns one user with
        // no last name and one with no first name.
        server.store.byId("users", "ca0e1a04").remove("lastName")
        server.store.byId("users", "ca0e1a05").remove("firstName")
        val activity = openUsers()
        val screen = Screen.dump(activity)
        // The dump quotes each view's whole text, so a row reading exactly the one name it has
        // matches, while "Chloe null" would not.
        assertTrue(screen, screen.contains("\"Chloe\"") && screen.contains("\"Sato\""))
        assertFalse(screen, screen.contains("null"))
    }

    @Test
    fun sortsByTheNameAPickInTheSortPopupReads() {
        val activity = openUsers()
        // The tests treat a null result from `Screen.tap` as a tap that found its target;
        // otherwise `assertNull` fails showing what came back.
        assertNull(Screen.tap(activity, "imgSort", false))
        Screen.settle(500)
        val popup = Screen.dump(activity)
        assertTrue(popup, listOf("First name (A–Z)", "First name (Z–A)", "Last name (A–Z)", "Last name (Z–A)").all { popup.contains("\"$it\"") })
        assertNull(Screen.tap(activity, "Last name (Z–A)", false))
        Screen.settle(1500)
        val screen = Screen.dump(activity)
        // With last names starting V, O and L, a Z–A sort puts them in that order, so their
        // positions in the dump must rise in the same order.
        assertTrue(screen, screen.indexOf("Chloe Varga") < screen.indexOf("Ben Okafor") && screen.indexOf("Ben Okafor") < screen.indexOf("Ada Lindqvist"))
    }

    @Test
    fun listsTheUsersPastTheFirstPage() {
        // 25 users: the page of 20 and then the 5 after it.
        repeat(20) { i -> server.store.add("users", server.store.byId("users", "ca0e1a04").deepCopy().apply {
            // `deepCopy` leaves the seeded record unchanged, and "%02d" gives ids ending 00 to 19,
            // so all 20 copies are distinct.
            addProperty("id", "ca0e1b%02d".format(i)); addProperty("email", "spare$i@harbor.example") }) }
        val activity = openUsers()
        // A longer wait than elsewhere, so the page after the first can load too.
        Screen.settle(3000)
        // `RecyclerView` only creates views for the rows on screen, so the count is read from the
        // adapter of the fragment now shown, not from the dump.
        val page = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        // 25 holds only if the second page is appended once: a lost page gives 20 and a repeated
        // one more than 25.
        assertEquals(25, page.requireView().findViewById<RecyclerView>(R.id.users).adapter!!.itemCount)
    }

    @Test
    fun opensUserDetails() {
        val activity = openUsers()
        Screen.tap(activity, "Chloe Varga", false)
        Screen.settle(1500)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("userDetailsFragment") && screen.contains("No cameras"))
    }

    @Test
    fun assignsARole() {
        val activity = openUsers()
        Screen.tap(activity, "Ben Okafor", false)
        Screen.settle(1500)
        // The "1 role" summary row opens the role picker with the user's current role already set.
        Screen.tap(activity, "1 role", false)
        Screen.settle(1500)
        Screen.tap(activity, "Installer", false)
        Screen.tap(activity, "Save", false)
        Screen.settle(1500)
        assertTrue(Screen.dump(activity).contains("All roles"))
        val roles = server.store.all("roleAssignments").filter { it["userId"].asString == "ca0e1a02" }.map { it["roleId"].asString }
        // Two ids mean the picked role was added to the one already held rather than replacing it;
        // sorting makes the check independent of store order.
        assertEquals(listOf("r0le0001", "r0le0002"), roles.sorted())
    }

    @Test
    fun setsAccessPeriod() {
        val activity = openUsers()
        Screen.tap(activity, "Chloe Varga", false)
        Screen.settle(1500)
        // "Always" is the current period's summary row; tapping it opens the choice of periods.
        Screen.tap(activity, "Always", false)
        Screen.settle(1000)
        Screen.tap(activity, "Work hours", false)
        Screen.tap(activity, "Save", false)
        Screen.settle(1500)
        val schedule = server.store.byId("users", "ca0e1a04")["loginDetails"].asJsonObject["loginSchedule"].asJsonObject
        assertEquals("17:00", schedule["monday"].asJsonArray[0].asJsonObject["end"].asString)
        // Work hours leave Sunday as an empty array rather than removing the key, so `size()` is 0
        // and not a missing-member error.
        assertEquals(0, schedule["sunday"].asJsonArray.size())
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("\"Work hours\" desc=\"access_period_value\""))
    }

    @Test
    fun keepsACustomEndTimeTurnedOnTheWheels() {
        val activity = openUsers()
        Screen.tap(activity, "Chloe Varga", false)
        Screen.settle(1500)
        Screen.tap(activity, "Always", false)
        Screen.settle(1000)
        Screen.tap(activity, "Custom hours", false)
        Screen.settle(500)
        Screen.tap(activity, "pickerCustomHourEnd", false)
        Screen.settle(500)
        // The wheels are set to hour 17 and minute 45, which must be saved as "17:45", not as the
        // Work-hours end of "17:00".
        assertNull(Screen.slide(activity, "hourPicker", 17f))
        assertNull(Screen.slide(activity, "minutePicker", 45f))
        Screen.tap(activity, "Ok", false)
        Screen.settle(500)
        Screen.tap(activity, "Save", false)
        Screen.settle(1500)
        val schedule = server.store.byId("users", "ca0e1a04")["loginDetails"].asJsonObject["loginSchedule"].asJsonObject
        assertEquals("17:45", schedule["monday"].asJsonArray[0].asJsonObject["end"].asString)
    }

    @Test
    fun grantsACamera() {
        val activity = openUsers()
        Screen.tap(activity, "Chloe Varga", false)
        Screen.settle(1500)
        Screen.tap(activity, "No cameras", false)
        Screen.settle(1500)
        Screen.tap(activity, "Loading Dock", false)
        Screen.tap(activity, "Save", false)
        Screen.settle(1500)
        val grants = server.store.all("resourceGrants").filter { it["userId"].asString == "ca0e1a04" }
        // Exactly one grant, for the camera picked, is stored for this user.
        assertEquals(listOf("1000f0a1"), grants.map { it["resourceId"].asString })
    }

    @Test
    fun listsTheCamerasToGrantPastTheFirstPage() {
        // 37 cameras: the page of 30 and then the 7 after it, each once.
        repeat(30) { i -> server.store.add("cameras", server.store.byId("cameras", "c0000001").deepCopy().apply {
            // 30 copies plus the 7 seeded cameras make 37, which is 30 on the first page and 7 on
            // the next.
            addProperty("id", "c00001%02d".format(i)); addProperty("name", "Dock spare $i") }) }
        val activity = openUsers()
        Screen.tap(activity, "Chloe Varga", false)
        Screen.settle(1500)
        Screen.tap(activity, "No cameras", false)
        Screen.settle(3000)
        val page = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        // 37 only if the second page is appended once, with no duplicates and none left out.
        assertEquals(37, page.requireView().findViewById<RecyclerView>(R.id.content).adapter!!.itemCount)
    }

    /** Rita, the reseller master, on the reseller dashboard as her sign-in leaves her (v3 and legacy session). */
    private fun asRita(): MainActivity {
        // The activity is built before anything is signed in, so its nav host exists for the
        // navigation below.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SignedIn.asUser(server, "rita@reseller.example", "rita-pass-1")
        // `blockingGet` waits for the call, so the cookies from its response are saved before the
        // user is fetched.
        Cookies.saveCookiesFromNetworkResponse(TokenRepository().getOldCookieCall().blockingGet())
        // The current user is stored in the session before navigating, so the tab opens with it
        // already set.
        SessionManager.user = AccountRepository(CoreHolder.holder.networkManager).fetchCurrentUser().blockingGet()
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.navigate(R.id.action_open_tab3)
        Screen.settle(1500)
        // On the reseller dashboard, this opens the users list that the two tests below start
        // from.
        assertNull(Screen.tap(activity, "Users", false))
        Screen.settle(1500)
        return activity
    }

    @Test
    fun aResellerMasterGrantsAUserAccounts() {
        val activity = asRita()
        assertNull(Screen.tap(activity, "Remy Castell", false))
        Screen.settle(1500)
        var screen = Screen.dump(activity)
        // None of these three labels may appear on this user's details.
        assertFalse(screen, screen.contains("Cameras") || screen.contains("Layouts") || screen.contains("Locations"))
        assertNull(Screen.tap(activity, "No accounts", false))
        Screen.settle(1500)
        assertNull(Screen.tap(activity, "Alder Clinic", false))
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(1500)
        screen = Screen.dump(activity)
        // After Save, the accounts row shows the count of accounts granted.
        assertTrue(screen, screen.contains("\"1 account\" desc=\"accounts_value\""))
        val grants = server.store.all("resourceGrants").filter { it["userId"].asString == "ca0e7a04" }
        // The grant is stored with resource type account, which is why both type and id are
        // compared.
        assertEquals(listOf("account" to "00077101"), grants.map { it["resourceType"].asString to it["resourceId"].asString })
    }

    @Test
    fun anAdministratorsGrantsAreExplainedInsteadOfPicked() {
        val activity = asRita()
        Screen.tap(activity, "Rosa Quist", false)
        Screen.settle(1500)
        // For an administrator the accounts row reads "All accounts"; tapping it shows a message
        // instead of a list to pick from.
        assertNull(Screen.tap(activity, "All accounts", false))
        Screen.settle(1000)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("An administrator has access to all accounts."))
    }
}
