/*
 * Pairs a raw event-type key with a selected flag.
 */
package com.lornelix.core.model.history_browser

data class EventTypeRawWrapper(
    val raw:String,
    val selected:Boolean
)
