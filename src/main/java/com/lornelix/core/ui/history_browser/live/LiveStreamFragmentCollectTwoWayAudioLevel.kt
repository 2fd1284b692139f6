/*
 * Turns an audio amplitude into the talkdown playback range, using the view model's levelToRange
 * for both bounds.
 */
package com.lornelix.core.ui.history_browser.live

private fun LiveStreamFragment.collectTwoWayAudioLevel(amplitude: Double) {
    // The lower bound is 1 minus the level mapped with outputMax 0.6, and the upper bound is the
    // level mapped between 0.95 and 1.2.
    val minPlaybackLevel = 1.0f - viewModel.levelToRange(amplitude, outputMax = 0.6).toFloat()
    val maxPlaybackLevel = viewModel.levelToRange(amplitude, outputMin = 0.95, outputMax = 1.2).toFloat()
    binding.talkdown.setRange(
        minPlaybackLevel,
        maxPlaybackLevel
    )
}
