/*
 * Builds the NavDirections that the add-camera fragment hands to its NavController: a tags dialog
 * action, a select-screen action and a no-op from MiscDirections. The companion factories are the
 * entry points. Each wraps its argument in a small class whose arguments getter fills a fresh
 * Bundle under a fixed key every time it is read, and whose actionId names the navigation action
 * resource.
 */
package com.lornelix.core.ui.dashboard.view.add_camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.MiscDirections
import com.lornelix.core.R
import com.lornelix.core.component.select.SelectFragmentNavArgs
import java.io.Serializable

class AddCameraFragmentDirections private constructor() {
  data class ActionAddCameraTagsDialogFragment(
    val tags: Array<String>,
  ) : NavDirections {
    /**
     * The array goes under the "tags" key, the same key that AddCameraTagsDialogFragmentArgs reads
     * it back from.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putStringArray("tags", this.tags)
      return result
    }

    override val actionId: Int = R.id.action_addCameraTagsDialogFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionAddCameraTagsDialogFragment

      if (tags != other.tags) return false

      return true
    }

    override fun hashCode(): Int = tags.contentHashCode()

    override fun toString(): String {
      // Prints the elements, e.g. tags=[a, b], rather than the array's identity.
      return "ActionAddCameraTagsDialogFragment(tags=${tags.contentToString()})"
    }
  }

  data class ActionOpenSelect(
    val data: SelectFragmentNavArgs,
  ) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The type check runs at run time. Parcelable wins when SelectFragmentNavArgs implements
      // both interfaces, Serializable is the fallback, and any other type throws only when this
      // getter runs, not when the action is created.
      if (Parcelable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java)) {
        result.putParcelable("data", this.data as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java)) {
        result.putSerializable("data", this.data as Serializable)
      } else {
        throw UnsupportedOperationException(SelectFragmentNavArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override val actionId: Int = R.id.action_openSelect
  }

  companion object {
    fun actionNone(): NavDirections = MiscDirections.actionNone()

    fun actionAddCameraTags(tags: Array<String>): NavDirections =
        ActionAddCameraTagsDialogFragment(tags)

    fun actionOpenSelect(data: SelectFragmentNavArgs): NavDirections = ActionOpenSelect(data)
  }
}
