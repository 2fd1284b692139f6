/*
 * Drives the layouts home through MainActivity under Robolectric against the server from
 * Cloud.start. The tests check the seed layouts' tabs, each page's camera grid, tile images and
 * sizes, the per-tile options menu and where its entries lead, and that leaving the home ends its
 * pages' render threads. Each test reaches the home in one of two ways: by signing in and
 * navigating the main NavHostFragment itself, or through SignedIn.onMain. It then waits with
 * Screen.settle before it reads the screen through Screen.dump or Screen.find.
 */
package com.lornelix.core.ui.layouts_tags_new

import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasFragment
import com.lornelix.core.ui.layouts_tags_new.layouts.LayoutsHomeFragment
import com.lornelix.start.Screen
import com.lornelix.core.ui.history_browser.HistoryBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import player.RendererThread

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LayoutsHomeTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server with its own
     * store.
     */
    private val server = Cloud.start()

    /** The page of the layout at [position]: its camera grid's adapter item count. */
    private fun camerasOnPage(home: LayoutsHomeFragment, position: Int): Int {
        // Picks the attached CamerasFragment whose Args.position matches. `first` throws if no
        // page for that position exists yet, so callers settle after switching tabs before asking.
        val page = home.childFragmentManager.fragments.filterIsInstance<CamerasFragment>()
            .first { it.arguments?.let { args -> (args.get(CamerasFragment.ARGS_KEY) as CamerasFragment.Args).position } == position }
        val recycler = page.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Tiles are laid out, not only held by the adapter.
        assertTrue(recycler.childCount > 0)
        // The adapter's count is the whole page, which can be more than the laid-out childCount
        // checked above when tiles lie off screen.
        return recycler.adapter!!.itemCount
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsTheSeedLayoutsAndSwitchesBetweenThem() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        // Navigates the main host directly rather than through the bottom bar, so the home opens
        // without a tap.
        host.navController.navigate(MainNavDirections.actionToLayoutsNavGraph())
        Screen.settle(3000)
        var screen = Screen.dump(activity)
        // Passing the dump as the message puts the whole screen into the failure report.
        assertTrue(screen, screen.contains("All cameras") && screen.contains("Perimeter") && screen.contains("Inside"))
        val home = host.childFragmentManager.primaryNavigationFragment as LayoutsHomeFragment
        // Position 0 is the page shown before any tab is tapped; tapping "Perimeter" below moves
        // to position 1.
        assertTrue(camerasOnPage(home, 0) >= 2)
        // Each tile draws its camera's own image.
        assertTrue(Cloud.drawsPreviewOf(activity, "Loading Dock", "1000f0a1") && Cloud.drawsPreviewOf(activity, "Dock gate", "c0000001"))
        // A tile without an image (Lobby cloud cam is offline, alone in its row) is as tall as one with an image.
        val tileHeight = { name: String -> Screen.find(activity, name, { it is ImageView }, { false })!!.view().height }
        // tileHeight reads the laid-out height of the ImageView that Screen.find returns for the
        // named tile, so both tiles must be laid out by now.
        assertEquals(tileHeight("Loading Dock"), tileHeight("Lobby cloud cam"))

        Screen.tap(activity, "Perimeter", false)
        Screen.settle(3000)
        // Perimeter holds two panes in the seed.
        assertEquals(2, camerasOnPage(home, 1))

        Screen.tap(activity, "Loading Dock", false) // a tile opens the camera's live view
        Screen.settle(1000)
        // nextStartedActivity takes the next intent from the shadow's record of started activities
        // and is null if none was started. That makes the class name null and fails the assertion.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HistoryBrowserActivity::class.java.name, started?.component?.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTilesCameraSettingsOptionOpensTheCamerasSettings() {
        // SignedIn.onMain hands back the activity already on the layouts graph, so this test skips
        // the manual sign-in and navigation of the first test.
        val activity = SignedIn.onMain(server, MainNavDirections.actionToLayoutsNavGraph())
        Screen.settle(1500)
        // These tests treat a null result from Screen.tap, Screen.type or Screen.done as the
        // action having landed, and assert it each time.
        assertNull(Screen.tap(activity, "Camera options", false)) // the first tile's: Loading Dock
        Screen.settle(300)
        // The menu is as wide as its entries, not as the narrow button: each reads whole.
        for (entry in listOf("Live video", "History browser", "Camera settings", "Turn camera off"))
            (Screen.find(activity, entry, { it is TextView }, { false })!!.view() as TextView).let {
                // The entry's measured text width must fit in the view's width less its left and
                // right padding. The entry name is passed as the message so a failure names the
                // entry that was cut.
                assertTrue(entry, it.paint.measureText(entry) <= it.width - it.totalPaddingLeft - it.totalPaddingRight)
            }
        assertNull(Screen.tap(activity, "Camera settings", false))
        Screen.settle(1500)
        val screen = Screen.dump(activity)
        // The absence of "Live video" shows that the options menu closed once the settings screen
        // opened.
        assertTrue(screen, screen.contains("CameraSettingsHomeFragment") && screen.contains("Faces the north gate") && !screen.contains("Live video"))

        // A rename there shows on the tile on return, with no error.
        assertNull(Screen.tap(activity, "name", false)) // its editor shows in edit mode
        assertNull(Screen.type(activity, "name", "Loading Dock North"))
        assertNull(Screen.done(activity, "name"))
        Screen.settle(1500)
        Screen.back(activity)
        Screen.settle(2000)
        val home = Screen.dump(activity)
        // Matching the quoted TextView form checks that the new name is a whole tile label. The
        // absent error text shows the save went through.
        assertTrue(home, home.contains("LayoutsHomeFragment") && home.contains("TextView \"Loading Dock North\"") && !home.contains("could not be saved"))
    }

    @Test
    fun aTilesHistoryBrowserOptionOpensTheCamerasHistoryAndLiveVideoItsLiveView() {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToLayoutsNavGraph())
        Screen.settle(1500)
        // Reopens the options menu on every call, since choosing an entry leaves it. It then
        // builds a HistoryBrowserActivity from the intent MainActivity started and returns that
        // activity's dump, so both entries must start that activity and differ only in the
        // fragment it shows.
        val opened = { entry: String ->
            assertNull(Screen.tap(activity, "Camera options", false)) // the first tile's: Loading Dock
            Screen.settle(300)
            assertNull(Screen.tap(activity, entry, false))
            Screen.settle(300)
            val camera = Robolectric.buildActivity(HistoryBrowserActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            Screen.settle(3000)
            Screen.dump(camera)
        }
        val history = opened("History browser")
        assertTrue(history, history.contains("HistoryBrowserFragment") && history.contains("Loading Dock") && history.contains("calendar_button"))
        val live = opened("Live video")
        // Only the history view shows calendar_button, so its absence tells the live view apart
        // from the history view.
        assertTrue(live, live.contains("LiveStreamFragment") && !live.contains("calendar_button"))
    }

    @Test
    fun leavingTheLayoutsEndsTheRenderThreadsOfTheirPages() {
        // Reads the JVM's table of live threads at the moment of each call and keeps only the
        // RendererThread instances.
        val renderThreads = { Thread.getAllStackTraces().keys.filterIsInstance<RendererThread>().toSet() }
        val before = renderThreads()
        val activity = SignedIn.onMain(server, MainNavDirections.actionToLayoutsNavGraph())
        Screen.settle(1500)
        // The set difference leaves just the threads that appeared while the layouts home opened,
        // so render threads that were already running are ignored.
        val pages = renderThreads() - before
        assertTrue(pages.isNotEmpty())
        assertNull(Screen.tap(activity, "Tags", false)) // the bottom bar's: the layouts home is left for the tags home
        Screen.settle(1500)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("TagsHomeFragment") && !screen.contains("LayoutsHome"))
        // Waits up to three seconds on each thread, since a thread can end a little after its page
        // is torn down.
        pages.forEach { it.join(3000) }
        assertTrue(pages.none { it.isAlive })
    }
}
