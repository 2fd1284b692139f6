/*
 * Round-trips a VideoConfig through Java object streams and checks that the copy equals the
 * original. Every class in its quality settings must therefore be Serializable and compare by
 * value.
 */
package com.lornelix.core.model

import com.lornelix.core.model.camera.video.VideoConfig
import com.lornelix.core.model.camera.video.VideoConfigQualities
import com.lornelix.core.model.camera.video.VideoConfigQualityItem
import com.lornelix.core.model.camera.video.VideoConfigResolutionItem
import com.lornelix.core.model.camera.video.VideoQualitySettings
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class VideoConfigTest {
    /** A camera's video config with a resolution set passes whole through Java serialization, as in a bundle. */
    @Test
    fun configWithAResolutionSerializes() {
        val quality = VideoConfigQualityItem("1200")
        // One quality item fills all four slots. Only one of the twelve settings slots holds a
        // resolution, and the other eleven are null, so the round trip also covers null fields.
        val hd = VideoConfigResolutionItem(1080, VideoConfigQualities(quality, quality, quality, quality), 1920)
        val config = VideoConfig(VideoQualitySettings(null, null, null, null, null, null, hd, null, null, null, null, null))

        // use closes the ObjectOutputStream, which flushes its buffered data into the byte array
        // before toByteArray reads it.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(config) } }.toByteArray()

        assertEquals(config, ObjectInputStream(ByteArrayInputStream(bytes)).readObject())
    }
}
