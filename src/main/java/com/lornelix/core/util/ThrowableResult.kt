package com.lornelix.core.util

/**
 * The state of a load whose failure is a Throwable: Loading until it ends in Success or Error.
 */
sealed class ThrowableResult<out T> {
    object Loading : ThrowableResult<Nothing>()

    data class Success<out T>(val data: T) : ThrowableResult<T>()

    data class Error(val throwable: Throwable) : ThrowableResult<Nothing>()
}
