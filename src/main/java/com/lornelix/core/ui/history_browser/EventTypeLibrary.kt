/*
 * Keeps one process-wide list of event types. Lookups return null both before setTypes and when no
 * raw value matches, and on duplicates the first match wins.
 */
package com.lornelix.core.ui.history_browser

import com.lornelix.core.model.history_browser.EventType

/**
 * A library for storing and retrieving [EventType] objects.
 */
object EventTypeLibrary {
    private var types: List<EventType>? = null

    fun isLoaded(): Boolean {
        return types != null
    }

    fun setTypes(data: List<EventType>) {
        types = data
    }

    fun findByRaw(key: String): EventType? {
        return types?.find { it.raw == key }
    }
}
