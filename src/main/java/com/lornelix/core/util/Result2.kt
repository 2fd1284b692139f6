package com.lornelix.core.util

/**
 * Result of an operation: either [Success] with data or [Error] with an error.
 */
public sealed class Result2<out DATA, out ERROR> {
    /**
     * Nothing as the error type lets a Success stand in for any Result2 with the same data type.
     */
    public data class Success<out DATA>(val data: DATA) : Result2<DATA, Nothing>()

    public data class Error<out ERROR>(val error: ERROR) : Result2<Nothing, ERROR>()
}
