package com.lornelix.core.use_case.device.camera

import com.lornelix.core.model.device.AvailableDevice
import com.lornelix.core.model.device.CameraCreateBody
import com.lornelix.core.util.ActionResult

/**
 * Creates bridged cameras, naming each one "New camera N" where N is
 * a counter kept by this instance.
 */
class BridgeCameraCreator(
    private val createCameraUseCase: CreateCameraUseCase = CreateCameraUseCase(),
) {
    /**
     * Starts at 0 and is pre-incremented, so the first camera is "New camera 1", the second "New
     * camera 2". It is not reset or shared between instances.
     */
    private var counter: Int = 0
    suspend fun create(device: AvailableDevice): ActionResult<Exception> {
        return createCameraUseCase(
            CameraCreateBody(
                name = "$defaultName ${++counter}",
                guid = device.guid,
                registrationStrategy = CameraCreateBody.RegistrationStrategy.BRIDGE,
                bridgeId = device.visibleByBridges[0]
            )
        )
    }

    companion object {
        const val defaultName = "New camera"
    }
}
