/*
 * Wraps the navigation actions for the video search screens in a companion object. Each function
 * passes its arguments unchanged and in the same order to the matching VideoSearchDirections call
 * and returns the direction that call builds, so callers do not use VideoSearchDirections
 * directly.
 */
package com.lornelix.core.ui.video_search.view

import com.lornelix.core.VideoSearchDirections
import com.lornelix.core.component.video_search.ChipItemType
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes

class VideoSearchNavDirections {
  companion object {
    fun actionToChipFilter(
      type: ChipItemType,
      videoSearchType: VideoSearchType,
      filters: Array<Attributes>,
      attributeName: String,
      selectedIds: Array<String>,
      title: String,
    ) = VideoSearchDirections.actionToChipFilter(type,videoSearchType,filters,attributeName,selectedIds,title)


    fun actionToKeyImages(
      item: VideoSearchKeyImagesArgs,
    ) = VideoSearchDirections.actionToKeyImages(item)

    fun actionToDeviceTimestamp(
      deviceId: String,
      timestamp: String,
    ) = VideoSearchDirections.actionToDeviceTimestamp(deviceId,timestamp)

    /**
     * The search type defaults to Person and the query and logic gate default to null, so callers
     * can leave them out.
     */
    fun actionToSearchResults(
      dateTimeUTC: String,
      queryFilters: Array<Attributes>,
      filters: Array<Attributes>,
      type: VideoSearchType = VideoSearchType.Person,
      searchQuery: String?= null,
      logicGate: String?= null,
    ) = VideoSearchDirections.actionToSearchResults(dateTimeUTC,queryFilters,filters,type,searchQuery,logicGate)
  }
}
