/*
 * Carries the downloads home screen's one navigation argument, the selected tab, and converts it
 * to and from a Bundle or a SavedStateHandle under the key "tabType". The to- methods store the
 * tab as Parcelable or Serializable, depending on which interface DownloadsTabType implements. The
 * from- methods read it back under the same key, use DownloadsTabType.Files when the key is absent
 * and throw when the key holds null.
 */
package com.lornelix.core.ui.files.downloads

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class DownloadsHomeFragmentArgs(
    val tabType: DownloadsTabType = DownloadsTabType.Files,
) : NavArgs {

    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a tab type that implements both interfaces is stored with
        // putParcelable; each cast runs only after its own interface check has passed.
        when {
            Parcelable::class.java.isAssignableFrom(
                DownloadsTabType::class.java,
            ) -> {
                result.putParcelable(
                    "tabType",
                    this.tabType as Parcelable,
                )
            }

            Serializable::class.java.isAssignableFrom(
                DownloadsTabType::class.java,
            ) -> {
                result.putSerializable(
                    "tabType",
                    this.tabType as Serializable,
                )
            }
        }
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same branch order as toBundle, so a Bundle and a SavedStateHandle hold the same
        // kind of value under the same key.
        when {
            Parcelable::class.java.isAssignableFrom(
                DownloadsTabType::class.java,
            ) -> {
                result.set(
                    "tabType",
                    this.tabType as Parcelable,
                )
            }

            Serializable::class.java.isAssignableFrom(
                DownloadsTabType::class.java,
            ) -> {
                result.set(
                    "tabType",
                    this.tabType as Serializable,
                )
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): DownloadsHomeFragmentArgs {
            // The class loader is set before any read so that a Parcelable tab value can be
            // unmarshalled with this class's loader.
            bundle.setClassLoader(DownloadsHomeFragmentArgs::class.java.classLoader)
            val __tabType: DownloadsTabType
            // A missing key and a stored null are handled differently: when the key is absent the
            // tab becomes Files, but when it is present with a null value IllegalArgumentException
            // is thrown.
            if (bundle.containsKey("tabType")) {
                when {
                    Parcelable::class.java.isAssignableFrom(
                        DownloadsTabType::class.java,
                    ) || Serializable::class.java.isAssignableFrom(
                        DownloadsTabType::class.java,
                    ) -> {
                        // The untyped, deprecated get is used because the value may have been
                        // written as either Parcelable or Serializable, and one cast covers both.
                        __tabType = bundle.get(
                            "tabType",
                        ) as DownloadsTabType? ?: throw IllegalArgumentException(
                            "Argument \"tabType\" is marked as non-null but was passed a null value.",
                        )
                    }

                    else -> throw UnsupportedOperationException(
                        DownloadsTabType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                __tabType = DownloadsTabType.Files
            }
            return DownloadsHomeFragmentArgs(__tabType)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DownloadsHomeFragmentArgs {
            val __tabType: DownloadsTabType
            // Uses the same rules as fromBundle: an absent key gives Files and a stored null
            // throws.
            if (savedStateHandle.contains("tabType")) {
                when {
                    Parcelable::class.java.isAssignableFrom(
                        DownloadsTabType::class.java,
                    ) || Serializable::class.java.isAssignableFrom(
                        DownloadsTabType::class.java,
                    ) -> {
                        __tabType = savedStateHandle.get<DownloadsTabType>("tabType")
                            ?: throw IllegalArgumentException(
                                "Argument \"tabType\" is marked as non-null " +
                                    "but was passed a null value",
                            )
                    }

                    else -> throw UnsupportedOperationException(
                        DownloadsTabType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                __tabType = DownloadsTabType.Files
            }
            return DownloadsHomeFragmentArgs(__tabType)
        }
    }
}
