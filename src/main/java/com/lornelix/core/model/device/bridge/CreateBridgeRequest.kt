/*
 * Pairs a required name with a required connectId; neither field accepts null.
 */
package com.lornelix.core.model.device.bridge

data class CreateBridgeRequest(
    val name: String,
    val connectId: String
)
