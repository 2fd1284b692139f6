/*
 * Builds a two-way audio client for a feed. It uses the feed's WebRTC URL, device id and media
 * type together with the session's auth key. It returns null as soon as any of these is missing.
 */
package com.lornelix.core.use_case.history_browser

import audio.TwoWayAudioConfig
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.feeds.Feed
import com.lornelix.core.util.CoreHolder
import com.lornelix.twowayaudio.TwoWayAudioClient
import java.net.URI

class CreateTwoWayAudioClientUseCase(
    private val sessionManager: SessionManager = SessionManager,
    private val coreHolder: CoreHolder = CoreHolder.holder,
) {

    fun createClient(feed: Feed): TwoWayAudioClient? {
        // A malformed URL string makes the URI constructor throw rather than return null.
        val uri = (feed.webRtcUrl?.let(::URI)) ?: return null
        val deviceId = feed.deviceId ?: return null
        val authKey = sessionManager.cookies?.authKey ?: return null
        val type = feed.mediaType?.twoWayAudioType ?: return null

        val config = TwoWayAudioConfig(
            url = uri,
            deviceId = deviceId,
            authKey = authKey,
            twoWayAudioType = type,
        )
        // The application context is passed rather than an activity context.
        val context = coreHolder.application.applicationContext

        return TwoWayAudioClient(
            config = config,
            context = context,
        )
    }
}
