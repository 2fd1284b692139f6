package com.lornelix.core.component.talkdown

import com.lornelix.core.R

/** The talkdown messages a [SpeakerSnackbar] shows: its icon and text. */
enum class SpeakerSnackbarMessage(val iconRes: Int, val textRes: Int) {
    Connected(R.drawable.ic_eencloud_okay, R.string.talkdown_connected_a07),
    Disconnected(R.drawable.ic_close, R.string.talkdown_disconnected_a07),
    Busy(R.drawable.ic_close, R.string.talkdown_busy_a07),
}
