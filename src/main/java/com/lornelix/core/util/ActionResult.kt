package com.lornelix.core.util

/** The outcome of an action that returns nothing: done, or the error it failed with. */
sealed class ActionResult<out ERROR> {
    object Success : ActionResult<Nothing>()

    data class Failure<ERROR>(val error: ERROR) : ActionResult<ERROR>()
}
