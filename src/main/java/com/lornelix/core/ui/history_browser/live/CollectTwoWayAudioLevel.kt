/*
 * Forwards audio levels from the two-way audio client to the fragment while its view lifecycle is
 * started.
 */
package com.lornelix.core.ui.history_browser.live

import androidx.lifecycle.flowWithLifecycle
import com.lornelix.twowayaudio.TwoWayAudioClient
import kotlinx.coroutines.flow.collectLatest

suspend fun collectTwoWayAudioLevel(client: TwoWayAudioClient, fragment: LiveStreamFragment) =
    client.audioLevel
        .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)
        .collectLatest { collectAudioLevel(fragment, it) }
