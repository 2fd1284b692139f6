package com.lornelix.core.ui.login.view

import c4.ActionOnlyNavDirections
import c4.NavDirections
import com.lornelix.core.R

/**
 * Carries no arguments, so the returned directions only name the login_dialog destination.
 */
class LoginDialogs {
    companion object {
        fun loginDialog(): NavDirections = ActionOnlyNavDirections(R.id.login_dialog)
    }
}
