/*
 * Supplies NavDirections for the add-camera screens: a no-op delegated to MiscDirections and two
 * argument-free actions built from resource ids.
 */
package com.lornelix.core.ui.dashboard.view.add_camera

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lornelix.core.MiscDirections
import com.lornelix.core.R

class AddCameraDirections private constructor() {
  companion object {
    fun actionNone(): NavDirections = MiscDirections.actionNone()

    /**
     * ActionOnlyNavDirections carries no arguments, so the destination gets an empty bundle.
     */
    fun actionById(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addCameraByIdFragment)

    /** The direct camera's install guide sheet. */
    fun addCameraHowToInstall(): NavDirections =
        ActionOnlyNavDirections(R.id.addCameraHowToInstall)
  }
}
