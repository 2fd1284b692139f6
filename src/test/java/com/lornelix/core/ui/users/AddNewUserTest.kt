/*
 * Adds users both through the new-user form and through AddUserUseCase directly, checking the
 * users records in the store. The form tests cover a successful add, a rejected e-mail address,
 * and a resource that is picked and then unpicked on the form. The last test builds use cases with
 * a failing network or a missing role. It shows that a step failing after the user already exists
 * still makes the add return a failure.
 */
package com.lornelix.core.ui.users

import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.resource.ResourceGrantApi
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.use_case.api.users.resource.UpdateResourceGrantsUseCase
import com.lornelix.core.use_case.users.AddUserUseCase
import com.lornelix.core.use_case.users.UpdateUserAccessPeriodUseCase
import com.lornelix.core.util.Result3
import com.lornelix.start.Screen
import java.io.IOException
import kotlinx.coroutines.runBlocking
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
        // ?. skips records that have no email field, and single() below fails unless exactly one
        // user matches.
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
        // After the rejected address, no user named Dana was stored.
        assertTrue(server.store.all("users").none { it["firstName"]?.asString == "Dana" })
    }

    @Test
    fun aResourcePickedAndUnpickedAgainLeavesNone() {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToSettingsFive())
        Screen.tap(activity, "imgCustom", false)
        Screen.settle(1000)
        for ((kind, item) in listOf("camera" to "Loading Dock", "layout" to "Perimeter")) {
            // The first pass picks the item from the empty row, which then reads 1 camera or 1
            // layout. The second pass opens that row and taps the same item to unpick it, so the
            // row reads No cameras or No layouts again.
            for (row in listOf("No ${kind}s", "1 $kind")) {
                Screen.tap(activity, row, false)
                Screen.settle(1500)
                Screen.tap(activity, item, false)
                Screen.tap(activity, "Save", false)
                Screen.settle(1500)
            }
        }
        val screen = Screen.dump(activity)
        // Each row's value is matched along with its desc, kind_row_value.
        for (kind in listOf("camera", "layout")) assertTrue(screen, screen.contains("\"No ${kind}s\" desc=\"${kind}_row_value\""))
    }

    /** Grants, roles and access period follow the user's creation: one that fails (offline; a role removed meanwhile) fails the add. */
    @Test
    fun aStepFailingAfterTheUserIsMadeIsAFailure() = runBlocking {
        // The use cases below run as the signed-in user without any screen.
        SignedIn.asUser(server)
        // Every request made through this client fails with IOException before it reaches the
        // server.
        val offline = ApiClient.newRetrofit { addInterceptor { throw IOException("offline") } }
        val camera = listOf(ResourceGrantChange("1000f0a1", true))
        // The role is removed before Eli's add, so granting it cannot succeed.
        server.store.remove("roles", "r0le0002")
        // Dana's camera grant goes through the offline grants API, Eli asks for the removed role,
        // and Fay's access period goes through the offline users API; each add creates the user
        // first.
        val results = listOf(
            AddUserUseCase(updateResourceGrants = UpdateResourceGrantsUseCase(offline.create(ResourceGrantApi::class.java)))
                ("Dana", "Reyes", "dana@harbor.example", null, null, camera, emptyList(), emptyList(), emptyList(), emptyList()),
            AddUserUseCase()("Eli", "Reyes", "eli@harbor.example", null, null, emptyList(), emptyList(), emptyList(), emptyList(),
                listOf(ResourceGrantChange("r0le0002", true))),
            AddUserUseCase(updateUserAccessPeriod = UpdateUserAccessPeriodUseCase(offline.create(UsersApi::class.java)))
                ("Fay", "Reyes", "fay@harbor.example", null, null, emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
        )
        // All three results must be failures, and the list is printed if any is not.
        assertTrue(results.toString(), results.all { it is Result3.Failure })
    }
}
