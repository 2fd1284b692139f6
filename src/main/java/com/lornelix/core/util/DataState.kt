/*
 * Represents a load as loading, a successful value or a thrown error.
 */
package com.lornelix.core.util

sealed class DataState<out T> {
    object Loading : DataState<Nothing>()
    data class Success<T>(val data: T) : DataState<T>()
    data class Error(val throwable: Throwable) : DataState<Nothing>()
}
