/*
 * Collects the video-search navigation targets in one stateless companion object, so the functions
 * can be called in any order. Each function passes its arguments, in the same order, to an action
 * factory on VideoSearchDirections. It returns the resulting NavDirections for a NavController to
 * navigate with.
 */
package com.lornelix.core.ui.video_search.view

import androidx.navigation.NavDirections
import com.lornelix.core.VideoSearchDirections
import com.lornelix.core.component.video_search.ChipItemType
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes

class VideoSearchRoutes {
    companion object {

        /**
         * A call that leaves out the last three parameters sends Person and two nulls, so the
         * target receives no camera id or name.
         */
        fun timeSectionRoute(
            dateTimeUTC: String,
            queryFilters: Array<Attributes>,
            filters: Array<Attributes>,
            type: VideoSearchType = VideoSearchType.Person,
            cameraId: String? = null,
            cameraName: String? = null,
        ): NavDirections = VideoSearchDirections.actionVideoSearchCamerasFragmentToVideoSearchTimeSectionFragment(
            dateTimeUTC,
            queryFilters,
            filters,
            type,
            cameraId,
            cameraName
        )

        fun chipItemRoute(
            type: ChipItemType,
            videoSearchType: VideoSearchType,
            filters: Array<Attributes>,
            attributeName: String,
            selectedIds: Array<String>,
            title: String
        ): NavDirections =
            VideoSearchDirections.actionGlobalChipItemFragment(
                type,
                videoSearchType,
                filters,
                attributeName,
                selectedIds,
                title,
            )

        /**
         * Both values are passed through as plain strings, and nothing here checks the format of
         * the timestamp.
         */
        fun playbackRoute(
            deviceId: String,
            timestamp: String
        ): NavDirections =
            VideoSearchDirections.actionGlobalMediaPlayerDefaultFragment(deviceId, timestamp)

        fun keyImagesRoute(item: VideoSearchKeyImagesArgs): NavDirections =
            VideoSearchDirections.actionGlobalKeyImagesFragment(item)
    }
}
