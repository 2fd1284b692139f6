/*
 * Looks up the SSE settings for a camera and, when the lookup succeeds with a URL, connects the
 * supplied SSE client to that URL. Each event the client parses is first stored in the timeline
 * cache under the camera id and then emitted to the caller's shared flow. Open and close callbacks
 * do nothing.
 */
package com.lornelix.core.use_case.api.media

import com.launchdarkly.eventsource.MessageEvent
import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.network.SSEClient
import com.lornelix.core.ui.history_browser.TimelineCache
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking

class InitSSEClientForTimelineUseCase(
    private val getSSEUrl: GetSSEConfigForCameraUseCase = GetSSEConfigForCameraUseCase(),
    private val timelineCache: TimelineCache = TimelineCache,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(
        cameraId: String,
        flow: MutableSharedFlow<Event>,
        client: SSEClient<Event> = SSEClient<Event>(Event::class.java)
    ) {
        getSSEUrl(cameraId).also {
            // Only a Success carrying non-null data leads to a connection; any other result
            // returns quietly, without connecting or reporting anything.
            if (it is Result.Success && it.data != null)
                // A missing deliveryConfig or sseUrl also skips the connection.
                it.data?.deliveryConfig?.sseUrl?.let { url ->
                    client.connect(
                        url,
                        object : SSEClient.EventHandler<Event> {
                            override fun onOpen2() {
                            }

                            override fun onMessage(event: String, messageEvent: MessageEvent, message: Event?) {
                                // Messages that arrive without a parsed Event (message is null)
                                // are dropped, so they neither reach the cache nor the flow.
                                message?.let { msg ->
                                    // Stores the event in the cache and forwards it to the flow, blocking the SSE thread
                                    runBlocking(dispatcher) {
                                        // Caching before emitting means a collector woken by the
                                        // emit already finds this event in the cache; emit can
                                        // suspend, keeping the SSE callback blocked until it
                                        // returns.
                                        timelineCache.addEvent(cameraId, event = msg)
                                        flow.emit(msg)
                                    }
                                }
                            }

                            override fun onClosed() {
                            }
                        },
                    )
                }
        }
    }
}
