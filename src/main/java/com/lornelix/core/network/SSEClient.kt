/*
 * Streams server-sent events from a URL, turns each message's data into an elementClass object
 * with Gson and passes it to a caller's EventHandler. connect builds an OkHttp client with a
 * bearer-token interceptor and wraps it in an EventSource with retry and backoff settings. It then
 * starts a BackgroundEventSource that calls HandlerAdapter, which logs and forwards each callback.
 * close and disconnect act only on the source stored by the latest connect, and before connect
 * they do nothing.
 */
package com.lornelix.core.network

import adapters.DateTimeJsonAdapter
import android.util.Log
import com.lornelix.core.network.v3.interceptors.BearerTokenInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.launchdarkly.eventsource.ConnectStrategy
import com.launchdarkly.eventsource.ErrorStrategy
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.eventsource.RetryDelayStrategy
import com.launchdarkly.eventsource.background.BackgroundEventSource
import com.launchdarkly.eventsource.background.BackgroundEventHandler
import com.launchdarkly.eventsource.MessageEvent
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.internal.closeQuietly
import org.joda.time.DateTime

class SSEClient<T : Any>(private val elementClass: Class<T>) {

    private var backgroundSource: BackgroundEventSource? = null
    private var handler: EventHandler<T>? = null

    companion object {
        const val TAG = "SSEClient"
        const val DEFAULT_TIMEOUT_SECONDS = 60L
        const val MAX_RETRIES = 20
        const val BACKOFF_MULTIPLIER = 2.0f
    }

    interface EventHandler<T> {
        fun onOpen2() {}

        @Throws(InterruptedException::class)
        fun onMessage(event: String, messageEvent: MessageEvent, data: T?) {}

        fun onError(t: Throwable) {}

        fun onClosed() {}
    }

    fun close() {
        try {
            backgroundSource?.close()
        } catch (e: Exception) {
            // Close failures go to the handler from the latest connect, unlike disconnect, which
            // only prints them.
            handler?.onError(e)
        }
    }

    fun disconnect() {
        try {
            Log.i("SSEClient", "SSEClient disconnecting")
            backgroundSource?.closeQuietly()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun connect(
        url: String,
        handler: EventHandler<T>,
    ) {
        this.handler = handler

        val messageHandler = HandlerAdapter(handler, elementClass)
        val config = ConnectStrategy.http(URI.create(url)).run {
            val okHttpBuilder = OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(BearerTokenInterceptor())
            httpClient(okHttpBuilder.build())
        }

        val eventSourceBuilder = EventSource.Builder(config).apply {
            // The stream keeps reconnecting after errors until 20 attempts are used up.
            errorStrategy(ErrorStrategy.continueWithMaxAttempts(MAX_RETRIES))
            // Each retry delay is the previous one times 2.0; with a 1 s base that gives 1 s, 2 s,
            // 4 s and so on.
            retryDelayStrategy(RetryDelayStrategy.defaultStrategy().backoffMultiplier(BACKOFF_MULTIPLIER))
        }

        val handlerConfig = BackgroundEventSource.Builder(messageHandler, eventSourceBuilder)

        // The source is created and started here.
        backgroundSource = handlerConfig.build()
        backgroundSource?.start()
    }

    class HandlerAdapter<T>(private val handler: EventHandler<T>, private val elementClass: Class<T>) : BackgroundEventHandler {

        val gson: Gson

        init {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(DateTime::class.java, DateTimeJsonAdapter())
            gson = gsonBuilder.create()
        }

        override fun onClosed() {
            Log.i("SSEClient", "SSEClient closed")
            handler.onClosed()
        }

        override fun onComment(comment: String) {
            Log.i("SSEClient", "${SSEClient.Companion} $comment")
        }

        override fun onMessage(event: String, messageEvent: MessageEvent) {
            Log.i("SSEClient", "SSEClient message: " + messageEvent.data)
            try {
                // A body that fails to parse throws here and is reported through onError instead
                // of onMessage, so the handler never sees that event as a message.
                val data = gson.fromJson(messageEvent.data, elementClass)
                handler.onMessage(event, messageEvent, data)
            } catch (e: Exception) {
                onError(e)
            }
        }

        /**
         * Called by the library for stream errors and by onMessage for parse errors.
         */
        override fun onError(t: Throwable) {
            t.printStackTrace()
            handler.onError(t)
        }

        override fun onOpen() {
            Log.i("SSEClient", "SSEClient connected")
            handler.onOpen2()
        }
    }
}
