/*
 * Builds the navigation directions that the dashboard home screen hands to the Navigation
 * component. The Actions companion returns one NavDirections per action: either an
 * ActionOnlyNavDirections that carries only an id, or one of the nested data classes that also
 * carries arguments. Each data class pairs a fixed action id with an arguments getter that builds
 * a new Bundle on every read, and the destination must read each value back under the same key.
 * The private constructor leaves the companion's functions as the only way to get these
 * directions.
 */
package com.lornelix.core.ui.dashboard.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs
import com.lornelix.core.ui.settings.information.InformationArgs
import java.io.Serializable

class DashboardHomeNavDirections private constructor() {
    companion object Actions {
        /**
         * ActionOnlyNavDirections carries only the action id, and its arguments Bundle is empty;
         * the other argument-free actions below work the same way.
         */
        fun emptyActionOne(): NavDirections = ActionOnlyNavDirections(R.id.empty_action_one)

        fun emptyActionTwo(): NavDirections = ActionOnlyNavDirections(R.id.empty_action_two)

        fun emptyActionThree(): NavDirections = ActionOnlyNavDirections(R.id.empty_action_three)

        /**
         * The caller's InformationArgs is kept as given and only goes into a Bundle, under the key
         * "data", when the action's arguments are read.
         */
        fun actionBridgeInformation(data: InformationArgs): NavDirections = ActionBridgeInformation(data)

        fun actionManagedSwitchFragment(name: String, guid: String): NavDirections =
            ActionManagedSwitchFragment(name, guid)

        fun actionOpenBridgeDevices(bridge: Bridge): NavDirections = ActionOpenBridgeDevices(bridge)

        fun actionToBridgeSettingsNavGraph(bridgeId: String, bridgeName: String): NavDirections =
            ActionToBridgeSettingsNavGraph(bridgeId, bridgeName)

        fun actionToCameraSettingsNavGraph(data: CameraSettingsHomeNavArgs): NavDirections =
            ActionToCameraSettingsNavGraph(data)

        fun emptyActionFour(): NavDirections = ActionOnlyNavDirections(R.id.empty_action_four)

        // The dashboard's options menu: its three entries in menu order.
        fun actionToRemoveOfflineDevices(): NavDirections = ActionOnlyNavDirections(R.id.action_removeOfflineDevices)

        fun actionToRemoveOfflineBridges(): NavDirections = ActionOnlyNavDirections(R.id.action_removeOfflineBridges)

        // Nothing in the first commit names the sections screen or a setting it would change: still no destination.

        fun actionToDashboardSections(): NavDirections = emptyActionThree()
    }

    /**
     * As a data class, two instances are equal when their data is equal; actionId is declared in
     * the body, so it is not part of equals or copy.
     */
    data class ActionBridgeInformation(
        val data: InformationArgs
    ) : NavDirections {
        override val actionId: Int = R.id.action_bridgeInformation

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test is on the declared class, not on the instance, so every call takes the
                // same branch. Parcelable is checked first, so a type implementing both is stored
                // as Parcelable. A type implementing neither makes each read of arguments throw at
                // navigation time, not when the action is built.
                if (Parcelable::class.java.isAssignableFrom(InformationArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InformationArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(InformationArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionManagedSwitchFragment(
        val name: String,
        val guid: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_managedSwitchFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These keys must match the argument names the receiving screen reads; a key
                // spelled differently there finds nothing in the Bundle.
                result.putString("name", this.name)
                result.putString("guid", this.guid)
                return result
            }
    }

    data class ActionOpenBridgeDevices(
        val bridge: Bridge
    ) : NavDirections {
        override val actionId: Int = R.id.action_openBridgeDevices

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This uses the same Parcelable-then-Serializable dispatch, keyed "bridge", so the
                // whole Bridge object travels in the Bundle rather than just its id.
                if (Parcelable::class.java.isAssignableFrom(Bridge::class.java)) {
                    result.putParcelable("bridge", this.bridge as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Bridge::class.java)) {
                    result.putSerializable("bridge", this.bridge as Serializable)
                } else {
                    throw UnsupportedOperationException(Bridge::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionToBridgeSettingsNavGraph(
        val bridgeId: String,
        val bridgeName: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_toBridgeSettingsNavGraph

        override val arguments: Bundle
            get() {
                // Unlike the bridge-devices action, only the id and the name are passed, both as
                // plain strings.
                val result = Bundle()
                result.putString("bridgeId", this.bridgeId)
                result.putString("bridgeName", this.bridgeName)
                return result
            }
    }

    data class ActionToCameraSettingsNavGraph(
        val data: CameraSettingsHomeNavArgs
    ) : NavDirections {
        override val actionId: Int = R.id.action_toCameraSettingsNavGraph

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This uses the same dispatch again; the "data" key repeats
                // ActionBridgeInformation's, but each Bundle belongs to a separate action, so the
                // two never meet.
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsHomeNavArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraSettingsHomeNavArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(CameraSettingsHomeNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
