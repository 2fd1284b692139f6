/*
 * Carries one tab-type argument between a Bundle or a SavedStateHandle and a typed value, falling
 * back to FilesTabType.Files when the "tabType" key is missing. toBundle and toSavedStateHandle
 * write the value under "tabType", as Parcelable if possible and otherwise as Serializable. The
 * two companion factories read it back. Each factory throws when the key is present but holds
 * null, or when the type implements neither interface.
 */
package com.lornelix.core.ui.files.archive

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ArchiveHomeFragmentArgs(
    val tabType: FilesTabType = FilesTabType.Files
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces goes through
        // putParcelable. If it implements neither, nothing is written, and fromBundle reads the
        // empty Bundle back as Files.
        if (Parcelable::class.java.isAssignableFrom(FilesTabType::class.java)) {
            result.putParcelable("tabType", this.tabType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FilesTabType::class.java)) {
            result.putSerializable("tabType", this.tabType as Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FilesTabType::class.java)) {
            result["tabType"] = this.tabType as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(FilesTabType::class.java)) {
            result["tabType"] = this.tabType as Serializable
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArchiveHomeFragmentArgs {
            // Setting this class's loader lets the Bundle unparcel the stored value with the
            // module's own classes rather than a default loader that may not find them.
            bundle.setClassLoader(ArchiveHomeFragmentArgs::class.java.classLoader)
            val __tabType: FilesTabType?
            if (bundle.containsKey("tabType")) {
                if (Parcelable::class.java.isAssignableFrom(FilesTabType::class.java)
                    || Serializable::class.java.isAssignableFrom(FilesTabType::class.java)
                ) {
                    // A key that is present with a null value fails here rather than taking the
                    // default, so a null value and a missing key are handled differently.
                    __tabType = bundle.get("tabType") as FilesTabType?
                    if (__tabType == null) {
                        throw IllegalArgumentException("Argument \"tabType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${FilesTabType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __tabType = FilesTabType.Files
            }
            return ArchiveHomeFragmentArgs(__tabType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArchiveHomeFragmentArgs {
            val __tabType: FilesTabType?
            if (savedStateHandle.contains("tabType")) {
                if (Parcelable::class.java.isAssignableFrom(FilesTabType::class.java)
                    || Serializable::class.java.isAssignableFrom(FilesTabType::class.java)
                ) {
                    // No class loader is set here, unlike fromBundle: the handle hands back the
                    // stored object, and the assignment casts it to FilesTabType? without a check.
                    __tabType = savedStateHandle["tabType"]
                    if (__tabType == null) {
                        throw IllegalArgumentException("Argument \"tabType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException("${FilesTabType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives the same Files default as the constructor parameter, so an
                // empty handle and a default-built instance are equal.
                __tabType = FilesTabType.Files
            }
            return ArchiveHomeFragmentArgs(__tabType)
        }
    }
}
