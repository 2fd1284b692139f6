/*
 * Packs a Parcelable state and an arbitrary value into one parcelable object, and toBundle places
 * it under BUNDLE_KEY.
 */
package com.lornelix.core.util

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The raw value must be a type Parcel.writeValue supports, otherwise parceling fails at runtime.
 */
@Parcelize
public data class StateFreezer(
        public var state: Parcelable?,
        public var value: @RawValue Any
) : Parcelable {
    public fun getSavedState(): Parcelable? = state

    public fun getSavedValue(): Any = value

    public fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelable(BUNDLE_KEY, this@StateFreezer)
        }
    }

    public companion object {
        public const val BUNDLE_KEY: String = "StateFreezer"
    }
}
