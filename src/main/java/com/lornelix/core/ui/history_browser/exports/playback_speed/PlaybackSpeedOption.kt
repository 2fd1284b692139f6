package com.lornelix.core.ui.history_browser.exports.playback_speed

/**
 * Playback speed of a time-lapse export: the multiplier sent as ExportDetails.playbackMultiplier and
 * the label shown in the speed list.
 */
enum class PlaybackSpeedOption(val multiplier: Int, val label: String) {
    X1(1, "1x"),
    X2(2, "2x"),
    X4(4, "4x"),
    X8(8, "8x"),
    X16(16, "16x")
}
