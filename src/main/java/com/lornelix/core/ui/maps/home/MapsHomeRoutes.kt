/*
 * Builds the navigation action from TagsNavGraphDirections.actionOpenTagsHome, passing an optional
 * tag that defaults to null.
 */
package com.lornelix.core.ui.maps.home

import androidx.navigation.NavDirections
import com.lornelix.core.TagsNavGraphDirections
import com.lornelix.core.model.device.Tag

class MapsHomeRoutes {
    companion object {
        fun createDestination(tag: Tag? = null): NavDirections = TagsNavGraphDirections.actionOpenTagsHome(tag)
    }
}
