/*
 * Holds a replaceable list of viewports from the player SDK.
 */
package com.lornelix.core.model.camera.dewarp

import com.lornelix.player_sdk.model.DataViewport
import java.io.Serializable

data class DewarpComposites(var composites: List<DataViewport>) : Serializable
