/*
 * Covers the file list reached through More → Downloads on the main activity. It checks the
 * account's top-level files, the details screen that a file's info icon opens, and a note and tags
 * that are saved to the service and shown again. Each case calls signedInAsAda, which starts a new
 * service into cloud, so store checks read that case's own service.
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
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DownloadsTest {
    /**
     * lateinit because signedInAsAda assigns it; reading it before that call throws.
     */
    private lateinit var cloud: StubServer

    /** Ada signed in (the user may export video) on the main activity with its bottom bar. */
    private fun signedInAsAda(): MainActivity {
        // A new service for each call, which replaces any earlier one in the field.
        cloud = Cloud.start()
        // The activity is set up before signing in; the bottom navigation is added to its content
        // view afterwards.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(300)
        SignedIn.asUser(cloud)
        // Set after sign-in with only the exportVideo flag.
        SessionManager.user = User(exportVideo = 1)
        EenBottomNavigation(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
            .setupFullNavigation(NavigationItem.Layouts::class)
        return activity
    }

    /** Signed in as Ada (allowed to export video): More → Downloads lists the account's top-level files. */
    @Test
    fun moreDownloadsListsTheFiles() {
        val activity = signedInAsAda()
        assertNull(Screen.tap(activity, "More", false))
        Screen.settle(300)
        assertNull(Screen.tap(activity, "Downloads", false))
        Screen.settle(2000)
        val screen = Screen.dump(activity)
        // The list must show both a file and the Incidents folder.
        assertTrue(screen, screen.contains("Front door 1 Dec.mp4") && screen.contains("Incidents"))
    }

    /** A file's info icon opens its details: each value under its header. */
    @Test
    fun aFilesDetailsShowEachValueUnderItsHeader() {
        val activity = signedInAsAda()
        for (step in listOf("More", "Downloads", "getInfoButton")) {
            assertNull(step, Screen.tap(activity, step, false))
            Screen.settle(2000)
        }
        val screen = Screen.dump(activity)
        // Each label pairs a shown text with its view's description as the dump prints them, so
        // "31 B" must sit in sizeRow_value and not just anywhere on screen.
        for (label in listOf("\"File name\" desc=\"fileNameRow_header", "\"Size\" desc=\"sizeRow_header", "\"31 B\" desc=\"sizeRow_value",
            "\"Created\" desc=\"createRow_header", "\"Expires\" desc=\"expireRow_header")) {
            assertTrue(screen, screen.contains(label))
        }
    }

    /** A file's details: a note and two tags are saved to the service and show when the details open again from the list. */
    @Test
    fun aFilesNoteAndTagsSaveAndShowAgain() {
        val activity = signedInAsAda()
        for (step in listOf("More", "Downloads", "getInfoButton", "Notes")) {
            assertNull(step, Screen.tap(activity, step, false))
            Screen.settle(1500)
        }
        // The note is typed into the Notes editor's text field, and Save then stores it.
        assertNull(Screen.type(activity, "editText_textField", "Car left at 9"))
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(1500)
        assertNull(Screen.tap(activity, "Tags", false))
        Screen.settle(1500)
        // Each tag is typed and then committed with the field's done action, one tag at a time, so
        // the saved order is front, then car.
        for (tag in listOf("front", "car")) {
            assertNull(Screen.type(activity, "add tag", tag))
            assertNull(Screen.done(activity, "add tag"))
        }
        // Done closes the tag editor, imgBack returns to the list and the info icon opens the
        // details again, so what shows next comes from the reopened screen rather than the one
        // that was edited.
        for (step in listOf("Done", "imgBack", "getInfoButton")) {
            assertNull(step, Screen.tap(activity, step, false))
            Screen.settle(1500)
        }
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("\"Car left at 9\" desc=\"notesRow_value") && screen.contains("\"front, car\" desc=\"tagsRow_value"))
        val file = cloud.store.all("files").first { it.get("id").asString == "a8f00003" }
        // The tags are compared as JSON array text, so both their order and their exact strings
        // count.
        assertTrue(file.toString(), file.get("notes").asString == "Car left at 9" && file.get("tags").toString() == "[\"front\",\"car\"]")
    }
}
