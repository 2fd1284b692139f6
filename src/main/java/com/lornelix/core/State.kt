/*
 * Models a load result that is Loading, a Success holding data, or a Failed state holding a
 * message.
 */
package com.lornelix.core

sealed class State<T> {
    class Loading<T> : State<T>()

    data class Success<T>(val data: T) : State<T>()

    data class Failed<T>(val message: String) : State<T>()

    companion object {
        fun <T> loading() = Loading<T>()

        fun <T> success(data: T) = Success(data)

        fun <T> failed(message: String) = Failed<T>(message)
    }
}
