/*
 * Drives the notification history screen end to end against a server that Cloud.start() creates
 * for each test instance, and reads the server's store back to check read flags. Most tests sign
 * in and open the list through openHistory, tap and dump the screen through Screen, and call
 * Screen.settle after each action before asserting on the dumped text. The push tests build
 * MyFirebaseMessagingService directly, feed it a RemoteMessage, and then start MainActivity with
 * the posted notification's content intent or follow the HistoryBrowserActivity intent it leads
 * to. The last test calls the notification repository as a second user and expects the server to
 * refuse another user's notification.
 */
package com.lornelix.core.ui.notification_history

import android.app.NotificationManager
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.user.User
import com.lornelix.core.testing.Cloud
import com.lornelix.core.ui.history_browser.HistoryBrowserActivity
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.util.notifications.MyFirebaseMessagingService
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NotificationHistoryTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts from a freshly
     * started server and store.
     */
    private val server = Cloud.start()

    private fun openHistory() = SignedIn.onMain(server, MainNavDirections.notifications())

    /**
     * Reads the stored read flag of one notification by id, so tests can check what the app sent
     * to the server rather than what it shows.
     */
    private fun read(id: String) = server.store.byId("notifications", id)["read"].asBoolean

    @Test
    fun listsTheUsersNotificationsByCategoryAndType() {
        val activity = openHistory()
        var screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Gate North went offline") && screen.contains("Tampering at Loading Dock"))
        // This seeded notification belongs to another user, so its absence shows the list holds
        // only the signed-in user's notifications.
        assertFalse("another user's notification", screen.contains("Motion detected at Gate North"))
        // Picking the Health category must keep the offline notice and hide both Loading Dock
        // entries.
        Screen.tap(activity, "Health", false)
        Screen.settle(1500)
        screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Gate North went offline"))
        assertFalse(screen, screen.contains("Loading Dock"))
        Screen.tap(activity, "All", false)
        Screen.settle(1500)
        Screen.tap(activity, "Motion detected at Loading Dock", true)
        Screen.settle(1500)
        screen = Screen.dump(activity)
        // Tapping an entry applies its type as a filter, shown as the "✕ motion" label, which
        // hides the other types such as Tampering.
        assertTrue(screen, screen.contains("✕ motion"))
        assertFalse(screen, screen.contains("Tampering"))
    }

    @Test
    fun moreOpensTheList() {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToLayoutsNavGraph())
        // Opens More, then Notifications, settling after each; assertNull fails the test if either
        // tap returns anything.
        for (item in listOf("More", "Notifications")) { assertNull(Screen.tap(activity, item, false)); Screen.settle(1500) }
        assertTrue(Screen.dump(activity).contains("Gate North went offline"))
    }

    @Test
    fun filtersUnreadAndMarksAllRead() {
        val activity = openHistory()
        Screen.tap(activity, "Filters", false)
        Screen.settle(1000)
        val sheet = Screen.dump(activity)
        // Each option is wrapped in quotes before matching because the dump shows view texts as
        // quoted strings.
        assertTrue(sheet, listOf("Most recent first", "Oldest first", "Only unread", "Apply").all { sheet.contains("\"$it\"") })
        assertNull(Screen.tap(activity, "Only unread", false))
        assertNull(Screen.tap(activity, "Apply", false))
        Screen.settle(1500)
        // With only unread applied, the tampering notification drops out, so it must be stored as
        // already read.
        assertFalse(Screen.dump(activity).contains("Tampering at Loading Dock"))
        Screen.tap(activity, "Mark all read", false)
        Screen.settle(1500)
        // Mark all read must set read on both of this user's notifications on the server, while
        // n0004, owned by another user, stays unread.
        assertTrue(read("n0001") && read("n0002"))
        assertFalse("not the other user's", read("n0004"))
        // The unread-only filter is still applied after everything is marked read, so the list
        // becomes empty.
        assertTrue(Screen.dump(activity).contains("No notifications"))
    }

    /**
     * Signs in, sets an FCM token and delivers a message whose event JSON carries a camera esn, a
     * timestamp and the notification id n0001; single() fails the test unless exactly one
     * notification was posted, and it must be on channel_01.
     */
    private fun push(): android.app.Notification {
        SignedIn.asUser(server)
        // The token is set here just as in noPushWithoutASignedInUser, so whether a user is signed
        // in is the only thing the two cases differ in.
        SessionManager.fcmToken = "token-1"
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "sender"); putString("body", "Motion detected at Loading Dock")
            putString("event", """{"esn":"1000f0a1","timestamp":"20250303081500.000","notification_id":"n0001"}""")
        }))
        Screen.settle(1000)
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        return shadowOf(manager).allNotifications.single().also { assertEquals("channel_01", it.channelId) }
    }

    /** The history browser the app started last, opened: its screen. */
    private fun historyOpened(): String {
        // generateSequence keeps taking nextStartedActivity until it returns null, which drains
        // every recorded start; last keeps the final HistoryBrowserActivity intent and throws if
        // none was started.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .last { it.component?.className == HistoryBrowserActivity::class.java.name }
        // Robolectric only records started activities, so the recorded intent is replayed into a
        // newly built HistoryBrowserActivity.
        val history = Robolectric.buildActivity(HistoryBrowserActivity::class.java, started).setup().get()
        Screen.settle(2000)
        return Screen.dump(history)
    }

    @Test
    fun pushOpensTheCameraHistory() {
        // Without the flag, the notification's PendingIntent wraps a single intent that targets
        // MainActivity.
        val intent = shadowOf(push().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        SessionManager.user = User(email = "ada@harbor.example") // as sign-in leaves it: the start-up gate lets the user in
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The long settle lets MainActivity route the intent before historyOpened drains the
        // recorded starts.
        Screen.settle(3000)
        val screen = historyOpened()
        assertTrue(screen, screen.contains("Loading Dock"))
    }

    @Test
    fun goToVideoOpensTheNotificationsCameraHistory() {
        val activity = openHistory()
        Screen.tap(activity, "Tampering at Loading Dock", false)
        Screen.settle(1500)
        assertNull(Screen.tap(activity, "Go to video", false))
        // The link comes back to the running MainActivity (CLEAR_TOP), which hands it on as onNewIntent does.
        val link = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, link.component?.className)
        activity.handleDeepLink(link)
        val screen = historyOpened()
        assertTrue(screen, screen.contains("Loading Dock"))
    }

    @Test
    fun pushOpensTheNotificationDetailsWhenTheFlagIsOn() {
        // The remote-config default is set before push(), so the notification built there already
        // sees the flag as on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(MyFirebaseMessagingService.KEY_NOTIFICATION_ENABLED to true))
        // With the flag on, the PendingIntent holds a stack of intents; the last one carries
        // Navigation's deep-link extras: the notification id in the extras bundle and the
        // destination ids, the last of which is the details destination.
        val intent = shadowOf(push().contentIntent).savedIntents.last()
        assertEquals("n0001", intent.getBundleExtra("android-support-nav:controller:deepLinkExtras")?.getString("id"))
        assertEquals(R.id.getInfo_DeepLinkXmlDestination, intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds")?.last())
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        Screen.settle(2000)
        // The check is made on the NavController's current destination, and the screen dump serves
        // as the failure message.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
        assertEquals(Screen.dump(activity), R.id.getInfo_DeepLinkXmlDestination, nav.currentDestination?.id)
    }

    @Test
    fun noPushWithoutASignedInUser() {
        SessionManager.fcmToken = "token-1"
        // With no v3 user set, the service must post nothing, even though a token is present.
        SessionManager.userV3 = null
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("body", "hello") }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun theServerKeepsNotificationsPrivate() {
        SignedIn.asUser(server, "ben@harbor.example", "ben-pass-2")
        val repo = com.lornelix.core.api.notification_history.NotificationRepositoryImpl(
            com.lornelix.core.network.v3.ApiClient.retrofit.create(com.lornelix.core.api.notification_history.NotificationApi::class.java))
        // runCatching captures whatever getNotification throws for the refused request, since the
        // test only needs some failure.
        val failure = runCatching { kotlinx.coroutines.runBlocking { repo.getNotification("n0001") } }.exceptionOrNull()
        assertTrue("ben may not read ada's notification: $failure", failure != null)
        // The refused read must also leave n0001 unread on the server.
        assertFalse(read("n0001"))
    }
}
