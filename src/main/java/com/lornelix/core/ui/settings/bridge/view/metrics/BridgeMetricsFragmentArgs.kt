/*
 * Carries the three navigation arguments of the bridge metrics screen (a name, a metric type and a
 * bridge) and converts them to and from a Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write the values under the keys "name", "type" and "bridge". fromBundle and
 * fromSavedStateHandle read them back under those same keys, so renaming a key on one side alone
 * breaks the round trip. Each reader fails fast: a missing key or a null value throws
 * IllegalArgumentException. A type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package com.lornelix.core.ui.settings.bridge.view.metrics

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.device.bridge.Bridge
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class BridgeMetricsFragmentArgs(
    val name: String,
    val type: BridgeMetricType,
    val bridge: Bridge
) : NavArgs {
    /**
     * Builds a Bundle for navigation. The metric type and the bridge are stored through whichever
     * of Parcelable or Serializable their class implements, and Parcelable is checked first.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("name", this.name)
        // The check is on the declared class, so the same branch is taken on every call and the
        // else branch only throws.
        if (Parcelable::class.java.isAssignableFrom(BridgeMetricType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BridgeMetricType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${BridgeMetricType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }

        if (Parcelable::class.java.isAssignableFrom(Bridge::class.java)) {
            result.putParcelable("bridge", this.bridge)
        } else if (Serializable::class.java.isAssignableFrom(Bridge::class.java)) {
            result.putSerializable("bridge", this.bridge as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${Bridge::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, with the same keys and the same Parcelable-first
     * choice, so a ViewModel can read the arguments with fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("name", this.name)
        if (Parcelable::class.java.isAssignableFrom(BridgeMetricType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BridgeMetricType::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${BridgeMetricType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }

        if (Parcelable::class.java.isAssignableFrom(Bridge::class.java)) {
            result.set("bridge", this.bridge)
        } else if (Serializable::class.java.isAssignableFrom(Bridge::class.java)) {
            result.set("bridge", this.bridge as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${Bridge::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BridgeMetricsFragmentArgs {
            // Sets the class loader first so that the Bundle can unmarshal app classes such as
            // Bridge when the Parcelable or Serializable values are read below.
            bundle.classLoader = BridgeMetricsFragmentArgs::class.java.classLoader
            val __name: String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }

            val __type: BridgeMetricType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(BridgeMetricType::class.java)
                    || Serializable::class.java.isAssignableFrom(BridgeMetricType::class.java)
                ) {
                    // The value is read untyped and cast back, so a value stored under "type" with
                    // a different class fails here with a ClassCastException.
                    __type = bundle.get("type") as BridgeMetricType?
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        "${BridgeMetricType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }

            val __bridge: Bridge?
            if (bundle.containsKey("bridge")) {
                if (Parcelable::class.java.isAssignableFrom(Bridge::class.java)
                    || Serializable::class.java.isAssignableFrom(Bridge::class.java)
                ) {
                    __bridge = bundle.get("bridge") as Bridge?
                    if (__bridge == null) {
                        throw IllegalArgumentException("Argument \"bridge\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        "${Bridge::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"bridge\" is missing and does not have an android:defaultValue")
            }

            return BridgeMetricsFragmentArgs(__name, __type, __bridge)
        }

        /**
         * Reads the same three keys as fromBundle. Every argument is required, because none has a
         * default.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BridgeMetricsFragmentArgs {
            val __name: String?
            if (savedStateHandle.contains("name")) {
                // SavedStateHandle returns values untyped, so each one is cast to its declared
                // type before the null check.
                __name = savedStateHandle.get<Any>("name") as String?
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }

            val __type: BridgeMetricType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(BridgeMetricType::class.java)
                    || Serializable::class.java.isAssignableFrom(BridgeMetricType::class.java)
                ) {
                    __type = savedStateHandle.get<Any>("type") as BridgeMetricType?
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(
                        "${BridgeMetricType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }

            val __bridge: Bridge?
            if (savedStateHandle.contains("bridge")) {
                if (Parcelable::class.java.isAssignableFrom(Bridge::class.java)
                    || Serializable::class.java.isAssignableFrom(Bridge::class.java)
                ) {
                    __bridge = savedStateHandle.get<Any>("bridge") as Bridge?
                    if (__bridge == null) {
                        throw IllegalArgumentException("Argument \"bridge\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(
                        "${Bridge::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"bridge\" is missing and does not have an android:defaultValue")
            }

            return BridgeMetricsFragmentArgs(__name, __type, __bridge)
        }
    }
}
