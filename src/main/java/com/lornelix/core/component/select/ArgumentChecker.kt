package com.lornelix.core.component.select

import android.os.Bundle

internal object ArgumentChecker {

    /** Sets the bundle's class loader from [clazz] and reports whether the bundle holds [key]. */
    fun check(
        bundle: Bundle,
        clazz: Class<*>,
        key: String,
    ): Boolean {
        // The class loader must be set before containsKey, which unparcels the bundle and needs it
        // to rebuild the custom Parcelable.
        bundle.classLoader = clazz.classLoader
        return bundle.containsKey(key)
    }

    /** The nav args' form: [name] names the bundle in messages only. */
    fun hasArgument(bundle: Bundle, name: String, clazz: Class<*>, key: String): Boolean = check(bundle, clazz, key)
}
