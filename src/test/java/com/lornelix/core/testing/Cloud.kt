package com.lornelix.core.testing

import java.nio.file.Path
import com.lornelix.start.Screen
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
     * Lets the app run until [shown] holds, up to 10 s, and tells whether it did: a timed message (a snackbar, a toast)
     * shows once the server's answer is in, which a busy machine gives late, and a snackbar is gone again a few seconds after.
     */
    fun waitFor(shown: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!shown()) if (System.currentTimeMillis() < end) Screen.settle(100) else return false
        return true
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
