/*
 * Holds the arguments for the time-section screen: start and end UTC strings, two arrays of
 * Attributes filters and a VideoSearchType. It moves them to and from a Bundle or a
 * SavedStateHandle. Both factories check each key and throw IllegalArgumentException when a
 * required key is missing or a stored value is null. Only type may be absent, and then it falls
 * back to Person. The writers store the same five keys the factories read, with the arrays stored
 * as parcelable arrays. equals and hashCode are overridden so that hashing looks at array
 * contents.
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
 * The default Person is the same value both factories use when the "type" key is absent.
 */
data class VideoSearchTimeSectionFragmentArgs(
    val startDateTimeUTC: String,
    val endDateTimeUTC: String,
    val queryFilters: Array<Attributes>,
    val filters: Array<Attributes>,
    val type: VideoSearchType = VideoSearchType.Person
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoSearchTimeSectionFragmentArgs {
            // The class loader is set first so that the Parcelable Attributes elements and the
            // type value can be unmarshalled.
            bundle.setClassLoader(VideoSearchTimeSectionFragmentArgs::class.java.classLoader)
            // Named arguments are evaluated in the order written, so type is read first and the
            // first missing or null key picks the exception. For example, with both
            // startDateTimeUTC and filters missing, the message names startDateTimeUTC.
            return VideoSearchTimeSectionFragmentArgs(
                type = if (bundle.containsKey("type")) {
                    if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)
                    ) {
                        // A stored value of another class fails this cast with ClassCastException.
                        // The IllegalArgumentException covers only null.
                        bundle.get("type") as VideoSearchType? ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(VideoSearchType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    // An absent key is not an error for type alone; every other missing key throws
                    // below.
                    VideoSearchType.Person
                },
                startDateTimeUTC = if (bundle.containsKey("startDateTimeUTC")) {
                    bundle.getString("startDateTimeUTC") ?: throw IllegalArgumentException("Argument \"startDateTimeUTC\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"startDateTimeUTC\" is missing and does not have an android:defaultValue")
                },
                endDateTimeUTC = if (bundle.containsKey("endDateTimeUTC")) {
                    bundle.getString("endDateTimeUTC") ?: throw IllegalArgumentException("Argument \"endDateTimeUTC\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"endDateTimeUTC\" is missing and does not have an android:defaultValue")
                },
                queryFilters = if (bundle.containsKey("queryFilters")) {
                    // getParcelableArray returns an Array<Parcelable>, so each element is cast and
                    // copied into a new Array<Attributes>. One element of another class throws
                    // ClassCastException, and an empty stored array gives an empty result.
                    @Suppress("UNCHECKED_CAST")
                    bundle.getParcelableArray("queryFilters")
                        ?.map { it as Attributes }
                        ?.toTypedArray() ?: throw IllegalArgumentException("Argument \"queryFilters\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"queryFilters\" is missing and does not have an android:defaultValue")
                },
                filters = if (bundle.containsKey("filters")) {
                    @Suppress("UNCHECKED_CAST")
                    bundle.getParcelableArray("filters")
                        ?.map { it as Attributes }
                        ?.toTypedArray() ?: throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
                },
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VideoSearchTimeSectionFragmentArgs {
            // Each local below is assigned on every path that does not throw, so after its null
            // check it is smart-cast to non-null for the final constructor call.
            val __type : VideoSearchType?
            if (savedStateHandle.contains("type")) {
                __type = if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java) ||
                    Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                    savedStateHandle["type"]
                } else {
                    throw UnsupportedOperationException(VideoSearchType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                __type = VideoSearchType.Person
            }
            val startDateTimeUTC : String?
            if (savedStateHandle.contains("startDateTimeUTC")) {
                startDateTimeUTC = savedStateHandle["startDateTimeUTC"]
                if (startDateTimeUTC == null) {
                    throw IllegalArgumentException("Argument \"startDateTimeUTC\" is marked as" +
                            " non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDateTimeUTC\" is" +
                        " missing and does not have an android:defaultValue")
            }
            val endDateTimeUTC : String?
            if (savedStateHandle.contains("endDateTimeUTC")) {
                endDateTimeUTC = savedStateHandle["endDateTimeUTC"]
                if (endDateTimeUTC == null) {
                    throw IllegalArgumentException("Argument \"endDateTimeUTC\" is marked as" +
                            " non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"endDateTimeUTC\" is missing" +
                        " and does not have an android:defaultValue")
            }
            val queryFilters : Array<Attributes>?
            if (savedStateHandle.contains("queryFilters")) {
                // As in fromBundle, the array is read as Array<Parcelable> and each element is
                // cast to Attributes. A missing key and a null array throw with different
                // messages.
                queryFilters = savedStateHandle.get<Array<Parcelable>>("queryFilters")?.map { it as Attributes }?.toTypedArray()
                if (queryFilters == null) {
                    throw IllegalArgumentException("Argument \"queryFilters\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"queryFilters\" is missing and does not have an android:defaultValue")
            }
            val filters : Array<Attributes>?
            if (savedStateHandle.contains("filters")) {
                filters = savedStateHandle.get<Array<Parcelable>>("filters")?.map { it as Attributes }?.toTypedArray()
                if (filters == null) {
                    throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes start, end, queryFilters, filters and type by position, so
            // type, though read first, is passed last.
            return VideoSearchTimeSectionFragmentArgs(startDateTimeUTC, endDateTimeUTC, queryFilters, filters, __type)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is written with
        // putParcelable. If it implements neither, no "type" key is written and both factories
        // read back Person.
        if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
            result.putSerializable("type", this.type)
        }
        result.putString("startDateTimeUTC", this.startDateTimeUTC)
        result.putString("endDateTimeUTC", this.endDateTimeUTC)
        // Passing Array<Attributes> where a parcelable array is expected requires Attributes to be
        // Parcelable; the factories cast the elements back.
        result.putParcelableArray("queryFilters", this.queryFilters)
        result.putParcelableArray("filters", this.filters)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
            result.set("type", this.type)
        }
        result["startDateTimeUTC"] = this.startDateTimeUTC
        result["endDateTimeUTC"] = this.endDateTimeUTC
        result["queryFilters"] = this.queryFilters
        result["filters"] = this.filters
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // javaClass is compared before the cast, so null or any other class returns false instead
        // of throwing.
        if (javaClass != other?.javaClass) return false

        other as VideoSearchTimeSectionFragmentArgs

        if (startDateTimeUTC != other.startDateTimeUTC) return false
        if (endDateTimeUTC != other.endDateTimeUTC) return false
        // Arrays are compared by reference
        if (queryFilters != other.queryFilters) return false
        if (filters != other.filters) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field folds into the running value as 31 * result + hash, with Int overflow
        // wrapping, and the arrays are hashed by content. For example, field hashes 1, 2, 3, 4, 5
        // in order give (((1*31+2)*31+3)*31+4)*31+5 = 986115.
        var result = startDateTimeUTC.hashCode()
        result = 31 * result + endDateTimeUTC.hashCode()
        result = 31 * result + queryFilters.contentHashCode()
        result = 31 * result + filters.contentHashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
