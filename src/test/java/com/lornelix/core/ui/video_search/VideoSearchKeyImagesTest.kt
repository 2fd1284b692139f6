package com.lornelix.core.ui.video_search

import com.lornelix.core.testing.Cloud
import com.lornelix.start.Screen
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VideoSearchKeyImagesTest {
    @After
    fun leave() = leaveSearchHome()

    /** On the Search home, a tap on a hit's thumbnail opens the camera's key images: the hit's image and its tags. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thumbnailOpensKeyImages() {
        val activity = openSearchHome()
        assertNull(Screen.tap(activity, "preview", false))
        Screen.settle(3000)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("videoSearchKeyImagesBottomSheetDialogFragment"))
        assertTrue(screen, screen.contains("Woman With Blue Umbrella"))
        assertTrue(Cloud.drawsPreviewOf(activity, "cameraPreview", "1000f0a2")) // the sheet's, topmost: Front Office's image
    }

    /** A tag's search icon searches that camera (by its id) for the tag: the hit it came from shows. */
    @Test
    fun aTagsSearchFindsTheHitItCameFrom() {
        val activity = openSearchHome()
        assertNull(Screen.tap(activity, "preview", false))
        Screen.settle(3000)
        assertNull(Screen.tap(activity, "Search this tag", false))
        Screen.settle(3000)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("videoSearchTimeBreakupFragment") && screen.contains("\"Cameras (1)\"") &&
            screen.contains("\"9 AM - 10 AM\"") && screen.contains("#timestamp \"09:10:31\""))
    }
}
