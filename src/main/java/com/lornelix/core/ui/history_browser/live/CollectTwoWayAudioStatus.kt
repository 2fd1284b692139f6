/*
 * Pushes each two-way audio state to the talkdown view while the fragment's view lifecycle is
 * started.
 */
package com.lornelix.core.ui.history_browser.live

import androidx.lifecycle.flowWithLifecycle
import app.ui.binding.LivePlayerBinding
import com.lornelix.twowayaudio.TwoWayAudioClient
import kotlinx.coroutines.flow.collectLatest

suspend fun collectTwoWayAudioStatus(client: TwoWayAudioClient, fragment: LiveStreamFragment) =
    client.state
        .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)
        .collectLatest { (fragment.binding!! as LivePlayerBinding).talkdown.update(it) }
