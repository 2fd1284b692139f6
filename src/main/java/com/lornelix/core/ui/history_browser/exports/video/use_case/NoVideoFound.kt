/*
 * Throwable carrying a message, emitted when a lookup finds no video.
 */
package com.lornelix.core.ui.history_browser.exports.video.use_case

class NoVideoFound(message: String) : Throwable(
    message
)
