/*
 * Request body wrapping a port status; the status is null unless one is given.
 */
package com.lornelix.core.model.io

data class IOPortStatusRequest(
    val status: IOPortStatus? = null
)
