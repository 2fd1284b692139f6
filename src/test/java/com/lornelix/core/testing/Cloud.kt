package com.lornelix.core.testing

import java.nio.file.Path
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

    /** Start of today (UTC), the day the stand-in moves the seed's events and recordings to (MediaApi). */
    fun today(): DateTime = DateTime(System.currentTimeMillis(), DateTimeZone.UTC).withTimeAtStartOfDay()

    fun start(seed: Path = Path.of("stubs/server/seed.json")): StubServer {
        (System.getProperties()[STOP] as? Runnable)?.run()
        StandInBridge.hold(33000) // the app's bridge port (BridgeManager), for BridgeConfiguratorTest's bridge
        return StubServer(seed, 443, Path.of("target/stub")).start().also {
            System.getProperties()[STOP] = Runnable { it.stop() }
        }
    }
}
