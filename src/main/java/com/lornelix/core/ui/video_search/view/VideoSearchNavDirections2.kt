/*
 * Offers the same four companion functions as VideoSearchNavActions, with identical parameters and
 * defaults. Each passes its arguments unchanged to VideoSearchDirections and returns the resulting
 * NavDirections, holding no state.
 */
package com.lornelix.core.ui.video_search.view

import androidx.navigation.NavDirections
import com.lornelix.core.VideoSearchDirections
import com.lornelix.core.component.video_search.ChipItemType
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes

/**
 *  References to [VideoSearchDirections]
 */
class VideoSearchNavDirections2 {
    companion object {
        /**
         * The same six filter sheet values that VideoSearchFilterBottomSheetDialogFragmentArgs
         * holds, passed on by name.
         */
        fun toFilterSheet(
            type: ChipItemType,
            videoSearchType: VideoSearchType,
            filters: Array<Attributes>,
            attributeName: String,
            selectedIds: Array<String>,
            title: String,
        ): NavDirections =
            VideoSearchDirections.toFilterSheet(
                type = type,
                videoSearchType = videoSearchType,
                filters = filters,
                attributeName = attributeName,
                selectedIds = selectedIds,
                title = title,
            )

        fun toKeyImages(item: VideoSearchKeyImagesArgs): NavDirections = VideoSearchDirections.toKeyImages(
            item,
        )

        /**
         * Both strings are passed on without parsing, so their format is whatever the timeline
         * destination expects.
         */
        fun toTimeline(deviceId: String, timestamp: String): NavDirections = VideoSearchDirections.toTimeline(
            deviceId = deviceId,
            timestamp = timestamp,
        )

        /**
         * Defaults match VideoSearchNavActions.toSearchResults: a Person type and null camera
         * fields when they are left out.
         */
        fun toSearchResults(dateTimeUTC: String, queryFilters: Array<Attributes>, filters: Array<Attributes>, type: VideoSearchType = VideoSearchType.Person, cameraId: String? = null, cameraName: String? = null): NavDirections = VideoSearchDirections.toSearchResults(
            dateTimeUTC = dateTimeUTC,
            queryFilters = queryFilters,
            filters = filters,
            type = type,
            cameraId = cameraId,
            cameraName = cameraName,
        )
    }
}
