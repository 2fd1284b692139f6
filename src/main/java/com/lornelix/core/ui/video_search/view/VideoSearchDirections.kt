/*
 * Each companion function passes its arguments straight to the matching NavGraphDirections action
 * and returns the resulting NavDirections for a caller to navigate with. The private constructor
 * means callers use only the companion functions.
 */
package com.lornelix.core.ui.video_search.view

import androidx.navigation.NavDirections
import com.lornelix.core.NavGraphDirections
import com.lornelix.core.component.video_search.ChipItemType
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes

// Exposes the navigation graph's global actions for this screen.
class VideoSearchDirections private constructor() {
  companion object {
    /**
     * The chip selection action needs every argument; none of them has a default value here.
     */
    fun chipItemSelection(
        type: ChipItemType,
        videoSearchType: VideoSearchType,
        filters: Array<Attributes>,
        attributeName: String,
        selectedIds: Array<String>,
        title: String,
    ): NavDirections = NavGraphDirections.showChipItemSelection(type, videoSearchType, filters, attributeName,
        selectedIds, title)

    fun keyImages(item: VideoSearchKeyImagesArgs): NavDirections = NavGraphDirections.showKeyImages(item)

    /**
     * Both the device id and the timestamp are plain strings, passed on without any parsing or
     * checks.
     */
    fun deviceTimestamp(deviceId: String, timestamp: String): NavDirections =
        NavGraphDirections.showDeviceTimestamp(deviceId, timestamp)

    /**
     * The defaults, Person and null item id and name, are the same as the constructor defaults in
     * VideoSearchTimeBreakupFragmentArgs, so callers can leave out the item-related arguments.
     */
    fun timeBreakup(
        dateTimeUTC: String,
        queryFilters: Array<Attributes>,
        filters: Array<Attributes>,
        type: VideoSearchType = VideoSearchType.Person,
        itemId: String? = null,
        itemName: String? = null,
    ): NavDirections = NavGraphDirections.showTimeBreakup(dateTimeUTC, queryFilters, filters, type, itemId, itemName)
  }
}
