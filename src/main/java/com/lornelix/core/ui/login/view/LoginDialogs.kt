/*
 * Builds an argument-free navigation action to the login dialog destination, for use with a
 * navigation controller.
 */
package com.lornelix.core.ui.login.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lornelix.core.R

class LoginDialogs {
    companion object {
        fun loginDialog(): NavDirections = ActionOnlyNavDirections(R.id.login_dialog)
    }
}
