package com.lornelix.core.util

/**
 * Represents the result of an operation that can either succeed or fail.
 * This is a sealed class to ensure that all possible states are handled.
 *
 * @param ERROR The nullable type of error that could occur upon failure
 */
sealed class Result3<out ERROR> {

    /**
     * Represents a successful operation result.
     * This is a singleton object.
     */
    object Success : Result3<Nothing>()

    /**
     * Represents a failed operation result.
     *
     * @param error The error that caused the operation to fail, null if no specific error
     */
    data class Error<ERROR>(val error: ERROR?) : Result3<ERROR>()

    /**
     * A failed operation result that carries the exception it failed with.
     */
    data class Failure<ERROR>(val exception: ERROR) : Result3<ERROR>()
}
