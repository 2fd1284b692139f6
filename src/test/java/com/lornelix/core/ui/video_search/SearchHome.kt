package com.lornelix.core.ui.video_search

import android.app.Activity
import android.view.ViewGroup
import com.google.gson.Gson
import com.lornelix.core.MainActivity
import com.lornelix.core.component.navigation.EenBottomNavigation
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.use_case.api.users.GetSessionUserUseCase
import com.lornelix.start.Screen
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

private var searchHome: ActivityController<MainActivity>? = null

/**
 * Ada (video search flag) on the seed's day, on the bar's Search: the clock is fixed to 2026-12-13 (leaveSearchHome(),
 * the caller's @After, sets it back), the session holds the user with permissions and the account with its feature flags, as login
 * leaves them.
 */
internal fun openSearchHome(): Activity {
    DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-13T12:00:00Z").millis)
    val cloud = Cloud.start()
    val activity = Robolectric.buildActivity(MainActivity::class.java).also { searchHome = it }.setup().get()
    Screen.settle(300)
    SignedIn.asUser(cloud)
    SessionManager.userV3 = runBlocking { GetSessionUserUseCase().getSessionUser() }
    SessionManager.account = OkHttpClient().newCall(Request.Builder()
        .url("https://${cloud.apiHost()}/g/account?id=${SessionManager.userV3!!.accountId}")
        .header("Authorization", "Bearer ${SessionManager.accessToken}").build())
        .execute().use { Gson().fromJson(it.body!!.string(), AccountResponse::class.java) }
    EenBottomNavigation(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
        .setupFullNavigation(NavigationItem.Layouts::class)
    assertNull(Screen.tap(activity, "Search", false))
    Screen.settle(2000)
    return activity
}

/**
 * The caller's @After: the real clock again, and the activity destroyed, so that its device socket does not
 * reconnect to the next test's server when that test stops this one.
 */
internal fun leaveSearchHome() {
    DateTimeUtils.setCurrentMillisSystem()
    searchHome?.destroy()
}
