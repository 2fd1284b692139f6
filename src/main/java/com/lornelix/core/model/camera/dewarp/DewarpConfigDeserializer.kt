/*
 * Reads the string at v.mount from a Gson tree into a DewarpConfig.
 */
package com.lornelix.core.model.camera.dewarp

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DewarpConfigDeserializer : JsonDeserializer <DewarpConfig> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DewarpConfig? {
        // A missing "v" or "mount" key, or a non-object level, throws here instead of returning
        // null.
        val mountKey = json.asJsonObject.get("v").asJsonObject.get("mount").asString
        return DewarpConfig(mountKey)
    }
}
