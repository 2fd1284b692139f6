/*
 * Holds the time breakup screen's arguments and converts them to and from a Bundle and a
 * SavedStateHandle under the same six key names. The two readers apply the same rules:
 * dateTimeUTC, queryFilters and filters must be present and non-null, a missing type becomes
 * Person, and a missing itemId or itemName becomes null. The two writers always store every key. A
 * value written by toBundle and read back with fromBundle therefore gives the same field values,
 * and the same holds for toSavedStateHandle with fromSavedStateHandle. Any renamed key must change
 * in all four methods together.
 */
package com.lornelix.core.ui.video_search.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import java.io.Serializable

/**
 * The generated equals and hashCode compare the two Array properties by reference, not by content.
 * Two instances built from separate arrays with equal elements are therefore unequal.
 */
data class VideoSearchTimeBreakupFragmentArgs(
    val dateTimeUTC: String,
    val queryFilters: Array<Attributes>,
    val filters: Array<Attributes>,
    val type: VideoSearchType = VideoSearchType.Person,
    val itemId: String? = null,
    val itemName: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoSearchTimeBreakupFragmentArgs {
            // The bundle's class loader is set before any read, so the Parcelable type and
            // Attributes values can be unmarshalled with this app's classes.
            bundle.classLoader = VideoSearchTimeBreakupFragmentArgs::class.java.classLoader
            val __dateTimeUTC : String?
            if (bundle.containsKey("dateTimeUTC")) {
                __dateTimeUTC = bundle.getString("dateTimeUTC")
                if (__dateTimeUTC == null) {
                    throw IllegalArgumentException("Argument \"dateTimeUTC\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dateTimeUTC\" is missing and does not have an android:defaultValue")
            }
            val __type : VideoSearchType
            if (bundle.containsKey("type")) {
                // This test is on the class itself, so it gives the same answer on every call.
                if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java) || Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                    // A stored value that is not a VideoSearchType fails the cast with
                    // ClassCastException. A key that is present but holds null throws
                    // IllegalArgumentException.
                    __type = bundle.get("type") as VideoSearchType? ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(VideoSearchType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key falls back to Person, which matches the constructor default.
                __type = VideoSearchType.Person
            }
            val __itemId : String?
            if (bundle.containsKey("itemId")) {
                // A key that is present but holds null also ends as null, so present-null and
                // absent give the same result.
                __itemId = bundle.getString("itemId")
            } else {
                __itemId = null
            }
            val __itemName : String?
            if (bundle.containsKey("itemName")) {
                __itemName = bundle.getString("itemName")
            } else {
                __itemName = null
            }
            val __queryFilters : Array<Attributes>
            if (bundle.containsKey("queryFilters")) {
                // getParcelableArray returns an array typed as Parcelable. A new Array<Attributes>
                // is built by casting each element in turn. For example, a 3-element array gives a
                // new 3-element array holding the same objects. An empty array is accepted, while
                // an element of any other type throws ClassCastException.
                val queryFiltersParcelableArray = bundle.getParcelableArray("queryFilters")
                if (queryFiltersParcelableArray != null) {
                    __queryFilters = Array<Attributes>(queryFiltersParcelableArray.size) {
                            index -> queryFiltersParcelableArray[index] as Attributes
                    }
                } else {
                    throw IllegalArgumentException("Argument \"queryFilters\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"queryFilters\" is missing and does not have an android:defaultValue")
            }
            val __filters : Array<Attributes>
            if (bundle.containsKey("filters")) {
                val filtersParcelableArray = bundle.getParcelableArray("filters")
                if (filtersParcelableArray != null) {
                    __filters = Array<Attributes>(filtersParcelableArray.size) { index -> filtersParcelableArray[index] as Attributes
                    }
                } else {
                    throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            // The arguments follow the constructor order, not the order in which the keys were
            // read.
            return VideoSearchTimeBreakupFragmentArgs(__dateTimeUTC, __queryFilters,
                __filters, __type, __itemId, __itemName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                VideoSearchTimeBreakupFragmentArgs {
            // This reader keeps the same required, default and null rules as fromBundle, but reads
            // from the handle's keys instead.
            val __dateTimeUTC : String?
            if (savedStateHandle.contains("dateTimeUTC")) {
                __dateTimeUTC = savedStateHandle["dateTimeUTC"]
                if (__dateTimeUTC == null) {
                    throw IllegalArgumentException("Argument \"dateTimeUTC\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dateTimeUTC\" is missing and does not have an android:defaultValue")
            }
            val __type : VideoSearchType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java) ||
                    Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                    __type = savedStateHandle["type"]
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(VideoSearchType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __type = VideoSearchType.Person
            }
            val __itemId : String?
            if (savedStateHandle.contains("itemId")) {
                __itemId = savedStateHandle["itemId"]
            } else {
                __itemId = null
            }
            val __itemName : String?
            if (savedStateHandle.contains("itemName")) {
                __itemName = savedStateHandle["itemName"]
            } else {
                __itemName = null
            }
            val __queryFilters : Array<Attributes>?
            if (savedStateHandle.contains("queryFilters")) {
                // The array is fetched as Array<Parcelable> and copied element by element. This
                // works whether the handle holds an Attributes array or a plain Parcelable array.
                val queryFiltersParcelableArray = savedStateHandle.get<Array<Parcelable>>("queryFilters")
                if (queryFiltersParcelableArray != null) {
                    __queryFilters = Array<Attributes>(queryFiltersParcelableArray.size) {
                            index -> queryFiltersParcelableArray[index] as Attributes }
                } else {
                    throw IllegalArgumentException("Argument \"queryFilters\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"queryFilters\" is missing and does not have an android:defaultValue")
            }
            val __filters : Array<Attributes>?
            if (savedStateHandle.contains("filters")) {
                val filtersParcelableArray = savedStateHandle.get<Array<Parcelable>>("filters")
                if (filtersParcelableArray != null) {
                    __filters = Array<Attributes>(filtersParcelableArray.size) {
                            index -> filtersParcelableArray[index] as Attributes }
                } else {
                    throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            return VideoSearchTimeBreakupFragmentArgs(__dateTimeUTC, __queryFilters,
                __filters, __type, __itemId, __itemName)
        }
    }

    /**
     * Writes every key, including itemId and itemName when they are null. Reading such a bundle
     * back, containsKey is true and getString returns null, so the result matches an absent key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("dateTimeUTC", this.dateTimeUTC)
        // Parcelable is preferred over Serializable. If VideoSearchType were neither, no type key
        // would be written, and fromBundle would then fall back to Person.
        if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        }
        result.putString("itemId", this.itemId)
        result.putString("itemName", this.itemName)
        // Passing the arrays to putParcelableArray requires Attributes to be a Parcelable type.
        // The reader rebuilds a typed array from them.
        result.putParcelableArray("queryFilters", this.queryFilters)
        result.putParcelableArray("filters", this.filters)
        return result
    }

    /**
     * This writer mirrors toBundle, so fromSavedStateHandle accepts its result.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["dateTimeUTC"] = this.dateTimeUTC
        if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
            result["type"] = this.type as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
            result["type"] = this.type as Serializable
        }
        // Null values are stored under their keys, so contains reports them and the reader yields
        // null.
        result["itemId"] = this.itemId
        result["itemName"] = this.itemName
        result["queryFilters"] = this.queryFilters
        // Values are placed into the handle as given, with no element conversion on write.
        result["filters"] = this.filters
        return result
    }
}
