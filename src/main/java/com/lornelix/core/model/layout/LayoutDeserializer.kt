package com.lornelix.core.model.layout

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class LayoutDeserializer : JsonDeserializer<Layout> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Layout {
        // Like devices, a layout arrives as a JSON array of positional fields: id, name, types, permissions
        val jsonArray = json.asJsonArray
        return jsonArray.run {
            Layout(
                get(0).asString,
                get(1).asString,
                get(2).toString().replace("\"", ""),
                get(3).toString().replace("\"", ""),
            )
        }
    }
}
