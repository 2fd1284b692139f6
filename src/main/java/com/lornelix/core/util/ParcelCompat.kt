/*
 * Reads Parcelable and Serializable values from Bundles and Intents in the same way on every API
 * level. On API 33 (TIRAMISU) and up, each function passes the reified T's class to the typed
 * getter. Below that, it uses the older untyped getter and hides its deprecation warning.
 */
package com.lornelix.core.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.util.ArrayList

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle.getParcelableArrayListCompat(key: String): ArrayList<T>? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return this.getParcelableArrayList(
            key,
            T::class.java
        )
    }
    return this.getParcelableArrayList(key)
}

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return this.getParcelableExtra(
            key,
            T::class.java
        )
    }
    return this.getParcelableExtra(key)
}

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return this.getParcelable(
            key,
            T::class.java
        )
    }
    return this.getParcelable(key)
}

@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return this.getSerializable(key, T::class.java)
    }
    // Because T is reified, this cast is checked. A stored value of another type throws
    // ClassCastException, while a missing key gives null.
    return this.getSerializable(key) as T?
}
