/*
 * Models three outcomes of an operation: data wrapped in Success, an Empty result carrying
 * nothing, or Failed with a message, each built by companion factories.
 */
package com.lornelix.core.util

public sealed class Outcome<T> {
    public data class Success<T>(public val data: T) : Outcome<T>()

    public class Empty<T> : Outcome<T>()

    public data class Failed<T>(public val message: String) : Outcome<T>()

    public companion object {
        public fun <T> success(value: T): Success<T> = Success(value)
        public fun <T> empty(): Empty<T> = Empty()
        public fun <T> failed(message: String): Failed<T> = Failed(message)
    }
}
