/*
 * Opens the tags home with the bottom bar's "Tags" tab after first navigating to the layouts home,
 * checks that the seed tags are listed, and counts the cameras on the "dock" tag's page. The
 * second test first adds cameras to the server's store, so that page must load past its first
 * batch. Both tests read the page as the CamerasFragment at position 1 among the tags home's child
 * fragments.
 */
package com.lornelix.core.ui.layouts_tags_new

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasFragment
import com.lornelix.core.ui.layouts_tags_new.tags.TagsHomeFragment
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TagsHomeTest {
    /**
     * A new server per test keeps the cameras added in the paging test out of the first test.
     */
    private val server = Cloud.start()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bottomBarTagsShowsTheSeedTagsAndATagsCameras() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        host.navController.navigate(MainNavDirections.actionToLayoutsNavGraph())
        Screen.settle(3000)
        Screen.tap(activity, "Tags", false)
        Screen.settle(3000)
        val screen = Screen.dump(activity)
        // The quotes make each name match a whole text in the dump rather than part of a longer
        // one.
        assertTrue(screen, screen.contains("\"All\"") && screen.contains("\"dock\"") && screen.contains("\"indoor\""))

        Screen.tap(activity, "dock", false)
        Screen.settle(3000)
        val home = host.childFragmentManager.primaryNavigationFragment as TagsHomeFragment
        val page = home.childFragmentManager.fragments.filterIsInstance<CamerasFragment>()
            .first { (it.arguments?.get(CamerasFragment.ARGS_KEY) as CamerasFragment.Args).position == 1 }
        // Three seed cameras carry the tag "dock".
        assertEquals(3, page.requireView().findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        assertTrue(Cloud.drawsPreviewOf(activity, "Dock gate", "c0000001"))
    }

    @Test
    fun aTagsCamerasPageOnPastItsFirstPage() {
        // 33 cameras carry "dock": the page of 30 and then the 3 after it, each once.
        repeat(30) { i -> server.store.add("cameras", server.store.byId("cameras", "c0000001").deepCopy().apply {
            // Each copy is a Gson deepCopy of the seed camera, so it keeps that camera's other
            // fields, its tags among them, while its id and name are replaced. For example, i = 7
            // gives id "c0000107" and name "Dock spare 7".
            addProperty("id", "c00001%02d".format(i)); addProperty("name", "Dock spare $i") }) }
        // The cameras are added before the activity starts, so the first fetch of the tag's
        // cameras already sees all 33.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        host.navController.navigate(MainNavDirections.actionToLayoutsNavGraph())
        Screen.settle(3000)
        Screen.tap(activity, "Tags", false)
        Screen.settle(3000)
        Screen.tap(activity, "dock", false)
        Screen.settle(3000)
        val home = host.childFragmentManager.primaryNavigationFragment as TagsHomeFragment
        val page = home.childFragmentManager.fragments.filterIsInstance<CamerasFragment>()
            .first { (it.arguments?.get(CamerasFragment.ARGS_KEY) as CamerasFragment.Args).position == 1 }
        // Exactly 33 shows that the second batch was fetched and its 3 cameras were appended
        // without repeating any of the first 30.
        assertEquals(33, page.requireView().findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
    }
}
