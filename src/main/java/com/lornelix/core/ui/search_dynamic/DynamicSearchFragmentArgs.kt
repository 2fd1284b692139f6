/*
 * Carries the array of search tabs for the dynamic search screen, under the key tabs, between a
 * typed object and either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write
 * the array. fromBundle and fromSavedStateHandle read it back and cast each element to
 * DynamicSearchItem. Both readers throw IllegalArgumentException when the key is absent or holds
 * null.
 */
package com.lornelix.core.ui.search_dynamic

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.search.DynamicSearchItem
import kotlin.jvm.JvmStatic

data class DynamicSearchFragmentArgs(val tabs: Array<DynamicSearchItem>) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("tabs", this.tabs)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["tabs"] = this.tabs
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DynamicSearchFragmentArgs {
            // Setting the class loader lets the parcelled DynamicSearchItem elements be recreated
            // when the array is read.
            bundle.classLoader = DynamicSearchFragmentArgs::class.java.classLoader
            val __tabs : Array<DynamicSearchItem>?
            if (bundle.containsKey("tabs")) {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                val tabsTmp = bundle.getParcelableArray("tabs")?.map {
                    it as DynamicSearchItem
                }?.toTypedArray()
                __tabs = tabsTmp
            } else {
                throw IllegalArgumentException("Required argument \"tabs\" is missing and does not have an android:defaultValue")
            }
            // Reached when the key exists but maps to null, which is rejected just like a missing
            // key.
            if (__tabs == null) {
                throw IllegalArgumentException("Argument \"tabs\" is marked as non-null but was passed a null value.")
            }
            return DynamicSearchFragmentArgs(__tabs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DynamicSearchFragmentArgs {
            val __tabs : Array<DynamicSearchItem>?
            if (savedStateHandle.contains("tabs")) {
                @Suppress("UNCHECKED_CAST")
                val tabsTmp = savedStateHandle.get<Array<Parcelable>>("tabs")?.map {
                    it as DynamicSearchItem
                }?.toTypedArray()
                __tabs = tabsTmp
            } else {
                throw IllegalArgumentException("Required argument \"tabs\" is missing and does not have an android:defaultValue")
            }
            if (__tabs == null) {
                throw IllegalArgumentException("Argument \"tabs\" is marked as non-null but was passed a null value")
            }
            return DynamicSearchFragmentArgs(__tabs)
        }
    }
}
