package com.lornelix.core.util

import android.os.Bundle
import android.os.Parcelable

/** The Parcelable stored under [key], or null; the typed read on new Android versions. */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = getParcelableCompat<T>(key)
