/*
 * Builds a Device from a JSON array of positional values so Gson can deserialize it. Each index
 * becomes one of four kinds: quote-stripped text, a comma-split string array, an int, or a
 * boolean. The nested super tags at index 26 are parsed with the shared GsonHolder instance.
 */
package com.lornelix.core.model.device

import com.lornelix.core.util.GsonHolder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DeviceDeserializer : JsonDeserializer<Device> {
    /**
     * Needs an array of at least 28 elements. A non-array input, a missing index or a non-numeric
     * int field throws from Gson's accessors.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Device {
        // A device arrives as a JSON array of positional fields, so each field is read by its index
        val jsonArray = json.asJsonArray
        return jsonArray.run {
            // Text fields take the raw JSON text with quotes removed, so a JSON null becomes the
            // text null. List fields also drop brackets, so ["a","b"] becomes a and b, and []
            // becomes a single empty string. Fields 9, 11, 14, 21 and 27 keep their quotes. A null
            // at index 12 becomes 0.
            Device(
                get(0).toString().replace("\"", ""),
                get(1).toString().replace("\"", ""),
                get(2).toString().replace("\"", ""),
                get(3).toString().replace("\"", ""),
                get(4).asJsonArray.toString().replace("\"", "").replace("[", "").replace("]", "").split(',')
                    .toTypedArray(),
                get(5).toString().replace("\"", ""),
                get(6).toString().replace("\"", ""),
                get(7).asJsonArray.toString().replace("\"", "").replace("[", "").replace("]", "").split(",")
                    .toTypedArray(),
                get(8).asString,
                get(9).toString(),
                get(10).asInt,
                get(11).toString(),
                get(12)?.takeIf { it.toString() != "null" }?.asInt ?: 0,
                get(13).asInt,
                get(14).toString(),
                get(15).asInt,
                get(17).asBoolean,
                get(18).toString().replace("\"", ""),
                get(21).toString(),
                get(24).asJsonArray.toString().replace("\"", "").replace("[", "").replace("]", "").split(",")
                    .toTypedArray(),
                superTags = get(26).run { GsonHolder.GSON.fromJson(this, SuperTags::class.java)},
                discoveredState = get(27).toString(),
            )
        }
    }
}
