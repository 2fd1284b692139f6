/*
 * Builds the navigation actions from the tags home screen: an argument-less jump to tags, the
 * graph-wide open-tag action with an optional Tag, and an open-search action carrying search tabs.
 */
package com.lornelix.core.ui.layouts_tags_new.tags

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.TagsNavGraphDirections
import com.lornelix.core.model.device.Tag
import com.lornelix.core.model.search.DynamicSearchItem

public class TagsHomeFragmentDirections private constructor() {
  private data class ActionOpenSearch(
    public val tabs: Array<DynamicSearchItem>
  ) : NavDirections {
    public override val actionId: Int = R.id.action_open_search

    /**
     * Built anew on each read, storing the tabs as a Parcelable array under "tabs".
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putParcelableArray("tabs", this.tabs as Array<Parcelable>)
        return result
      }
  }

  public companion object {
    public fun toTags(): NavDirections = ActionOnlyNavDirections(R.id.to_tags)

    /**
     * Delegates to the action declared on the tags nav graph; the default null passes no tag.
     */
    public fun openTag(tag: Tag? = null): NavDirections = TagsNavGraphDirections.actionOpenTagsHome(tag)

    public fun actionOpenSearch(tabs: Array<DynamicSearchItem>): NavDirections =
        ActionOpenSearch(tabs)
  }
}
