package com.lornelix.core.downloads

import com.google.gson.Gson
import com.lornelix.core.downloads.model.Download
import com.lornelix.core.downloads.view.DownloadsActivity
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The legacy downloads screen (no route to it): a download's details, opened from the list. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DownloadsActivityTest {
    private val server = Cloud.start()

    private val download = Gson().fromJson("""{"_key": "d0a1", "status": "done", "user_id": "ca0e1a01", "account_id": "00042001",
        "timestamp": "20250301080000.000", "summary": "North gate", "progress": "done", "class": "download",
        "details": {"camera_id": "1000f0a1", "timezone": "UTC", "start_timestamp": "20250301080000.000", "end_timestamp": "20250301080500.000",
        "download_size_bytes": "1536", "download_url": "", "download_filename": "North gate", "video_description": "North gate",
        "checksum": "", "download_type": "video", "user_full_name": "Ada Lindqvist", "playback_speed": "1"}}""", Download::class.java)

    /** A download's details stay up when the activity is re-created (a rotation). */
    @Test
    fun aDownloadsDetailsComeBackWithARecreatedActivity() {
        SignedIn.asUser(server)
        val controller = Robolectric.buildActivity(DownloadsActivity::class.java).setup()
        Screen.settle(500)
        controller.get().onItemClicked(download)
        Screen.settle(500)

        controller.recreate()
        Screen.settle(500)
        val screen = Screen.dump(controller.get())
        // Its 10-second poll of the download list ends with the activity, not in the cases after this one.
        controller.pause().stop().destroy()
        assertTrue(screen, screen.contains("1.50 KB"))
    }
}
