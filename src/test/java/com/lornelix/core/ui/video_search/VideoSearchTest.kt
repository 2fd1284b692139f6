package com.lornelix.core.ui.video_search

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.core.component.thumbnail.EenThumbnailGridRecyclerView
import com.lornelix.core.component.video_search.EenSearchHistoryRecyclerView
import com.lornelix.core.ui.video_search.view.ThumbnailGridAdapter
import com.lornelix.start.Screen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VideoSearchTest {
    @After
    fun leave() = leaveSearchHome()

    /** Signed in as Ada (VideoSearch flag) on the seed's day, Search in the bar shows the day's hits per section, newest first. */
    @Test
    fun searchShowsTheDaysHits() {
        val activity = openSearchHome()
        val screen = Screen.dump(activity)
        for (text in listOf("People", "Vehicles", "Cameras", "Loading Dock")) assertTrue(screen, screen.contains(text))
        assertTrue(screen, screen.indexOf("09:10:31") in 0 until screen.indexOf("08:20:05"))
    }

    /** A day picked on the home shows that day's hits, not the day before's (the seed's hits are on Dec 13). */
    @Test
    fun pickedDayShowsItsHits() {
        val activity = openSearchHome()
        for (what in listOf("date", "13", "OK")) { assertNull(Screen.tap(activity, what, false)); Screen.settle(1000) }
        Screen.settle(2000)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Dec 13, 2026") && screen.contains("Loading Dock"))
    }

    /** A history row of the search bar showing [text], or null. */
    private fun historyRow(activity: Activity, text: String) =
        Screen.find(activity, text, { it is TextView && it.parent?.parent is EenSearchHistoryRecyclerView }, { false })?.view()

    /** A query submitted in the search bar is kept: reopening the bar lists it, and a tap on it searches again. */
    @Test
    fun submittedQueryShowsInHistory() {
        val activity = openSearchHome()
        assertNull(Screen.tap(activity, "root_layout", false))
        Screen.settle(1500)
        assertNull(Screen.type(activity, "edit_text", "red truck"))
        (Screen.find(activity, "edit_text", { it is EditText }, { false })!!.view() as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screen.settle(2000)
        assertNull(historyRow(activity, "red truck"))
        assertNull(Screen.tap(activity, "root_layout", false))
        Screen.settle(1500)
        val row = historyRow(activity, "red truck")
        assertNotNull(Screen.dump(activity), row)
        (row!!.parent as android.view.View).performClick()
        Screen.settle(2000)
        assertNull(Screen.dump(activity), historyRow(activity, "red truck"))
    }

    /** A grid cell reused for a hit without a camera shows nothing of the hit it showed before. */
    @Test
    fun aReusedCellForAHitWithoutACameraShowsNothingOfTheOneBefore() {
        val activity = openSearchHome()
        assertNull(Screen.tap(activity, "View all#3", false)) // Cameras: a cell per camera
        Screen.settle(2000)
        val grid = activity.findViewById<RecyclerView>(R.id.hits)
        val holder = grid.getChildViewHolder(grid.getChildAt(0)) as ThumbnailGridAdapter.ThumbnailGridViewHolder
        val header = holder.itemView.findViewById<TextView>(R.id.header)
        assertTrue(header.isShown)
        holder.bind(EenThumbnailGridRecyclerView.ThumbnailItem("vs0009", null, null, "2026-12-13T10:00:00.000Z", 1))
        assertFalse(header.text.toString(), header.isShown)
    }
}
