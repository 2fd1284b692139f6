/*
 * Supplies a NavDirections for the select_action navigation action, which carries no arguments;
 * the class itself cannot be instantiated.
 */
package com.lornelix.core.ui.reseller_dashboard.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lornelix.core.R

class ResellerDashboardDirections private constructor() {
  companion object {
    fun createSelectAction(): NavDirections = ActionOnlyNavDirections(R.id.select_action)
  }
}
