/*
 * Closed set of screens the settings UI can be told to show, each subclass carrying only the data
 * that screen needs. Instances are wrapped in ConsumableEvent and published by
 * DisplayScreenDispatcher.
 */
package com.lornelix.bridge_settings.base_settings_ui.dispatcher

import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.core.model.bridge.Bridge
import com.lornelix.core.model.layout.Layout
import com.lornelix.core.model.metric.ChartMetrics

/**
 * Sealed class : current screen
 */
sealed class CurrentScreen {

    /**
     * Reflects on the concrete subclass, so a MetricsScreen instance returns "MetricsScreen".
     */
    fun name(): String {
        return this::class.java.simpleName
    }

    class LoadingSettingsScreen(
        val bridgeName: String
    ) : CurrentScreen()

    /**
     * The flags default to 0 but accept null. KestrelBridgeSettingsUI passes all four arguments,
     * so the defaults apply only to other callers. Because these are var, they can change after
     * publishing.
     */
    class BridgeSettingsScreen(
        val bridge: Bridge,
        var isBillingDisabled: Int? = 0,
        var isAddDeleteDisabled: Int? = 0,
        var actionEvent: UserActionEvent? = null,
        ) : CurrentScreen()

    class MetricsScreen(
        val metrics: ChartMetrics
    ) : CurrentScreen()

    class LayoutOnDisplayScreen(
        val layouts: Array<Layout>
    ) : CurrentScreen()

    class SuccessOperationSettingsScreen(
        val item: BridgeSettingsItem
    ) : CurrentScreen()

    class FailureOperationSettingsScreen(
        val item: BridgeSettingsItem
    ) : CurrentScreen()
}
