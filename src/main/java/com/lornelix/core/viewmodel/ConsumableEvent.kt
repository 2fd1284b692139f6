package com.lornelix.core.viewmodel

/** A value passed on a replaying stream that is to be acted on once. */
class ConsumableEvent<out T>(private val content: T) {
    private var handled = false

    /** The content the first time, null afterwards. */
    val eventIfNotHandled: T?
        get() = if (handled) null else content.also { handled = true }

    fun peekContent(): T = content
}
