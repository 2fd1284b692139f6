/*
 * Drives the Perimeter layout's settings screen against a fresh server per test and checks what
 * the server keeps. The cases are a rename, the cameras-per-row choice, a camera added by its
 * checkbox, an empty name refused with the server's error toast, and deleting the layout. Each
 * test opens settings through openPerimeterSettings, acts with Screen taps and typing, and taps
 * Done to save. It then reads the server's store and the screen dump.
 */
package com.lornelix.core.ui.layouts_tags_new

import android.view.inputmethod.EditorInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LayoutSettingsTest {
    private val server = Cloud.start()

    /**
     * Depth-first search for the first EditText in a view tree, checking the view itself first;
     * returns null when the tree holds none.
     */
    private fun edit(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }

    /** The Perimeter layout's settings, opened from the home's menu. */
    private fun openPerimeterSettings(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        // Signs in only after the launch has settled, as the other layout tests do, then goes
        // straight to the layouts graph.
        SignedIn.asUser(server)
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.navigate(MainNavDirections.actionToLayoutsNavGraph())
        Screen.settle(3000)
        Screen.tap(activity, "Perimeter", false)
        Screen.settle(2000)
        // The home's more menu holds the Layout settings entry.
        assertNull(Screen.tap(activity, "imgMore", false))
        Screen.settle(500)
        assertNull(Screen.tap(activity, "Layout settings", false))
        Screen.settle(1000)
        return activity
    }

    @Test
    fun aRenamedLayoutIsKeptByTheServerAndShownOnTheHome() {
        val activity = openPerimeterSettings()

        // The name field's editor, committed with the keyboard's Done as a user does.
        val name = edit(activity.findViewById(R.id.rowName))!!
        name.setText("Fence line")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertNull(Screen.tap(activity, "Done", false))
        Screen.settle(3000)
        // The server's stored name shows that the rename was saved, and the dump must then show
        // the home with the new name.
        assertEquals("Fence line", server.store.byId("layouts", "a1a70001-0000-4000-8000-000000000001")["name"].asString)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("LayoutsHomeFragment") && screen.contains("Fence line"))
    }

    @Test
    fun theCamerasPerRowPickedFromItsListAreKeptByTheServer() {
        val activity = openPerimeterSettings()
        assertNull(Screen.tap(activity, "Cameras per row", false))
        Screen.settle(1000)
        // Collects each single-digit header labelled row_header from the dump; they must run from
        // 1 to 6 in order.
        val choices = Regex("#header \"(\\d)\" desc=\"row_header\"").findAll(Screen.dump(activity)).map { it.groupValues[1] }.toList()
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), choices)
        assertNull(Screen.tap(activity, "3", false))
        Screen.settle(1000)
        // The picked number shows in the row's value view before Done saves it.
        assertTrue(Screen.dump(activity).contains("\"3\" desc=\"rowMaxCameras_value\""))
        assertNull(Screen.tap(activity, "Done", false))
        Screen.settle(3000)
        // The stored settings' paneColumns must hold the picked number.
        assertEquals(3, server.store.byId("layouts", "a1a70001-0000-4000-8000-000000000001")["settings"].asJsonObject["paneColumns"].asInt)
    }

    @Test
    fun aCameraTickedByItsBoxIsAddedToTheLayout() {
        val activity = openPerimeterSettings()
        assertNull(Screen.tap(activity, "Cameras", false))
        Screen.settle(3000)
        // Front desk's box, the third row; Save hands the panes back to the settings, Done keeps them.
        assertNull(Screen.tap(activity, "cell_at_2_add_camera_checkBox", false))
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(1000)
        assertNull(Screen.tap(activity, "Done", false))
        Screen.settle(3000)
        val panes = server.store.byId("layouts", "a1a70001-0000-4000-8000-000000000001")["panes"].asJsonArray
        // The new camera's pane is appended after the two panes already in the layout.
        assertEquals(listOf("1000f0a1", "c0000001", "c0000003"), panes.map { it.asJsonObject["cameraId"].asString })
    }

    @Test
    fun anEmptyNameIsRefusedWithTheServersError() {
        val activity = openPerimeterSettings()
        assertNull(Screen.tap(activity, "rowName", false))
        // Types an empty string into the name input and commits it, before the screen's Done tries
        // to save.
        assertNull(Screen.type(activity, "rowName_value_input", ""))
        assertNull(Screen.done(activity, "rowName_value_input"))
        assertNull(Screen.tap(activity, "Done", false))
        // Waits up to 60 s for any toast, since the toast appears only once the server's answer is
        // back.
        Cloud.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("A layout needs a name", ShadowToast.getTextOfLatestToast())
        // The stored name is still the seed's, so the refused rename changed nothing.
        assertEquals("Perimeter", server.store.byId("layouts", "a1a70001-0000-4000-8000-000000000001")["name"].asString)
    }

    @Test
    fun aDeletedLayoutLeavesTheServerAndTheHomeAndItsDialogCloses() {
        val activity = openPerimeterSettings()
        assertNull(Screen.tap(activity, "Delete layout", false))
        Screen.settle(500)
        // The confirm dialog's negativeButton is the one tapped to go ahead with the delete.
        assertNull(Screen.tap(activity, "negativeButton", false))
        Screen.settle(3000)
        // byId must return null once the layout is gone from the store.
        assertNull(server.store.byId("layouts", "a1a70001-0000-4000-8000-000000000001"))
        val screen = Screen.dump(activity)
        // The home must no longer list the layout, and the confirm dialog's text must be gone too.
        assertTrue(screen, screen.contains("LayoutsHomeFragment") && !screen.contains("Perimeter") && !screen.contains("Delete this layout?"))
    }
}
