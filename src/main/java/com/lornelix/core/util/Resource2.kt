package com.lornelix.core.util

/**
 * A [Resource2] is a class that describes the states of an API call: Loading and Error.
 * It can also be used to describe the idle state.
 */
public sealed class Resource2<out ERROR> {
    /**
     * Idle and Loading extend Resource2<Nothing>, so with the covariant ERROR one instance fits
     * every Resource2 type.
     */
    public object Idle : Resource2<Nothing>()

    public object Loading : Resource2<Nothing>()

    public data class Failure<out ERROR>(val error: ERROR) : Resource2<ERROR>()
}
