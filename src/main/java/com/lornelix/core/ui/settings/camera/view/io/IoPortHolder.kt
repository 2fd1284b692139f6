/*
 * Wraps a single IOPort in a holder that exposes it as a read-only property.
 */
package com.lornelix.core.ui.settings.camera.view.io

import com.lornelix.core.model.io.IOPort

class IoPortHolder(val port: IOPort)
