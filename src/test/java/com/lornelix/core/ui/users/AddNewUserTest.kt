package com.lornelix.core.ui.users

import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AddNewUserTest {
    private val server = Cloud.start()

    /** Users list → its add button → the new-user form, filled in and saved. */
    private fun addUser(email: String): MainActivity {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToSettingsFive())
        Screen.tap(activity, "imgCustom", false)
        Screen.settle(1000)
        Screen.type(activity, "First name", "Dana")
        Screen.type(activity, "Last name", "Reyes")
        Screen.type(activity, "E-mail", email)
        Screen.tap(activity, "Save", false)
        Screen.settle(2000)
        return activity
    }

    @Test
    fun createsAUser() {
        val activity = addUser("dana@harbor.example")
        val made = server.store.all("users").filter { it["email"]?.asString == "dana@harbor.example" }
        assertEquals("Reyes", made.single()["lastName"].asString)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Dana Reyes"))
    }

    @Test
    fun invalidEmailShowsTheError() {
        val activity = addUser("dana.harbor")
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Enter a valid e-mail address"))
        assertTrue(server.store.all("users").none { it["firstName"]?.asString == "Dana" })
    }
}
