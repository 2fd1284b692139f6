package com.lornelix.core.ui.layouts_tags_new.first_responder

import android.view.ViewGroup
import com.lornelix.core.MainActivity
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.component.navigation.EenBottomNavigation
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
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
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FirstResponderTest {
    /** Signed in as Ada, whose account two others share cameras with: More → First responder shows them, its search finds them by name. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun moreOpensTheSharedCameras() {
        val cloud = Cloud.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(300)
        SignedIn.asUser(cloud)
        SessionManager.resourceCounts = null
        activity.refreshResourceCounts() // as sign-in does: the More sheet offers First responder by these counts
        repeat(50) { if (SessionManager.resourceCounts == null) Screen.settle(200) }
        EenBottomNavigation(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
            .setupFullNavigation(NavigationItem.Layouts::class)
        assertNull(Screen.tap(activity, "More", false))
        Screen.settle(300)
        assertNull(Screen.tap(activity, "First responder", false))
        Screen.settle(2000)
        val screen = Screen.dump(activity)
        for (text in listOf("Pier Nine Marina", "Canal Bakery", "Marina jetty")) assertTrue(screen, screen.contains(text))
        assertTrue(Cloud.drawsPreviewOf(activity, "Marina jetty", "c5500101"))
        // The bar's search lists the cameras shared with Ada's account and filters them by name.
        assertNull(Screen.tap(activity, "imgSearch", false))
        Screen.settle(1500)
        assertTrue(Screen.dump(activity).let { it.contains("Bakery back door") && !it.contains("Loading Dock") })
        assertNull(Screen.type(activity, "searchBar", "jetty"))
        Screen.settle(1500)
        val found = Screen.dump(activity)
        assertTrue(found, found.contains("Marina jetty") && !found.contains("Marina fuel dock"))
    }
}
