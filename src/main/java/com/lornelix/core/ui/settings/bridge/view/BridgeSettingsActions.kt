/*
 * Builds navigation requests, each pairing a fixed action id with an argument Bundle for the next
 * screen. Each nested data class holds the values for one destination and packs them into a new
 * Bundle under fixed string keys whenever its arguments property is read. The companion functions
 * construct these objects and return them as the NavDirections interface type. Object-typed values
 * are stored as Parcelable if their declared class implements it, otherwise as Serializable, and
 * otherwise the getter throws UnsupportedOperationException.
 */
package com.lornelix.core.ui.settings.bridge.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.ui.settings.MultiSelectionArgs
import com.lornelix.core.model.bridge.Bandwidth
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.ui.settings.OptionsArgs
import com.lornelix.core.ui.settings.bridge.view.metrics.BridgeMetricType
import com.lornelix.core.ui.settings.information.InformationArgs
import java.io.Serializable

// Navigation directions available from the bridge settings screen.
class BridgeSettingsActions() {

    /**
     * Holds a single InformationArgs stored under the key "data"; being a data class, two
     * instances with equal data compare equal.
     */
    data class ActionBridgeInformation(val data: InformationArgs) : NavDirections {
        override val actionId: Int = R.id.main_action_bridge_information

        /**
         * The getter runs on every read, so each access builds a fresh Bundle from the current
         * field values and nothing is cached.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made against the declared class InformationArgs, not the runtime
                // object, so every instance takes the same branch and the following cast cannot
                // fail for a value of that type.
                if (Parcelable::class.java.isAssignableFrom(InformationArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InformationArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    // Reached only when InformationArgs implements neither interface; the error
                    // surfaces when arguments is read, not when the object is constructed.
                    throw UnsupportedOperationException(
                        InformationArgs::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Carries three values stored under the keys "name", "type" and "bridge"; a receiver reading
     * under any other key finds no value.
     */
    data class ActionBridgeMetrics(
        val name: String,
        val type: BridgeMetricType,
        val bridge: Bridge
    ) : NavDirections {

        override val actionId: Int = R.id.main_action_bridge_metrics

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("name", name)
                // type and bridge each go through the same Parcelable-then-Serializable test; if
                // either test fails, the getter throws and no Bundle is returned, even though name
                // was already put.
                if (Parcelable::class.java.isAssignableFrom(BridgeMetricType::class.java)) {
                    result.putParcelable("type", type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BridgeMetricType::class.java)) {
                    result.putSerializable("type", type as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        BridgeMetricType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Bridge is tested only after type has passed, so a failure here still discards
                // the partly filled Bundle.
                if (Parcelable::class.java.isAssignableFrom(Bridge::class.java)) {
                    result.putParcelable("bridge", bridge as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Bridge::class.java)) {
                    result.putSerializable("bridge", bridge as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Bridge::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * isSaveEnabled defaults to true, the same default actionToNotes uses.
     */
    data class ActionBridgeNotesFragment(
        val notes: String?,
        val isSaveEnabled: Boolean = true
    ) : NavDirections {

        override val actionId: Int = R.id.main_action_bridge_notes

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // notes may be null; putString accepts null, so the key is still present with a
                // null value.
                result.putString("notes", notes)
                result.putBoolean("isSaveEnabled", isSaveEnabled)
                return result
            }
    }

    /**
     * Unlike the notes action, isSaveEnabled has no default here, so every caller must choose it.
     */
    data class ActionBridgeTransmitBandwidth(
        val bandwidth: Bandwidth,
        val isSaveEnabled: Boolean
    ) : NavDirections {

        override val actionId: Int = R.id.main_action_bridge_transmit_bandwidth

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Bandwidth::class.java)) {
                    result.putParcelable("bandwidth", bandwidth as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Bandwidth::class.java)) {
                    result.putSerializable("bandwidth", bandwidth as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Bandwidth::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Put after bandwidth, so it is stored only if the bandwidth check did not throw.
                result.putBoolean("isSaveEnabled", isSaveEnabled)
                return result
            }
    }

    data class ActionOptionsFragment(
        val data: OptionsArgs,
    ) : NavDirections {

        /**
         * The id is R.id.mainActionDeviceOptions; the argument packing below is the same as for
         * the information action, under the key "data".
         */
        override val actionId: Int = R.id.mainActionDeviceOptions

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(OptionsArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OptionsArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        OptionsArgs::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    data class ActionToMultiSelectionFragment(
        val data: MultiSelectionArgs
    ) : NavDirections {

        /**
         * Stores its MultiSelectionArgs under "data", the same key the information and options
         * actions use.
         */
        override val actionId: Int = R.id.mainActionComponentMultiSelect

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MultiSelectionArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MultiSelectionArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        MultiSelectionArgs::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Each factory forwards its parameters unchanged to the matching data class and returns it as
     * NavDirections, so callers never depend on the concrete type.
     */
    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, and its arguments are an empty
         * Bundle.
         */
        fun noArgsAction(): NavDirections =
            ActionOnlyNavDirections(R.id.main_action_bridge_settings)

        fun actionToInformation(data: InformationArgs): NavDirections =
            ActionBridgeInformation(data)

        fun actionToBridgeMetrics(
            name: String,
            type: BridgeMetricType,
            bridge: Bridge
        ): NavDirections =
            ActionBridgeMetrics(name, type, bridge)

        /**
         * For example, actionToNotes("x") gives a Bundle with notes = "x" and isSaveEnabled =
         * true, while actionToNotes(null, false) stores a null note and false.
         */
        fun actionToNotes(
            notes: String?,
            isSaveEnabled: Boolean = true
        ): NavDirections =
            ActionBridgeNotesFragment(notes, isSaveEnabled)

        fun actionToTransmitBandwidth(
            bandwidth: Bandwidth,
            isSaveEnabled: Boolean
        ): NavDirections =
            ActionBridgeTransmitBandwidth(bandwidth, isSaveEnabled)

        fun actionToOptions(data: OptionsArgs): NavDirections =
            ActionOptionsFragment(data)

        fun actionToMultiSelection(data: MultiSelectionArgs): NavDirections =
            ActionToMultiSelectionFragment(data)
    }
}
