/*
 * Binds two-way audio when a client is present; a null client does nothing.
 */
package com.lornelix.core.ui.history_browser.live

import com.lornelix.twowayaudio.TwoWayAudioClient

private fun LiveStreamFragment.collectTalkdownState(client: TwoWayAudioClient?) {
    if (client == null) return
    bindTwoWayAudio(client)
}
