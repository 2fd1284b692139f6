package com.lornelix.core.ui.users.camera

import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.ui.users.ResourceAccessViewModel
import com.lornelix.core.use_case.api.users.resource.CameraGrantsPagerUseCase

/**
 * Camera grants of one user: pages the cameras with the user's grant on each (the user id filters the grants).
 */
class UserAddCamerasViewModel(
    private val cameraGrants: CameraGrantsPagerUseCase = CameraGrantsPagerUseCase(),
) : ResourceAccessViewModel<Camera>(ResourceGrant.Type.CAMERA) {

    override fun fetchItems(customerId: String?, searchQuery: String?, sort: Sort?) =
        cameraGrants.getCameraGrantsPaged(query = searchQuery, filter = customerId, sort = sort)
}
