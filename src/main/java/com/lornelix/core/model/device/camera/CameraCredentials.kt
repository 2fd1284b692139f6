/*
 * Holds optional camera login credentials.
 */
package com.lornelix.core.model.device.camera

data class CameraCredentials(
    val username: String? = null,
    val password: String? = null
) {
    fun takeIfNotEmpty(): CameraCredentials? {
        // Null only when username and password are both null.
        return takeIf { username != null || password != null }
    }
}
