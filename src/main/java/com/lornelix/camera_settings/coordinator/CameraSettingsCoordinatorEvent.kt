package com.lornelix.camera_settings.coordinator

import com.lornelix.core.coordinator.navigation.NavigationEvent

/** Posted on the EventBus: leave camera settings (after a delete), or an output test failed. */
sealed class CameraSettingsCoordinatorEvent : NavigationEvent() {
    object Exit : CameraSettingsCoordinatorEvent()
    object OutputTestFail : CameraSettingsCoordinatorEvent()
}
