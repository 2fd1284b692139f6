package com.lornelix.core

import androidx.navigation.ActionOnlyNavDirections as a_2
import androidx.navigation.NavDirections as D0_2

/**
 * A collection of [D0_2] for navigation into and out of the Misc screens
 */
class MiscDirections {

	companion object MiscActions {

		/**
		 * The default action
		 *
		 * @return [D0_2] Used to navigate to a specific fragment
		 */
		fun defaultAction(): D0_2 {
			// Wraps R.id.action_default in a_2; no arguments are attached here.
			return a_2(R.id.action_default)
		}

		/** An action that leads nowhere (no destination). */
		fun actionNone(): D0_2 = a_2(R.id.action_none)

		/** Back to the root of the graph (DashboardNavDirections.actionFromRoot). */
		fun actionFromRoot(): D0_2 = a_2(R.id.action_from_root)

		/** To the bridge settings graph, with no bridge arguments (DashboardNavGraphDirections). */
		fun actionToBridgeSettingsNavGraph(): D0_2 = a_2(R.id.action_toBridgeSettingsNavGraph)
	}
}
