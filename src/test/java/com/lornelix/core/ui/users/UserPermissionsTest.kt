/*
 * Opens a user from the users list and changes them through their detail screen. The tests cover
 * granting a permission within a group, deleting the user, and turning their login off and on.
 * Each test checks the users record in the store and what the screens show afterwards.
 * openPermissions goes to the list, opens the named user and then taps one row of their detail
 * screen.
 */
package com.lornelix.core.ui.users

import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class UserPermissionsTest {
    private val server = Cloud.start()

    /**
     * The tap results are not checked here, so a wrong label only shows up in the caller's later
     * checks.
     */
    private fun openPermissions(name: String, row: String): MainActivity {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToSettingsFive())
        Screen.tap(activity, name, false)
        Screen.settle(1500)
        Screen.tap(activity, row, false)
        Screen.settle(1500)
        return activity
    }

    @Test
    fun grantsAPermissionOfAGroup() {
        val activity = openPermissions("Chloe Varga", "1 permission")
        // Video_value opens the Video group's permissions, where Download video is ticked.
        Screen.tap(activity, "Video_value", false)
        Screen.settle(1500)
        Screen.tap(activity, "Download video", false)
        Screen.tap(activity, "Save", false)
        Screen.settle(1500)
        val permissions = server.store.byId("users", "ca0e1a04")["permissions"].asJsonObject
        // The stored permissions gain downloadVideo set to true.
        assertTrue(permissions.toString(), permissions["downloadVideo"].asBoolean)
        val screen = Screen.dump(activity)
        // The Video group's count goes from one permission to two.
        assertTrue(screen, screen.contains("\"2 permissions\" desc=\"Video_value\""))
    }

    @Test
    fun deletesAUser() {
        // Delete user opens a confirmation, which DELETE accepts.
        val activity = openPermissions("Chloe Varga", "Delete user")
        Screen.tap(activity, "DELETE", false)
        Screen.settle(1500)
        assertTrue(server.store.all("users").none { it["id"].asString == "ca0e1a04" })
        val screen = Screen.dump(activity)
        // The list still shows the other user but no longer the deleted one.
        assertTrue(screen, screen.contains("Ben Okafor") && !screen.contains("Chloe Varga"))
    }

    @Test
    fun disablesAUsersLoginAndLeavesTheirRoles() {
        // Tapping the Login disabled row on opening turns the login off, which is stored as
        // loginStatus blocked.
        val activity = openPermissions("Ben Okafor", "Login disabled")
        val ben = server.store.byId("users", "ca0e1a02")
        assertEquals("blocked", ben["status"].asJsonObject["loginStatus"].asString)
        Screen.back(activity)
        Screen.settle(1500)
        // After going back, the list marks the user as Blocked.
        assertTrue(Screen.dump(activity), Screen.dump(activity).contains("\" • Blocked\""))
        Screen.tap(activity, "Ben Okafor", false)
        Screen.settle(1500)
        // The user keeps their single role while blocked.
        assertTrue(Screen.dump(activity), Screen.dump(activity).contains("\"1 role\" desc=\"roles_value\""))
        // A second tap on the same row sets the login back to active.
        Screen.tap(activity, "Login disabled", false)
        Screen.settle(1500)
        assertEquals("active", ben["status"].asJsonObject["loginStatus"].asString)

        // Switching back to permissions leaves the login as it was.
        Screen.tap(activity, "1 role", false)
        Screen.settle(1500)
        // switchBackButton asks to switch the user from roles back to permissions, and
        // negativeButton answers the dialog that follows.
        Screen.tap(activity, "switchBackButton", false)
        Screen.settle(500)
        assertNull(Screen.tap(activity, "negativeButton", false))
        Screen.settle(1500)
        // The user now has one permission instead of the role, and loginStatus is still active.
        assertTrue(Screen.dump(activity), Screen.dump(activity).contains("\"1 permission\" desc=\"permissions_value\""))
        assertEquals("active", ben["status"].asJsonObject["loginStatus"].asString)
    }
}
