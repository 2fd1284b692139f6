/*
 * Describes the navigation to code verification. The companion factory wraps a
 * CodeVerificationNavArgs in an action whose actionId is R.id.action_codeVerificationFragment and
 * whose arguments bundle holds that object under the key "data".
 */
package com.lornelix.core.ui.profile.view.email

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.ui.profile.view.code_verification.CodeVerificationNavArgs
import java.io.Serializable

class ProfileChangeEmailFragmentDirections {
  data class ActionCodeVerificationFragment(
    public val data: CodeVerificationNavArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_codeVerificationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check picks putParcelable when CodeVerificationNavArgs implements Parcelable,
        // and otherwise putSerializable. If it implements neither, every read of arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CodeVerificationNavArgs::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeVerificationNavArgs::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(CodeVerificationNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionCodeVerificationFragment(data: CodeVerificationNavArgs): NavDirections =
        ActionCodeVerificationFragment(data)
  }
}
