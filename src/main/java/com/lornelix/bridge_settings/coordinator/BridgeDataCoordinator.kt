package com.lornelix.bridge_settings.coordinator

import com.lornelix.core.model.bridge.Bridge
import io.reactivex.Single

/** Where the legacy settings screens get a bridge. */
interface BridgeDataCoordinator {
    fun getBridge(bridgeId: String): Single<Bridge>
}
