/*
 * Builds DewarpComposites from a Gson tree whose "v" field is an object of viewport entries. Entry
 * keys are dropped, and the list follows the object's key order.
 */
package com.lornelix.core.model.camera.dewarp

import com.lornelix.player_sdk.model.DataViewport
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DewarpCompositesDeserializer : JsonDeserializer<DewarpComposites> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DewarpComposites? {
        val list = mutableListOf<DataViewport>()

        // Every entry of the "v" object is parsed as one viewport
        json.asJsonObject.get("v").asJsonObject.let { config ->
            config.keySet().forEach {
                val o = config.get(it).asJsonObject
                // A new default Gson parses each entry, so adapters registered on the calling
                // context are not applied.
                val viewport = Gson().fromJson(o, DataViewport::class.java)!!
                list.add(viewport)
            }
        }

        // An empty "v" object yields null rather than an empty list.
        if(list.isNotEmpty()) {
            return DewarpComposites(list)
        }

        return null
    }
}
