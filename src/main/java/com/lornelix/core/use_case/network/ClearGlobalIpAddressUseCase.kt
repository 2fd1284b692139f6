/*
 * Nulls the shared cached public IP, so the next GetGlobalIpAddressUseCase call fetches it again.
 */
package com.lornelix.core.use_case.network

import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasSharedState

class ClearGlobalIpAddressUseCase(
    private val globalIpAddressCache: CamerasSharedState = CamerasSharedState.INSTANCE,
) {
    fun clearCache() {
        globalIpAddressCache.sharedValue = null
    }
}
