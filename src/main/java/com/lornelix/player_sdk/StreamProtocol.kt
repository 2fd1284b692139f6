package com.lornelix.player_sdk

/**
 * The protocols a stream URL may use. HTTP-based ones take the access token as a query parameter;
 * RTSP(S) streams carry it in the session (see player.createMediaSource).
 */
enum class StreamProtocol(val supportsAuthToken: Boolean) {
    HLS(true),
    MP4(true),
    FLV(true),
    RTSP(false),
    RTSPS(false),
}
