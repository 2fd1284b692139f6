package com.lornelix.core.testing

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.lornelix.start.Screen
import java.nio.file.Path
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import stub.server.StandInBridge
import stub.server.StubServer

/**
 * The stand-in cloud service for a test: a fresh server with the given seed on 127.0.0.1:443 (the
 * app's URLs carry no port); surefire's settings resolve the app's host names to it and trust it.
 * Test classes that call the server need @ConscryptMode(ConscryptMode.Mode.OFF).
 */
object Cloud {
    // Kept as a Runnable in the JVM's properties: each Robolectric sandbox has its own copy of this
    // object, and the server of an earlier sandbox still holds the port.
    private const val STOP = "stub.server.stop"

    /** The seed's day of events and recordings (2026-12-13, UTC) as the stand-in moves it: the last day it all lies in the past (MediaApi). */
    fun today(): DateTime = DateTime("2026-12-13T00:00:00Z", DateTimeZone.UTC).let { it.plusDays(Math.floorDiv(System.currentTimeMillis() - it.plusHours(11).millis, 86_400_000L).toInt()) }

    /**
     * Lets the app run until [shown] holds, up to 60 s, and tells whether it did: a timed message (a snackbar, a toast)
     * shows once the server's answer is in, which a busy machine gives late, and a snackbar is gone again a few seconds after.
     */
    fun waitFor(shown: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 60_000
        while (!shown()) if (System.currentTimeMillis() < end) Screen.settle(100) else return false
        return true
    }

    /**
     * Whether the tile or preview named [name] draws the stand-in's image of [cameraId] (LayoutsApi.preview): its centre
     * in the camera's own colour, give or take the JPEG's rounding. Needs real graphics (@GraphicsMode NATIVE).
     */
    fun drawsPreviewOf(activity: Activity, name: String, cameraId: String): Boolean {
        val image = ((Screen.find(activity, name, { it is ImageView }, { false })?.view() as? ImageView)?.drawable as? BitmapDrawable)?.bitmap ?: return false
        val seen = image.getPixel(image.width / 2, image.height / 2)
        val own = java.awt.Color.getHSBColor((cameraId.hashCode() and 0xff) / 255f, 0.5f, 0.8f).rgb
        return listOf(16, 8, 0).all { abs((seen shr it and 0xff) - (own shr it and 0xff)) <= 8 }
    }

    fun start(seed: Path = Path.of("stubs/server/seed.json")): StubServer {
        (System.getProperties()[STOP] as? Runnable)?.run()
        // The new server knows no earlier test's tokens: the app starts signed out, so its start-up gate does not
        // refresh (and then sign out) that session while this test signs in.
        SignedIn.out()
        StandInBridge.hold(33000) // the app's bridge port (BridgeManager), for BridgeConfiguratorTest's bridge
        return StubServer(seed, 443, Path.of("target/stub")).start().also {
            System.getProperties()[STOP] = Runnable { it.stop() }
        }
    }
}
