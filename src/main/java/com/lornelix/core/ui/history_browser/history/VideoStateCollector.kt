/*
 * Drives the player and the timeline controller from each video state.
 */
package com.lornelix.core.ui.history_browser.history

internal class VideoStateCollector(
    private val fragment: HistoryBrowserFragment
) : suspend (HistoryBrowserViewModel.VideoState) -> Unit {
    override suspend fun invoke(videoState: HistoryBrowserViewModel.VideoState) {
        val binding = fragment.binding
        // Branch order matters. Missing video data hides the player whatever isPlaying says.
        // Otherwise, playing resumes at the timeline's current time, using the current viewport
        // state as config, and any other case stops playback.
        when {
            videoState.playingVideoData == null ->
                binding.player.hideVideo()
            videoState.isPlaying ->
                binding.player.playHistoricalVideo(
                    data = videoState.playingVideoData,
                    seekToDateTime = fragment.historyViewModel.timelineDateTimeFlow.value.dateTime,
                    config = fragment.viewportState()?.toUiState
                )
            else -> binding.player.stopPlayback()
        }
        // The controller's play indicator follows isPlaying even when the video is hidden.
        binding.timelineController.setPlaying(videoState.isPlaying)
    }
}
