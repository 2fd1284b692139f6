/*
 * Pairs a layout pane with a camera as one immutable value with structural equality.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts.edit

import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.layout.LayoutPaneV3

data class PaneWithCamera(
    val pane: LayoutPaneV3,
    val camera: Camera,
)
