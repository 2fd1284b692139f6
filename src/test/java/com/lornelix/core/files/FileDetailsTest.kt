/*
 * Drives MainActivity by taps to the archive's Vehicles folder, opens a file's Details, and checks
 * its folder and size in a screen dump; it then goes back and searches that folder by name. The
 * session user is swapped for one with viewArchive = 1 after sign-in and before the bottom
 * navigation is attached and set up. Every tap is followed by a settle so that asynchronous
 * loading can finish before the next step looks for its target.
 */
package com.lornelix.core.files

import android.view.ViewGroup
import com.lornelix.core.MainActivity
import com.lornelix.core.component.navigation.EenBottomNavigation
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.user.User
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FileDetailsTest {
    /** More → Archive → Vehicles: a file's menu → Details shows its folder and size; the folder's search finds files in other folders by name. */
    @Test
    fun archiveFileDetailsAndSearch() {
        val cloud = Cloud.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(300)
        SignedIn.asUser(cloud)
        SessionManager.user = User(viewArchive = 1)
        EenBottomNavigation(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
            .setupFullNavigation(NavigationItem.Layouts::class)
        for (step in listOf("More", "Archive", "Vehicles", "more_icon", "Details")) {
            // The step name is the assertion message, so the report names the step whose tap did
            // not succeed; assertNull expects Screen.tap to report no problem.
            assertNull(step, Screen.tap(activity, step, false))
            Screen.settle(1500)
        }
        val details = Screen.dump(activity)
        // The quoted forms match whole text values, so "/Vehicles" and "27 B" must appear as
        // complete labels, not inside longer strings.
        assertTrue(details, details.contains("ArchiveDetails") && details.contains("\"/Vehicles\"") && details.contains("\"27 B\""))
        assertNull(Screen.tap(activity, "imgBack", false))
        Screen.settle(500)
        assertNull(Screen.tap(activity, "imgSearch", false))
        Screen.settle(500)
        assertNull(Screen.type(activity, "searchBar", "lobby"))
        Screen.settle(3000)
        val found = Screen.dump(activity)
        // Searching "lobby" has to find "Lobby 30 Nov.mp4" despite the different case, even though
        // it sits outside Vehicles, and must leave out "Gate truck 2 Dec.mp4", which does not
        // match.
        assertTrue(found, found.contains("Lobby 30 Nov.mp4") && !found.contains("Gate truck 2 Dec.mp4"))
    }
}
