/*
 * Builds navigation directions to the tags home screen with an optional tag that defaults to null;
 * it cannot be instantiated.
 */
package com.lornelix.core.ui.search_dynamic

import androidx.navigation.NavDirections
import com.lornelix.core.TagsNavGraphDirections
import com.lornelix.core.model.device.Tag

class TagSearchDirections private constructor() {
    companion object {
        fun actionWithTag(tag: Tag? = null): NavDirections {
            return TagsNavGraphDirections.actionOpenTagsHome(tag)
        }
    }
}
