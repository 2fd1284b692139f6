package com.lornelix.core.util

/**
 * The outcome of one operation: Success with its data, or Error with what went wrong (an
 * exception or another error value).
 */
sealed class DataResult<out T, out E> {
    data class Success<out T>(val data: T) : DataResult<T, Nothing>()

    data class Error<out E>(val error: E) : DataResult<Nothing, E>()
}
