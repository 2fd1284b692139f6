/*
 * Wraps a result as Success, Error or Loading; only Error carries a message, and it must supply
 * one.
 */
package com.lornelix.core.util

sealed class Resource<T>(
        val data: T? = null,
        val message: String? = null
) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
    class Loading<T>(data: T? = null) : Resource<T>(data)
}
