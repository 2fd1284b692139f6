package com.lornelix.core.testing

import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.lornelix.core.MainActivity
import com.lornelix.core.R
import com.google.gson.JsonParser
import com.lornelix.core.api.login.TokenRepository
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.users.User
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import com.lornelix.start.Screen
import stub.server.StubServer

/**
 * A signed-in session without the login screens: a password grant at the stand-in, then the
 * SessionManager fields the login flow sets (tokens, API host, the v3 user).
 */
object SignedIn {
    fun asUser(server: StubServer, email: String = "ada@harbor.example", password: String = "ada-pass-1") {
        val http = OkHttpClient()
        val form = FormBody.Builder().add("grant_type", "password").add("client_id", "YOUR_CLIENT_ID")
            .add("username", email).add("password", password).build()
        val token = http.newCall(Request.Builder().url("https://auth.vms-cloud.example/oauth2/token").post(form).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        SessionManager.accessToken = token["access_token"].asString
        SessionManager.refreshToken = token["refresh_token"].asString
        SessionManager.host = server.apiHost()
        SessionManager.userV3 = http.newCall(Request.Builder().url("https://${server.apiHost()}/api/v3.0/users/self?include=permissions")
            .header("Authorization", "Bearer ${SessionManager.accessToken}").build())
            .execute().use { Gson().fromJson(it.body!!.string(), User::class.java) }
        SessionManager.isLoggedIn = true
    }

    /** MainActivity signed in as [email], on the destination [directions] lead to through the app's own graph. */
    fun onMain(server: StubServer, directions: NavDirections, email: String = "ada@harbor.example", password: String = "ada-pass-1"): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
        // the start-up gate first leaves for sign-in, or (signed in already) for home once the session is refreshed
        repeat(50) { if (nav.currentDestination?.id == R.id.welcomeFragment) Screen.settle(200) }
        asUser(server, email, password)
        nav.navigate(directions)
        Screen.settle(1500)
        return activity
    }

    /** The same through the app's own token repository, with the legacy user kept too. */
    fun as_(email: String, password: String, user: com.lornelix.core.model.user.User = com.lornelix.core.model.user.User(email = email)) {
        val token = TokenRepository().requestToken(email, password).blockingGet()
        SessionManager.accessToken = token.accessToken
        SessionManager.refreshToken = token.refreshToken
        SessionManager.user = user
        SessionManager.isLoggedIn = true
    }

    /** No session: what a first start sees (the session object outlives one test in the same sandbox). */
    fun out() = SessionManager.run { accessToken = null; user = null; refreshToken = null; host = null; cookies = null; isLoggedIn = false; fcmToken = null }
}
