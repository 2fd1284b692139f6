package com.lornelix.core

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * A collection of [NavDirections] for navigation into and out of the Misc screens
 */
class MiscDirections {

	companion object MiscActions {

		/**
		 * The default action
		 *
		 * @return [NavDirections] Used to navigate to a specific fragment
		 */
		fun defaultAction(): NavDirections {
			// Wraps R.id.action_default in ActionOnlyNavDirections; no arguments are attached here.
			return ActionOnlyNavDirections(R.id.action_default)
		}

		/** An action that leads nowhere (no destination). */
		fun actionNone(): NavDirections = ActionOnlyNavDirections(R.id.action_none)

		/** Back to the root of the graph (DashboardNavDirections.actionFromRoot). */
		fun actionFromRoot(): NavDirections = ActionOnlyNavDirections(R.id.action_from_root)

		/** To the bridge settings graph, with no bridge arguments (DashboardNavGraphDirections). */
		fun actionToBridgeSettingsNavGraph(): NavDirections = ActionOnlyNavDirections(R.id.action_toBridgeSettingsNavGraph)
	}
}
