package com.lornelix.core.ui.history_browser

/**
 * A cache for storing and retrieving lists of strings by a string key.
 * This is a simple in-memory cache that stores the data in a HashMap.
 */
object StringListCache {
    /**
     * Process-wide and unbounded: entries stay until clear() is called, and put() overwrites any
     * earlier list for the same key.
     */
    private val entries: HashMap<String, List<String>> = hashMapOf()

    operator fun get(key: String): List<String>? {
        return entries[key]
    }

    fun put(key: String, data: List<String>) {
        entries[key] = data
    }

    fun clear() {
        entries.clear()
    }
}
