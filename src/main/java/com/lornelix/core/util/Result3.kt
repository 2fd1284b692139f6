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
     * @param throwable The error that caused the operation to fail
     */
    data class Failure<ERROR>(val throwable: ERROR) : Result3<ERROR>() {
        /** Some callers read the cause under this name. */
        val exception: ERROR get() = throwable
    }
}

/**
 * Runs [block] on [input] when [shouldRun] accepts it: [Result3.Success] when it returns (or is
 * skipped), [Result3.Failure] with the exception it throws.
 */
suspend fun <T> runCompletableCatching(
    input: T,
    shouldRun: (T) -> Boolean,
    block: suspend (T) -> Unit,
): Result3<Exception> = try {
    if (shouldRun(input)) block(input)
    Result3.Success
} catch (e: Exception) {
    Result3.Failure(e)
}
