/*
 * Builds the navigation directions that open the IO default-state sheet and the IO icon sheet,
 * each pairing a fixed action id with an arguments Bundle. The companion factory returns these
 * data classes typed only as NavDirections, and the navigation component reads actionId and
 * arguments from them when navigating. Each arguments getter builds a new Bundle on every read,
 * storing the argument as Parcelable when its type implements that and as Serializable otherwise.
 */
package com.lornelix.core.ui.settings.camera.view.io

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.model.io.IOPortRules
import java.io.Serializable

class IoSheetActions {

    data class ActionDefaultStateBottomSheet(val port: IOPort): NavDirections {

        override val actionId: Int = R.id.action_io_default_state
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared class, not the instance, so every call takes the
                // same branch; if IOPort is neither Parcelable nor Serializable, reading arguments
                // throws instead of producing a Bundle.
                if (Parcelable::class.java.isAssignableFrom(IOPort::class.java)) {
                    result.putParcelable("port", this.port as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(IOPort::class.java)) {
                        throw UnsupportedOperationException("${IOPort::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("port", this.port as Serializable)
                }

                return result
            }

    }

    data class ActionIconBottomSheet(val rules: IOPortRules, val portId: String): NavDirections {
        override val actionId: Int = R.id.action_io_icon

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This uses the same Parcelable-then-Serializable choice as the default-state
                // action, applied to IOPortRules, while portId is always stored as a plain string.
                if (Parcelable::class.java.isAssignableFrom(IOPortRules::class.java)) {
                    result.putParcelable("rules", this.rules as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(IOPortRules::class.java)) {
                        throw UnsupportedOperationException("${IOPortRules::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("rules", this.rules as Serializable)
                }
                result.putString("portId", this.portId)

                return result
            }

    }

    companion object ActionSheetFactory {
        fun createDefaultStateSheet(port: IOPort): NavDirections {
            return ActionDefaultStateBottomSheet(port)
        }

        fun createIconSheet(rules: IOPortRules, portId: String): NavDirections {
            return ActionIconBottomSheet(rules, portId)
        }
    }
}
