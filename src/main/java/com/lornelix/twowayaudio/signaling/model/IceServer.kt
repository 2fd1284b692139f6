/*
 * Holds url, urls, username and credential with no defaults, so callers must pass all four, even
 * if null.
 */
package com.lornelix.twowayaudio.signaling.model

data class IceServer(
    val url: String?,
    val urls: String?,
    val username: String?,
    val credential: String?
)
