/*
 * Exposes MiscDirections' no-op action through this class's companion; no other actions are
 * defined.
 */
package com.lornelix.core.ui.dashboard.view.add_camera

import androidx.navigation.NavDirections
import com.lornelix.core.MiscDirections

class AddCameraNoArgDirections private constructor() {
  companion object {
    fun actionNone(): NavDirections = MiscDirections.actionNone()
  }
}
