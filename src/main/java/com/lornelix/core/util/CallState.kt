package com.lornelix.core.util

/**
 * A [CallState] is a class that describes the states of an API call: Loading and Error.
 * It can also be used to describe the idle state.
 */
public sealed class CallState<out ERROR> {
    /**
     * Idle and Loading extend CallState<Nothing>, so with the covariant ERROR one instance fits
     * every CallState type.
     */
    public object Idle : CallState<Nothing>()

    public object Loading : CallState<Nothing>()

    public data class Failure<out ERROR>(val error: ERROR) : CallState<ERROR>()
}
