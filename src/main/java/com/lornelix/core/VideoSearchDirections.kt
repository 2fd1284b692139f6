/*
 * Builds the navigation actions the video search screens use to open a filter sheet, a key images
 * sheet, a time breakup screen and a thumbnail preview. Each action holds its values as
 * properties, reports a fixed destination id through actionId, and packs those values into a fresh
 * Bundle under fixed string keys when arguments is read. The companion factories only call the
 * constructors and hand back the common NavDirections type. No state is shared between actions,
 * and the getters can be read in any order or many times.
 */
package com.lornelix.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.component.video_search.ChipItemType
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.ui.video_search.view.VideoSearchKeyImagesArgs
import java.io.Serializable
import java.util.Arrays

/**
 * The outer class has no members of its own; it only groups the action classes and the factories
 * in its companion.
 */
class VideoSearchDirections {
    data class FilterBottomSheetAction(
        val type: ChipItemType,
        val videoSearchType: VideoSearchType,
        val filters: Array<Attributes>,
        val attributeName: String,
        val selectedIds: Array<String>,
        val title: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_to_videoSearchFilterBottomSheetDialogFragment

        /**
         * A new Bundle is built on every read, so changes made to a returned Bundle are not seen
         * by later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check is made on the declared class, not on the value, so the same branch is
            // taken for every instance; an enum lands in the Serializable branch because
            // java.lang.Enum implements Serializable.
            if (Parcelable::class.java.isAssignableFrom(ChipItemType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ChipItemType::class.java)) {
                    // The exception is thrown only when arguments is read, not when the action is
                    // constructed.
                    throw UnsupportedOperationException(ChipItemType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("type", this.type as Serializable)
            }

            if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                result.putParcelable("videoSearchType", this.videoSearchType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                    throw UnsupportedOperationException(VideoSearchType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("videoSearchType", this.videoSearchType as Serializable)
            }

            // The Attributes array is passed on as it is; on the JVM this array cast succeeds only
            // if Attributes is a Parcelable type, otherwise reading arguments throws
            // ClassCastException.
            result.putParcelableArray("filters", this.filters as Array<Parcelable>);
            result.putString("attributeName", this.attributeName)
            result.putStringArray("selectedIds", this.selectedIds);
            result.putString("title", this.title)
            return result
        }

        /**
         * Written out by hand so the arrays print their contents through Arrays.toString instead
         * of the array identity that the generated data class toString would show.
         */
        override fun toString(): String {
            val sb = StringBuilder("ActionToVideoSearchFilterBottomSheetDialogFragment(")
            sb.append("type=").append(this.type)
            sb.append(", videoSearchType=").append(this.videoSearchType)
            sb.append(", filters=").append(Arrays.toString(this.filters))
            sb.append(", attributeName=").append(this.attributeName)
            sb.append(", selectedIds=").append(Arrays.toString(this.selectedIds))
            sb.append(", title=").append(this.title)
            sb.append(")")
            return sb.toString()
        }
    }

    data class KeyImagesBottomSheetAction(val item: VideoSearchKeyImagesArgs) : NavDirections {
        override val actionId: Int get() = R.id.action_to_videoSearchKeyImagesBottomSheetDialogFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(VideoSearchKeyImagesArgs::class.java)) {
                result.putParcelable("item", this.item as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(VideoSearchKeyImagesArgs::class.java)) {
                    throw UnsupportedOperationException(VideoSearchKeyImagesArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("item", this.item as Serializable)
            }

            return result
        }

        override fun toString(): String {
            return "ActionToVideoSearchKeyImagesBottomSheetDialogFragment(item=" + this.item + ")"
        }
    }

    /**
     * With only the first three values given, type falls back to VideoSearchType.Person and itemId
     * and itemName stay null.
     */
    data class TimeBreakupAction(
        val dateTimeUTC: String,
        val queryFilters: Array<Attributes>,
        val filters: Array<Attributes>,
        val type: VideoSearchType = VideoSearchType.Person,
        val itemId: String? = null,
        val itemName: String? = null
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_to_videoSearchTimeBreakupFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("dateTimeUTC", this.dateTimeUTC)
            // Unlike the filter action, a type that is neither Parcelable nor Serializable raises
            // no exception here; the type key is simply left out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            }

            // Bundle.putString accepts null, so a missing itemId or itemName is still stored under
            // its key with a null value.
            result.putString("itemId", this.itemId)
            result.putString("itemName", this.itemName)
            result.putParcelableArray("queryFilters", this.queryFilters as Array<Parcelable>)
            result.putParcelableArray("filters", this.filters as Array<Parcelable>)
            return result
        }

        override fun toString(): String {
            val sb = StringBuilder("ActionToVideoSearchTimeBreakupFragment(")
            sb.append("dateTimeUTC=").append(this.dateTimeUTC)
            sb.append(", queryFilters=").append(Arrays.toString(this.queryFilters))
            sb.append(", filters=").append(Arrays.toString(this.filters))
            sb.append(", type=").append(this.type)
            sb.append(", itemId=").append(this.itemId)
            sb.append(", itemName=").append(this.itemName)
            sb.append(")")
            return sb.toString()
        }
    }

    data class ThumbnailPreviewAction(val deviceId: String, val timestamp: String) : NavDirections {
        override val actionId: Int get() = R.id.action_to_videoSearchThumbnailPreviewFragment

        /**
         * Both values go in as plain strings; timestamp is not parsed or checked here.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("deviceId", this.deviceId)
            result.putString("timestamp", this.timestamp)
            return result
        }

        override fun toString(): String {
            return "ActionToVideoSearchThumbnailPreviewFragment(deviceId=" + this.deviceId + ", timestamp=" + this.timestamp + ")"
        }
    }

    companion object {
        /**
         * The factory only forwards to the constructor, returning the common NavDirections type so callers
         * do not depend on the concrete action class.
         */
        fun createFilterBottomSheet(
            type: ChipItemType,
            videoSearchType: VideoSearchType,
            filters: Array<Attributes>,
            attributeName: String,
            selectedIds: Array<String>,
            title: String
        ): NavDirections {
            return FilterBottomSheetAction(
                type,
                videoSearchType,
                filters,
                attributeName,
                selectedIds,
                title
            )
        }

        fun createKeyImagesBottomSheet(item: VideoSearchKeyImagesArgs): NavDirections {
            return KeyImagesBottomSheetAction(item)
        }

        /**
         * The defaults repeat those of TimeBreakupAction, so createTimeBreakup(t, q, f) builds the
         * same action as TimeBreakupAction(t, q, f) with type Person and null itemId and itemName.
         */
        fun createTimeBreakup(
            dateTimeUTC: String,
            queryFilters: Array<Attributes>,
            filters: Array<Attributes>,
            type: VideoSearchType = VideoSearchType.Person,
            itemId: String? = null,
            itemName: String? = null
        ): NavDirections {
            return TimeBreakupAction(dateTimeUTC, queryFilters, filters, type, itemId, itemName)
        }

        /**
         * Like the other factories, this only forwards its arguments to the constructor.
         */
        fun createThumbnailPreview(deviceId: String, timestamp: String): NavDirections {
            return ThumbnailPreviewAction(deviceId, timestamp)
        }
    }
}
