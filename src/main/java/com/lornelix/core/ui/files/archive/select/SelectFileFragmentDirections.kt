/*
 * Builds NavDirections for two navigation actions, each passing a directory path under the key
 * "directory", which is the key SelectFileFragmentArgs reads. The companion factories are the
 * entry points, and the private constructor leaves the outer class as a namespace only. Each read
 * of arguments builds a fresh Bundle from the stored path.
 */
package com.lornelix.core.ui.files.archive.select

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lornelix.core.R

public class SelectFileFragmentDirections private constructor() {
  public data class ActionToSelectFileFragment(
    public val directory: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_selectFileFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("directory", this.directory)
        return result
      }
  }

  public data class ActionToPreviousSelectFileFragment(
    public val directory: String,
  ) : NavDirections {
    /**
     * This differs from ActionToSelectFileFragment only in its action id; the argument Bundle is
     * identical.
     */
    public override val actionId: Int = R.id.action_to_previousSelectFileFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("directory", this.directory)
        return result
      }
  }

  public companion object {
    public fun actionToSelectFileFragment(directory: String): NavDirections =
        ActionToSelectFileFragment(directory)

    public fun actionToPreviousSelectFileFragment(directory: String): NavDirections =
        ActionToPreviousSelectFileFragment(directory)
  }
}
