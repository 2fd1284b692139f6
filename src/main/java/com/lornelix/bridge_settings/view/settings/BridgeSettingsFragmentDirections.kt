/*
 * Builds the navigation requests that lead from the settings screen to seven other screens. Each
 * private data class pairs one fixed action id with the arguments that screen expects, and it
 * builds a fresh Bundle every time its arguments property is read. Callers reach these classes
 * only through the companion factories, which return them as plain NavDirections for the
 * Navigation library's navigate call. All seven routes store the item under the key
 * "setting_item", and only the options route also adds "bridge_name", so the receiving screens
 * must read those same keys.
 */
package com.lornelix.bridge_settings.view.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.bridge_settings.R
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import java.io.Serializable

/**
 * The private constructor keeps this class from being instantiated, so it serves only as a
 * namespace for the nested directions and the companion factories.
 */
class BridgeSettingsFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal bridgeName and settingItem are equal and share a
   * hash code, so navigation requests compare by value.
   */
  private data class ActionSettingsScreenToOptionsScreen(
    public val bridgeName: String,
    public val settingItem: BridgeSettingsItem
  ) : NavDirections {
    /**
     * Fixed per class, and it must match an action declared in the navigation graph, or the
     * navigate call cannot resolve it.
     */
    public override val actionId: Int = R.id.action_settingsScreen_to_optionsScreen

    /**
     * Computed on every read rather than stored, so each read returns a new Bundle built from the
     * current field values.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // For example, a bridgeName of "Hall" gives a Bundle whose getString("bridge_name")
        // returns "Hall".
        result.putString("bridge_name", this.bridgeName)
        // The test checks the declared class, not the instance, so every call takes the same
        // branch. Parcelable is tried first, so a type that implements both interfaces is stored
        // as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          // This branch runs only when the type is Serializable but not Parcelable, so the cast
          // holds for any instance.
          result.putSerializable("setting_item", this.settingItem as Serializable)
        } else {
          // The error is raised when arguments is read, not at construction, so an unsupported
          // item type shows up only once the Bundle is requested.
          throw UnsupportedOperationException(BridgeSettingsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This route carries only the item and adds no "bridge_name", so its target screen sees the
   * single key "setting_item".
   */
  private data class ActionSettingsScreenToSubSettingsScreen(
    public val settingItem: BridgeSettingsItem
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settingsScreen_to_subSettingsScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putSerializable("setting_item", this.settingItem as Serializable)
        } else {
          throw UnsupportedOperationException(BridgeSettingsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The argument layout matches the sub-settings route, and only the action id tells the two
   * apart.
   */
  private data class ActionSettingsScreenToExtendedTextScreen(
    public val settingItem: BridgeSettingsItem
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settingsScreen_to_extendedTextScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putSerializable("setting_item", this.settingItem as Serializable)
        } else {
          throw UnsupportedOperationException(BridgeSettingsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The argument layout is the same single "setting_item" entry, and the action id alone chooses
   * the destination.
   */
  private data class ActionSettingsScreenToTransmitBandwidthScreen(
    public val settingItem: BridgeSettingsItem
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settingsScreen_to_transmitBandwidthScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putSerializable("setting_item", this.settingItem as Serializable)
        } else {
          throw UnsupportedOperationException(BridgeSettingsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The same Parcelable-then-Serializable choice applies here, with the same failure when neither
   * interface is implemented.
   */
  private data class ActionSettingsScreenToMetricsScreen(
    public val settingItem: BridgeSettingsItem
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settingsScreen_to_metricsScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putSerializable("setting_item", this.settingItem as Serializable)
        } else {
          throw UnsupportedOperationException(BridgeSettingsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The arguments are identical to the other single-item routes, so a screen reached here reads
   * "setting_item" the same way.
   */
  private data class ActionSettingsScreenToAnalogScreen(
    public val settingItem: BridgeSettingsItem
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settingsScreen_to_analogScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putSerializable("setting_item", this.settingItem as Serializable)
        } else {
          throw UnsupportedOperationException(BridgeSettingsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This is the last single-item route and follows the same pattern, so a change to the key or the
   * type checks must be repeated in every class.
   */
  private data class ActionSettingsScreenToLayoutsOnDisplayScreen(
    public val settingItem: BridgeSettingsItem
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settingsScreen_to_layoutsOnDisplayScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          result.putSerializable("setting_item", this.settingItem as Serializable)
        } else {
          throw UnsupportedOperationException(BridgeSettingsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory returns its private class upcast to NavDirections, so callers can read only
   * actionId and arguments and cannot reach the fields.
   */
  public companion object {
    /**
     * This is the only factory that takes two values, and bridgeName comes first to match the
     * constructor order.
     */
    public fun actionSettingsScreenToOptionsScreen(bridgeName: String, settingItem:
        BridgeSettingsItem): NavDirections = ActionSettingsScreenToOptionsScreen(bridgeName,
        settingItem)

    /**
     * The factory just wraps the item, and no type check runs until the returned directions have
     * their arguments read.
     */
    public fun actionSettingsScreenToSubSettingsScreen(settingItem: BridgeSettingsItem):
        NavDirections = ActionSettingsScreenToSubSettingsScreen(settingItem)

    public fun actionSettingsScreenToExtendedTextScreen(settingItem: BridgeSettingsItem):
        NavDirections = ActionSettingsScreenToExtendedTextScreen(settingItem)

    public fun actionSettingsScreenToTransmitBandwidthScreen(settingItem: BridgeSettingsItem):
        NavDirections = ActionSettingsScreenToTransmitBandwidthScreen(settingItem)

    public fun actionSettingsScreenToMetricsScreen(settingItem: BridgeSettingsItem): NavDirections =
        ActionSettingsScreenToMetricsScreen(settingItem)

    public fun actionSettingsScreenToAnalogScreen(settingItem: BridgeSettingsItem): NavDirections =
        ActionSettingsScreenToAnalogScreen(settingItem)

    /**
     * Like the other single-item factories, it passes the item straight through without copying
     * it.
     */
    public fun actionSettingsScreenToLayoutsOnDisplayScreen(settingItem: BridgeSettingsItem):
        NavDirections = ActionSettingsScreenToLayoutsOnDisplayScreen(settingItem)
  }
}
