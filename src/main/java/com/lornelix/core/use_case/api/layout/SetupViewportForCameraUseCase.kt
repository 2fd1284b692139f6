/*
 * For each pane, in pane order, returns the first camera whose id equals the pane's cameraId, with
 * the pane's compositeId set as its viewportId.
 */
package com.lornelix.core.use_case.api.layout

import com.lornelix.core.model.device.camera.FeedCamera
import com.lornelix.core.model.layout.LayoutPaneV3

class SetupViewportForCameraUseCase {

    /**
     * Panes with no matching camera are dropped, so the result can be shorter than panes.
     */
    fun matchCamerasToPanes(
        panes: List<LayoutPaneV3>,
        cameras: List<FeedCamera>
    ): List<FeedCamera> = panes.mapNotNull { pane ->
        cameras.firstOrNull { it.camera.id == pane.cameraId }
            ?.let { config ->
                config.copy(camera = config.camera.copy(viewportId = pane.compositeId))
            }
    }
}
