package com.lornelix.core.ui.video_search

import android.view.ViewGroup
import com.lornelix.core.MainActivity
import com.google.gson.Gson
import com.lornelix.core.model.account.AccountResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import com.lornelix.core.component.navigation.EenBottomNavigation
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.use_case.api.users.GetSessionUserUseCase
import com.lornelix.start.Screen
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VideoSearchKeyImagesTest {
    @After
    fun realClock() = DateTimeUtils.setCurrentMillisSystem()

    /** On the Search home, a tap on a hit's thumbnail opens the camera's key images with the hit's tags. */
    @Test
    fun thumbnailOpensKeyImages() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-13T12:00:00Z").millis)
        val cloud = Cloud.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(300)
        SignedIn.asUser(cloud)
        SessionManager.userV3 = runBlocking { GetSessionUserUseCase().getSessionUser() } // with permissions, as login does
        SessionManager.account = OkHttpClient().newCall(Request.Builder() // the account (feature flags), as login fetches it
            .url("https://${cloud.apiHost()}/g/account?id=${SessionManager.userV3!!.accountId}")
            .header("Authorization", "Bearer ${SessionManager.accessToken}").build())
            .execute().use { Gson().fromJson(it.body!!.string(), AccountResponse::class.java) }
        EenBottomNavigation(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
            .setupFullNavigation(NavigationItem.Layouts::class)
        assertNull(Screen.tap(activity, "Search", false))
        Screen.settle(2000)
        assertNull(Screen.tap(activity, "preview", false))
        Screen.settle(3000)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("videoSearchKeyImagesBottomSheetDialogFragment"))
        assertTrue(screen, screen.contains("Woman With Blue Umbrella"))
    }
}
