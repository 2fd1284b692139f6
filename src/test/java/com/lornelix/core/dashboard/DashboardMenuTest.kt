/*
 * Tests the removals in the dashboard's ⋮ menu against the Cloud server. remove() signs out and
 * sets a superuser before opening the dashboard. It then picks the entry, confirms with Delete,
 * and waits until the screen shows the expected text. Each test then checks in server.store that
 * the offline device was deleted and an online one kept.
 */
package com.lornelix.core.dashboard

import com.lornelix.core.MainNavDirections
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.user.User
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The dashboard's ⋮ menu: each removal deletes the account's offline devices of its kind after the confirmation. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DashboardMenuTest {
    private val server = Cloud.start()

    /** Removes by the menu's [entry], then waits for the screen [shows] what it should (the message, the refreshed list). */
    private fun remove(entry: String, shows: (String) -> Boolean) {
        // The user is set after signing out and before onMain, so the dashboard opens with this
        // user's permissions.
        SignedIn.out()
        SessionManager.user = User(email = "ada@harbor.example", permissions = arrayOf("account_superuser"))
        val activity = SignedIn.onMain(server, MainNavDirections.actionToDownloadsHome())
        Screen.settle(1500)
        Screen.tap(activity, "imgCustom", false)
        Screen.settle(500)
        Screen.tap(activity, entry, false)
        Screen.settle(500)
        Screen.tap(activity, "Delete", false)
        // The wait's result is ignored; the assertion after it fails with the dump if the text
        // never appeared.
        Cloud.waitFor { shows(Screen.dump(activity)) }
        val screen = Screen.dump(activity)
        assertTrue(screen, shows(screen))
    }

    @Test
    fun removeOfflineDevicesDeletesTheOfflineCameraOnly() {
        remove("Remove offline devices") { it.contains("Removed: 1") }
        assertNull(server.store.byId("cameras", "c0000005"))
        assertNotNull(server.store.byId("cameras", "c0000001"))
    }

    @Test
    fun removeOfflineBridgesDeletesTheOfflineBridgeOnly() {
        // "Removed: 1" alone is not enough here; Yard bridge must also be gone from the refreshed
        // list.
        remove("Remove offline bridges") { it.contains("Removed: 1") && !it.contains("Yard bridge") }
        assertNull(server.store.byId("bridges", "1000a003"))
        assertNotNull(server.store.byId("bridges", "1000a001"))
    }
}
