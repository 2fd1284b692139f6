package com.lornelix.core.testing

import java.nio.file.Path
import stub.server.StubServer

/**
 * The stand-in cloud service for a test: a fresh server with the given seed on 127.0.0.1:443 (the
 * app's URLs carry no port); surefire's settings resolve the app's host names to it and trust it.
 * Test classes that call the server need @ConscryptMode(ConscryptMode.Mode.OFF).
 */
object Cloud {
    private var server: StubServer? = null

    fun start(seed: Path = Path.of("stubs/server/seed.json")): StubServer {
        server?.stop()
        return StubServer(seed, 443, Path.of("target/stub")).start().also { server = it }
    }
}
