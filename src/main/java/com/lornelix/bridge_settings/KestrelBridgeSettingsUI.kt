/*
 * Implements IBridgeSettingsUI by turning each display call into a CurrentScreen value that is
 * published through DisplayScreenDispatcher, and by handing out UserActionDispatcher's stream as
 * the source of user actions. Nothing is drawn here; whichever subscriber listens to the
 * dispatcher renders the screen. Both dispatchers are global objects, so every instance of this
 * class feeds and reads the same streams.
 */
package com.lornelix.bridge_settings

import android.content.Context

import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.bridge_settings.base_settings_ui.IBridgeSettingsUI
import com.lornelix.bridge_settings.base_settings_ui.dispatcher.CurrentScreen
import com.lornelix.bridge_settings.base_settings_ui.dispatcher.DisplayScreenDispatcher
import com.lornelix.bridge_settings.base_settings_ui.dispatcher.UserActionDispatcher
import com.lornelix.bridge_settings.base_settings_ui.dispatcher.UserActionEvent
import com.lornelix.core.model.VMSError
import com.lornelix.core.model.bridge.Bridge
import com.lornelix.core.model.layout.Layout
import com.lornelix.core.model.metric.ChartMetrics
import com.lornelix.core.whitelabel.WLSettings

import io.reactivex.Flowable

class KestrelBridgeSettingsUI(private val context: Context, wlSettings: WLSettings): IBridgeSettingsUI {

    init {
        // WLSettingsHolder is a process-wide lateinit slot. Each construction overwrites it, and
        // reading it before any instance exists throws UninitializedPropertyAccessException.
        WLSettingsHolder.wlSettings = wlSettings
    }

    override fun displayGeneralSettingsUnavailable(error: VMSError) {

    }

    override fun displayLoading(bridgeName: String) {
        DisplayScreenDispatcher.onDisplayScreen(CurrentScreen.LoadingSettingsScreen(bridgeName))
    }

    override fun displayGeneralSettings(
        bridge: Bridge,
        actionEvent: UserActionEvent?,
        isBillingDisabled: Int?,
        isAddDeleteDisabled: Int?
    ) {
        // The let branch returns Unit, which is non-null, so the elvis branch runs only when
        // actionEvent is null. In both cases one BridgeSettingsScreen is published with the bridge
        // and the two flags as given.
        actionEvent?.let {
            DisplayScreenDispatcher.onDisplayScreen(CurrentScreen.BridgeSettingsScreen(bridge, isBillingDisabled, isAddDeleteDisabled, it))
        } ?: DisplayScreenDispatcher.onDisplayScreen(CurrentScreen.BridgeSettingsScreen(bridge, isBillingDisabled, isAddDeleteDisabled, null))
    }

    override fun displayLayouts(layouts: Array<Layout>) {
        DisplayScreenDispatcher.onDisplayScreen(CurrentScreen.LayoutOnDisplayScreen(layouts))
    }

    override fun displayMetrics(metrics: ChartMetrics) {
        DisplayScreenDispatcher.onDisplayScreen(CurrentScreen.MetricsScreen(metrics))
    }

    override fun displayOperationSuccess(item: BridgeSettingsItem) {
        DisplayScreenDispatcher.onDisplayScreen(CurrentScreen.SuccessOperationSettingsScreen(item))
    }

    override fun displayOperationFailure(item: BridgeSettingsItem) {
        DisplayScreenDispatcher.onDisplayScreen(CurrentScreen.FailureOperationSettingsScreen(item))
    }

    /**
     * This is the shared PublishSubject-backed stream, so a subscriber gets only actions emitted
     * after it subscribes.
     */
    override fun getUserActionEventObservable(): Flowable<UserActionEvent> {
        return UserActionDispatcher.getUserActionObservable()
    }
}
