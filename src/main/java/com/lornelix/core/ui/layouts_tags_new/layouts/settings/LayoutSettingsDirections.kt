/*
 * Builds the navigation actions that leave the layout settings screen. Each action pairs a fixed
 * action id with a Bundle of arguments built from its fields. Callers use the companion factories,
 * which return the data classes typed as NavDirections; the private constructor keeps the outer
 * class from being instantiated. Add-cameras carries an optional layout plus a returnResult flag,
 * and select carries a required SelectFragmentNavArgs.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.lornelix.core.LayoutsHomeDirections
import com.lornelix.core.R
import com.lornelix.core.component.select.SelectFragmentNavArgs
import com.lornelix.core.model.layout.LayoutV3
import java.io.Serializable

@StabilityInferred(parameters = 1)
class LayoutSettingsDirections private constructor() {
  data class ActionOpenAddCameras(
    public val layout: LayoutV3? = null,
    public val returnResult: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_open_add_cameras

    /**
     * The Bundle is rebuilt on every read, so it always reflects the current field values;
     * Parcelable is checked before Serializable, and a null layout is still written under the
     * "layout" key.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
        result.putParcelable("layout", this.layout)
      } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
        result.putSerializable("layout", this.layout as Serializable?)
      }
      result.putBoolean("returnResult", this.returnResult)
      return result
    }
  }

  data class ActionOpenSelect(
    public val `data`: SelectFragmentNavArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_open_select

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java)) {
        result.putParcelable("data", this.data)
      } else if (Serializable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java)) {
        // data is non-nullable, so this cast targets plain Serializable rather than the nullable
        // form used for layout.
        result.putSerializable("data", this.data as Serializable)
      } else {
        throw UnsupportedOperationException(SelectFragmentNavArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  public companion object {
    /**
     * Both parameters default, so actionOpenAddCameras() yields a null layout with returnResult
     * false.
     */
    public fun actionOpenAddCameras(layout: LayoutV3? = null, returnResult: Boolean =
        false): NavDirections = ActionOpenAddCameras(layout, returnResult)

    // Same arguments, routed through the parent graph's directions.
    public fun actionOpenAddCamerasCompat(layout: LayoutV3? = null, returnResult: Boolean =
        false): NavDirections = LayoutsHomeDirections.actionOpenLayoutsHome(layout, returnResult)

    public fun actionOpenSelect(`data`: SelectFragmentNavArgs): NavDirections =
        ActionOpenSelect(data)
  }
}
