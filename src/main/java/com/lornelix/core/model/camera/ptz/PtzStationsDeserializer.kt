/*
 * Turns the object under "v" into PtzStations, with one station per key and the key used as its
 * name. Each value may be an array or an object, and both go through lenient parseValue overloads
 * that fall back to 0 for any missing or unreadable component. An empty object still yields a
 * non-null, empty list.
 */
package com.lornelix.core.model.camera.ptz

import com.lornelix.core.model.camera.dewarp.Vector3
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.util.ArrayList

class PtzStationsDeserializer : JsonDeserializer<PtzStations> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PtzStations? {
        val stations = ArrayList<PtzStation>()
        val stationsObject = json.asJsonObject["v"].asJsonObject
        for (key in stationsObject.keySet()) {
            // Starting at zero means a value that is neither an array nor an object, such as a
            // primitive or JSON null, gives a station at the origin.
            val vector = Vector3(0.0f, 0.0f, 0.0f)
            val jsonElement = stationsObject[key]
            if (jsonElement is JsonArray) {
                // Array order is y, x, z, so [1, 2, 3] yields x=2, y=1, z=3.
                vector.y = parseValue(0, jsonElement)
                vector.x = parseValue(1, jsonElement)
                vector.z = parseValue(2, jsonElement)
            } else if (jsonElement is JsonObject) {
                vector.y = parseValue("y", jsonElement)
                vector.x = parseValue("x", jsonElement)
                vector.z = parseValue("z", jsonElement)
            }
            stations.add(PtzStation(key, vector))
        }
        return PtzStations(stations)
    }

    companion object {
        fun parseValue(axis: String, element: JsonObject): Float {
            var value = 0f
            // A non-numeric value such as "abc", or a JSON null, makes asFloat throw, and the
            // catch turns that into 0.
            try {
                if (element.has(axis)) {
                    value = element[axis].asFloat
                }
            } catch (ignore: Exception) {
            }
            return value
        }

        fun parseValue(key: Int, element: JsonArray): Float {
            var value = 0f
            try {
                // An index past the end, such as 2 on a two-element array, gives 0 without
                // reading.
                if (key < element.size()) {
                    value = element[key].asFloat
                }
            } catch (ignore: Exception) {
            }
            return value
        }
    }
}
