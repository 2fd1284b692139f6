/*
 * Runs two checks against Retrofit instances built by ApiClient.newRetrofit, each with an added
 * interceptor that answers every call itself, so no request leaves the JVM. The first holds a
 * getLiveImage call open on a latch while a plain request goes through the same client. It then
 * reads OkHttp's java.util.logging output to see the plain call logged and the live-image call
 * not. The second answers a 500 and checks that the error body reaches the caller intact.
 */
package com.lornelix.core.network

import com.lornelix.core.api.media.MediaApi
import com.lornelix.core.network.v3.ApiClient
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import java.util.concurrent.CountDownLatch
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlin.concurrent.thread

/**
 * The API client keeps the traffic of methods marked ApiMethodAnnotation out of its log, and only theirs; a server
 * error that its error check lets through keeps its body for the caller.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoggingLevelInterceptorTest {

    @Test
    fun aMarkedRequestInFlightLeavesOtherRequestsLogged() {
        // inFlight opens once the marked call reaches the interceptor, and release lets it finish.
        // Together they keep the marked call open while the plain request runs.
        val inFlight = CountDownLatch(1)
        val release = CountDownLatch(1)
        val retrofit = ApiClient.newRetrofit {
            addInterceptor { chain ->
                if (chain.request().url.encodedPath.endsWith("liveImage.jpeg")) { inFlight.countDown(); release.await() }
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            }
        }
        val logged = mutableListOf<String>()
        // Log lines are read from the logger named after OkHttpClient. The list is guarded by a
        // lock because records arrive from both the test thread and the marked call's thread.
        val log = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) = synchronized(logged) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        log.addHandler(handler)
        try {
            // The marked call runs on its own thread, since it blocks in the interceptor until
            // release opens.
            val marked = thread { retrofit.create(MediaApi::class.java).getLiveImage("1000f0a2", "preview").execute() }
            inFlight.await()
            // While a marked call is still open, the shared logging interceptor must be at the
            // client's normal level, so that call does not silence the whole client.
            assertEquals(ApiClient.logLevel, ApiClient.loggingInterceptor.level)
            (retrofit.callFactory() as OkHttpClient).newCall(Request.Builder().url("https://api.example/plain").build()).execute().close()
            release.countDown()
            marked.join()
        } finally {
            log.removeHandler(handler)
        }
        // The handler adds under the same lock, so the assertions see every record written by both
        // threads.
        synchronized(logged) {
            assertTrue(logged.toString(), logged.any { "/plain" in it })
            assertTrue(logged.toString(), logged.none { "liveImage" in it })
        }
    }

    @Test
    fun aServerErrorWithoutAMessageKeepsItsBody() {
        val retrofit = ApiClient.newRetrofit {
            addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("Server Error")
                    .body("""{"code":500}""".toResponseBody()).build()
            }
        }
        // The interceptor's 500 comes back as an ordinary Retrofit response, not an exception;
        // errorBody must still hold the JSON unread.
        val response = retrofit.create(MediaApi::class.java).getLiveImage("1000f0a2", "preview").execute()
        assertEquals(500, response.code())
        assertEquals("""{"code":500}""", response.errorBody()?.string())
    }
}
