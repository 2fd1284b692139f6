package com.lornelix.bridge_settings.base_settings_ui.dispatcher

import com.lornelix.core.model.bridge.BridgeSettingValue

/** What the user asked for on a legacy bridge settings screen. */
sealed class UserActionEvent {
    class BridgeUpdated(val settingValue: BridgeSettingValue) : UserActionEvent()
    object BridgeDeleted : UserActionEvent()
    class MetricsRequested(val bridgeId: String, val startTime: String) : UserActionEvent()
    object TurnOffAllCameras : UserActionEvent()
    object TurnOnAllCameras : UserActionEvent()
    object Exit : UserActionEvent()
}
