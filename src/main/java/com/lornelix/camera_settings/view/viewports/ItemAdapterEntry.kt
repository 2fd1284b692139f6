/*
 * One adapter row: either a composite or the trailing footer with no composite.
 */
package com.lornelix.camera_settings.view.viewports

import com.lornelix.core.model.camera.dewarp.Composite

data class ItemAdapterEntry(val composite: Composite? = null, val isFooter: Boolean)
