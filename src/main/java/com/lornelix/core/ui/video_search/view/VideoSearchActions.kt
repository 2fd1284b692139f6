/*
 * Builds NavDirections for the video search screens, so callers can navigate without naming action
 * ids or argument keys. One direction is a private data class defined here that carries a UTC
 * date-time string. The other factories pass their arguments, in the same order, to
 * VideoSearchDirections.
 */
package com.lornelix.core.ui.video_search.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.VideoSearchDirections
import com.lornelix.core.component.video_search.ChipItemType
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes

class VideoSearchActions {

    /**
     * As a data class, two instances with the same dateTimeUTC are equal. The arguments getter
     * builds a new Bundle on every read, with the single key "dateTimeUTC".
     */
    private data class ActionToVideoSearchCamerasFragment(val dateTimeUTC: String) : NavDirections {
        override val actionId: Int get() = R.id.action_VideoSearchCamerasFragment_to_QueryVideoSearchCameraFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("dateTimeUTC", this.dateTimeUTC)
                return result
            }
    }

    companion object {
        fun actionToVideoSearchCameras(
            dateTimeUTC: String,
        ): NavDirections = ActionToVideoSearchCamerasFragment(dateTimeUTC)

        /**
         * attributeName and title are both Strings, so a call that swaps them still compiles and
         * sends the values to the wrong arguments.
         */
        fun actionToSearchFilters(
            type: ChipItemType,
            videoSearchType: VideoSearchType,
            filters: Array<Attributes>,
            attributeName: String,
            selectedIds: Array<String>,
            title: String,
        ): NavDirections = VideoSearchDirections.createFilterBottomSheet(
            type,
            videoSearchType,
            filters,
            attributeName,
            selectedIds,
            title,
        )

        fun actionToKeyImages(item: VideoSearchKeyImagesArgs): NavDirections =
            VideoSearchDirections.createKeyImagesBottomSheet(item)

        fun actionToThumbnailPreview(deviceId: String, timestamp: String): NavDirections =
            VideoSearchDirections.createThumbnailPreview(deviceId, timestamp)

        /**
         * With the defaults, a caller that passes only the date-time and the two filter arrays
         * gets VideoSearchType.Person, with no attribute name and no title.
         */
        fun actionToVideoSearch(
            dateTimeUTC: String,
            queryFilters: Array<Attributes>,
            filters: Array<Attributes>,
            type: VideoSearchType = VideoSearchType.Person,
            attributeName: String? = null,
            title: String? = null,
        ): NavDirections = VideoSearchDirections.createTimeBreakup(
            dateTimeUTC,
            queryFilters,
            filters,
            type,
            attributeName,
            title,
        )
    }
}
