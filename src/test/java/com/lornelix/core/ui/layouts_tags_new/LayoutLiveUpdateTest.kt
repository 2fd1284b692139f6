/*
 * Opens the Perimeter layout in the app, then renames it with a direct PATCH to the server from a
 * separate OkHttp client. The test checks that the open screen shows the new name without any
 * action in the app.
 */
package com.lornelix.core.ui.layouts_tags_new

import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.user.User
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LayoutLiveUpdateTest {
    private val server = Cloud.start()

    @Test
    fun aLayoutRenamedByAnotherClientShowsOnTheOpenHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        // Replaces the legacy user with one that has an account id and brand subdomain set, before
        // the layouts screens open.
        SessionManager.user = User(email = "ada@harbor.example", activeAccountId = "00042001", brandSubdomain = "login")
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.navigate(MainNavDirections.actionToLayoutsNavGraph())
        Screen.settle(3000)
        Screen.tap(activity, "Perimeter", false)
        Screen.settle(3000)
        val body = """{"name":"Fence line"}""".toRequestBody("application/json".toMediaType())
        // Uses the signed-in session's bearer token, so the change comes from the same user but
        // not through the app.
        OkHttpClient().newCall(Request.Builder().url("https://${server.apiHost()}/api/v3.0/layouts/a1a70001-0000-4000-8000-000000000001")
            .header("Authorization", "Bearer ${SessionManager.accessToken}").patch(body).build()).execute().close()
        // Gives the app time to learn of the change and redraw; the dump must hold the new name
        // and no longer the old one.
        Screen.settle(3000)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Fence line") && !screen.contains("Perimeter"))
    }
}
