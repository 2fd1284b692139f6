/*
 * Serializable wrapper holding one nullable features value.
 */
package com.lornelix.core.model.bridge

import java.io.Serializable

data class EenIvi(
    var features: Features?
) : Serializable
