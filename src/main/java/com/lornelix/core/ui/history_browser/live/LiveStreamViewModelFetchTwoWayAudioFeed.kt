/*
 * With an Elvio connection id present, fetches the device's WebRTC feed, maps the first match into
 * feed state and shows the Elvio controls; a failed request emits a backend error event.
 */
package com.lornelix.core.ui.history_browser.live

import com.lornelix.core.R
import com.lornelix.core.model.feeds.Feed
import com.lornelix.core.util.Result
import kotlinx.coroutines.flow.update

suspend fun fetchTwoWayAudioFeed(elvioConnectionId: String?, viewModel: LiveStreamViewModel, deviceId: String) {
    if (elvioConnectionId == null) {
        return
    }

    when (val result = viewModel.getFeedsUseCase.fetchFeeds(
        deviceId = listOf(deviceId),
        include = listOf(Feed.Include.WEB_RTC)
    )) {
        is Result.Success -> {
            // Only a feed for this device with a WebRTC URL counts; if none matches, feed state
            // and controls stay unchanged.
            val feedDetails = result.data.results.firstOrNull { it.deviceId == deviceId && it.webRtcUrl != null }
            if (feedDetails != null) {
                viewModel.feedState.value = viewModel.feedMapper.map(feedDetails)

                viewModel.visibilityState.update { it.copy(elvioControlsVisible = true) }
            }
        }

        is Result.Error -> viewModel.errorEvents.emit(R.string.backend_structured_error_message)
    }
}
