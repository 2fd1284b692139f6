/*
 * Carries the six values the video search filter bottom sheet needs, and converts them to and from
 * a Bundle and a SavedStateHandle. A caller builds an instance and calls toBundle or
 * toSavedStateHandle to store it. The receiving side calls fromBundle or fromSavedStateHandle to
 * rebuild it, and both readers reject a missing key or a null value with IllegalArgumentException.
 * Two typed fields are stored as Parcelable or Serializable, chosen by which interface their class
 * implements, and filters changes array type when it passes through a Bundle. As a data class, its
 * equals and hashCode compare filters and selectedIds by array reference, not by contents.
 */
package com.lornelix.core.ui.video_search.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.component.video_search.ChipItemType
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import java.io.Serializable

/**
 * Navigation arguments of the video search filter bottom sheet dialog fragment.
 */
data class VideoSearchFilterBottomSheetDialogFragmentArgs(
    public val type: ChipItemType,
    public val videoSearchType: VideoSearchType,
    public val filters: Array<Attributes>,
    public val attributeName: String,
    public val selectedIds: Array<String>,
    public val title: String,
) : NavArgs {
    /**
     * Writes each field under a key equal to its property name, and both readers look up exactly
     * these keys, so renaming a key here breaks fromBundle and fromSavedStateHandle.
     */
    public fun toBundle(): Bundle {
        return Bundle().apply {
            // The test is on the class, not the value, so every call takes the same branch.
            // Parcelable wins when a class implements both, and an enum class, being Serializable,
            // takes the second branch.
            if (Parcelable::class.java.isAssignableFrom(ChipItemType::class.java)) {
                putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChipItemType::class.java)) {
                putSerializable("type", type as Serializable)
            } else {
                // Reached only when ChipItemType implements neither interface, before anything is
                // written for type.
                throw UnsupportedOperationException("${ChipItemType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                putParcelable("videoSearchType", videoSearchType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                putSerializable("videoSearchType", videoSearchType as Serializable)
            } else {
                throw UnsupportedOperationException("${VideoSearchType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // The Bundle holds this as Array<Parcelable>. The cast holds only while Attributes is
            // Parcelable, and fromBundle casts each element back.
            putParcelableArray("filters", filters as Array<Parcelable>)
            putString("attributeName", attributeName)
            // An empty selectedIds array is stored as is and reads back as empty; only a null
            // value would fail on reading.
            putStringArray("selectedIds", selectedIds)
            putString("title", title)
        }
    }

    /**
     * Stores the same keys as toBundle and makes the same Parcelable-or-Serializable choice for
     * the two typed fields, but puts the arrays in unchanged.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            if (Parcelable::class.java.isAssignableFrom(ChipItemType::class.java)) {
                this["type"] = type as Parcelable
            } else if (Serializable::class.java.isAssignableFrom(ChipItemType::class.java)) {
                this["type"] = type as Serializable
            } else {
                throw UnsupportedOperationException("${ChipItemType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                this["videoSearchType"] = videoSearchType as Parcelable
            } else if (Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                this["videoSearchType"] = videoSearchType as Serializable
            } else {
                throw UnsupportedOperationException("${VideoSearchType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // Kept as Array<Attributes>; fromSavedStateHandle reads it back as Array<Parcelable>
            // and casts each element to Attributes.
            this["filters"] = filters
            this["attributeName"] = attributeName
            this["selectedIds"] = selectedIds
            this["title"] = title
        }
    }

    public companion object {
        /**
         * Rebuilds the arguments from a Bundle, checking keys in field order and stopping at the
         * first problem. A key that is absent gives the missing-argument message, while a key that
         * is present but mapped to null gives the non-null message.
         */
        @JvmStatic
        public fun fromBundle(bundle: Bundle): VideoSearchFilterBottomSheetDialogFragmentArgs {
            // Set before any read so the Bundle can unmarshal app classes such as Attributes and
            // the two typed fields.
            bundle.classLoader = VideoSearchFilterBottomSheetDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // Same class-level check as toBundle, made only after the key is known to be present,
            // so a missing key is reported first.
            if (!Parcelable::class.java.isAssignableFrom(ChipItemType::class.java) &&
                !Serializable::class.java.isAssignableFrom(ChipItemType::class.java)
            ) {
                throw UnsupportedOperationException("${ChipItemType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // Untyped get followed by a cast, so a stored value of another type throws
            // ClassCastException rather than IllegalArgumentException.
            val type = bundle.get("type") as ChipItemType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("videoSearchType")) {
                throw IllegalArgumentException("Required argument \"videoSearchType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java) &&
                !Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)
            ) {
                throw UnsupportedOperationException("${VideoSearchType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val videoSearchType = bundle.get("videoSearchType") as VideoSearchType?
                ?: throw IllegalArgumentException("Argument \"videoSearchType\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("filters")) {
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            // getParcelableArray returns Array<Parcelable>, so each element is cast to Attributes
            // and copied into a new Array<Attributes>. An empty array passes and gives empty
            // filters, and an element of another type throws ClassCastException.
            val filters = bundle.getParcelableArray("filters")?.map { it as Attributes }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("attributeName")) {
                throw IllegalArgumentException("Required argument \"attributeName\" is missing and does not have an android:defaultValue")
            }
            // Example: if attributeName is mapped to null, containsKey passes but getString gives
            // null, so the elvis throws the non-null message.
            val attributeName = bundle.getString("attributeName")
                ?: throw IllegalArgumentException("Argument \"attributeName\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("selectedIds")) {
                throw IllegalArgumentException("Required argument \"selectedIds\" is missing and does not have an android:defaultValue")
            }
            val selectedIds = bundle.getStringArray("selectedIds")
                ?: throw IllegalArgumentException("Argument \"selectedIds\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            // All six values have been checked by this point, so construction cannot fail.
            return VideoSearchFilterBottomSheetDialogFragmentArgs(
                type = type,
                videoSearchType = videoSearchType,
                filters = filters,
                attributeName = attributeName,
                selectedIds = selectedIds,
                title = title,
            )
        }

        /**
         * Mirrors fromBundle for a SavedStateHandle, with the same key order and messages minus
         * the trailing period. No class loader is set here.
         */
        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        VideoSearchFilterBottomSheetDialogFragmentArgs {
            if (!savedStateHandle.contains("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ChipItemType::class.java) &&
                !Serializable::class.java.isAssignableFrom(ChipItemType::class.java)
            ) {
                throw UnsupportedOperationException("${ChipItemType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val type = savedStateHandle.get<ChipItemType>("type")
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("videoSearchType")) {
                throw IllegalArgumentException("Required argument \"videoSearchType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java) &&
                !Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)
            ) {
                throw UnsupportedOperationException("${VideoSearchType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val videoSearchType = savedStateHandle.get<VideoSearchType>("videoSearchType")
                ?: throw IllegalArgumentException("Argument \"videoSearchType\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("filters")) {
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            // Reads an Array<Parcelable> view of the stored array and casts each element back to
            // Attributes, the same conversion fromBundle does.
            val filters = savedStateHandle.get<Array<Parcelable>>("filters")?.map { it as Attributes }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("attributeName")) {
                throw IllegalArgumentException("Required argument \"attributeName\" is missing and does not have an android:defaultValue")
            }
            val attributeName = savedStateHandle.get<String>("attributeName")
                ?: throw IllegalArgumentException("Argument \"attributeName\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("selectedIds")) {
                throw IllegalArgumentException("Required argument \"selectedIds\" is missing and does not have an android:defaultValue")
            }
            // Returned as stored, and an empty array is accepted.
            val selectedIds = savedStateHandle.get<Array<String>>("selectedIds")
                ?: throw IllegalArgumentException("Argument \"selectedIds\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = savedStateHandle.get<String>("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
            return VideoSearchFilterBottomSheetDialogFragmentArgs(
                type = type,
                videoSearchType = videoSearchType,
                filters = filters,
                attributeName = attributeName,
                selectedIds = selectedIds,
                title = title,
            )
        }
    }
}
