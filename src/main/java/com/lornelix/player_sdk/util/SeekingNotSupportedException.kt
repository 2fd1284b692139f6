/*
 * Throwable whose default message says seeking works only with MP4.
 */
package com.lornelix.player_sdk.util

class SeekingNotSupportedException(message: String = "Seeking is supported only for MP4 protocol") : Throwable(message)
