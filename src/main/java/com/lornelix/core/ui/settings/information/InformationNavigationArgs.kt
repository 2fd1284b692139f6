/*
 * Gives callers one create call that returns the main graph's argument-free navigation action to
 * the information screen.
 */
package com.lornelix.core.ui.settings.information

import androidx.navigation.NavDirections
import com.lornelix.core.MainDirections

class InformationNavigationArgs {
    companion object {
        fun create(): NavDirections = MainDirections.actionToInformationFragment()
    }
}
