/*
 * Picks a shader type from its name, ignoring case; null or unknown names give SPHERE.
 */
package com.lornelix.player_sdk.model

enum class ShaderType {
    PANORAMA, SPHERE;

    companion object {
        fun valueOfOrDefault(value: String?): ShaderType {
            for (s in entries) {
                if (s.name == value?.uppercase()) {
                    return s
                }
            }

            return SPHERE
        }
    }
}
