/*
 * Holds optional dewarp config and composites, read by Gson from the dewarp_config and
 * dewarp_composites keys; either stays null when absent.
 */
package com.lornelix.core.websocket

import com.google.gson.annotations.SerializedName
import com.lornelix.core.model.camera.dewarp.DewarpComposites
import com.lornelix.core.model.camera.dewarp.DewarpConfig

data class ActiveSettings(@SerializedName("dewarp_config") val dewarpConfig: DewarpConfig? = null, @SerializedName("dewarp_composites") val dewarpComposites: DewarpComposites? = null)
