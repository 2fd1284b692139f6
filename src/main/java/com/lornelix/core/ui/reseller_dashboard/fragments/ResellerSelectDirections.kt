/*
 * Builds the navigation direction to the select screen, carrying a SelectFragmentNavArgs under the
 * key "data".
 */
package com.lornelix.core.ui.reseller_dashboard.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.component.select.SelectFragmentNavArgs
import java.io.Serializable

class ResellerSelectDirections private constructor() {
  companion object {
    fun actionToSelect(data: SelectFragmentNavArgs): NavDirections = ActionToSelect(data)
  }

  data class ActionToSelect(
    public val data: SelectFragmentNavArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_select

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments.
        val result = Bundle()
        // The check is made on the declared class, not the instance, and Parcelable takes priority
        // when both interfaces are implemented. If the class implements neither, every read of
        // arguments throws UnsupportedOperationException.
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
  }
}
