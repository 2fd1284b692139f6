/*
 * Builds the navigation directions used by video search screens. `ActionTimeBreakupToTimeSection`
 * packs a date range, two attribute arrays and a search type into a Bundle under the action
 * `actionId`. The companion's factories all return `NavDirections`: most pass their arguments
 * straight to `VideoSearchDirections`. `actionTimeBreakupToTimeSection` instead builds the local
 * class.
 */
package com.lornelix.core.ui.video_search.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.VideoSearchDirections
import com.lornelix.core.component.video_search.ChipItemType
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import java.io.Serializable

/**
 * The private constructor leaves the companion's factories as the only entry points.
 */
class VideoSearchFragmentDirections private constructor() {
    /**
     * Although this is a data class, it overrides equals, hashCode and toString by hand because
     * its properties include arrays.
     */
    data class ActionTimeBreakupToTimeSection(
            val startDateTimeUTC: String,
            val endDateTimeUTC: String,
            val queryFilters: Array<Attributes>,
            val filters: Array<Attributes>,
            val type: VideoSearchType = VideoSearchType.Person) : NavDirections {
        override val actionId: Int get() = R.id.action_video_search_time_breakup_fragment_to_video_search_time_section_fragment

        /**
         * A new Bundle is built on every read of `arguments`.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // Reflection picks the Bundle method that fits `VideoSearchType`. If the type is
            // neither Parcelable nor Serializable, no "type" entry is written.
            if (Parcelable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VideoSearchType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            }
            result.putString("startDateTimeUTC", this.startDateTimeUTC)
            result.putString("endDateTimeUTC", this.endDateTimeUTC)
            // `putParcelableArray` takes these arrays only because `Attributes` is Parcelable; the
            // elements are stored as Parcelables.
            result.putParcelableArray("queryFilters", this.queryFilters)
            result.putParcelableArray("filters", this.filters)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionTimeBreakupToTimeSection

            if (startDateTimeUTC != other.startDateTimeUTC) return false
            if (endDateTimeUTC != other.endDateTimeUTC) return false
            // Kotlin `!=` on arrays compares references, so two directions built from distinct
            // arrays with equal contents are not equal. Equal objects still produce the same hash,
            // because `hashCode` uses array contents.
            if (queryFilters != other.queryFilters) return false
            if (filters != other.filters) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the field hashes with the usual multiplier of 31, in the same order the
            // fields are declared.
            var result = startDateTimeUTC.hashCode()
            result = 31 * result + endDateTimeUTC.hashCode()
            result = 31 * result + queryFilters.contentHashCode()
            result = 31 * result + filters.contentHashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            // `contentToString` prints the array elements rather than the array identities.
            return "ActionVideoSearchTimeBreakupFragmentToVideoSearchTimeSectionFragment(" +
                    "startDateTimeUTC=$startDateTimeUTC, " +
                    "endDateTimeUTC=$endDateTimeUTC, " +
                    "queryFilters=${queryFilters.contentToString()}, " +
                    "filters=${filters.contentToString()}, " +
                    "type=$type)"
        }
    }

    companion object Companion {
        /**
         * Forwards all six arguments unchanged to the filter bottom sheet's directions.
         */
        fun actionFromChip(
                type: ChipItemType,
                videoSearchType: VideoSearchType,
                filters: Array<Attributes>,
                attributeName: String,
                selectedIds: Array<String>,
                title: String
        ): NavDirections = VideoSearchDirections.createFilterBottomSheet(type, videoSearchType, filters, attributeName, selectedIds, title)

        fun actionKeyImages(item: VideoSearchKeyImagesArgs): NavDirections = VideoSearchDirections.createKeyImagesBottomSheet(item)

        fun actionDeviceTimestamp(deviceId: String, timestamp: String): NavDirections = VideoSearchDirections.createThumbnailPreview(deviceId, timestamp)

        /**
         * `deviceId` and `id` default to null and `type` defaults to `Person`; all are passed
         * unchanged to the time breakup directions.
         */
        fun actionDateTimeSearch(
                dateTimeUTC: String,
                queryFilters: Array<Attributes>,
                filters: Array<Attributes>,
                type: VideoSearchType = VideoSearchType.Person,
                deviceId: String? = null,
                id: String? = null
        ): NavDirections = VideoSearchDirections.createTimeBreakup(dateTimeUTC, queryFilters, filters, type, deviceId, id)

        /**
         * This factory builds the local `ActionTimeBreakupToTimeSection` instead of calling
         * `VideoSearchDirections`.
         */
        fun actionTimeBreakupToTimeSection(
                startDateTimeUTC: String,
                endDateTimeUTC: String,
                queryFilters: Array<Attributes>,
                filters: Array<Attributes>,
                type: VideoSearchType = VideoSearchType.Person
        ): NavDirections = ActionTimeBreakupToTimeSection(startDateTimeUTC, endDateTimeUTC, queryFilters, filters, type)
    }
}
