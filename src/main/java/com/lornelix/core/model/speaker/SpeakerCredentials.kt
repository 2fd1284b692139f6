/*
 * Holds an optional username and password pair, both defaulting to null.
 */
package com.lornelix.core.model.speaker

data class SpeakerCredentials(val password: String? = null, val username: String? = null)
