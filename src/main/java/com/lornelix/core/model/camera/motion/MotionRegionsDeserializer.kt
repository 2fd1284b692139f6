/*
 * Builds MotionRegions from a Gson tree by reading each entry of the object under "v" as one
 * Region, with its outline points parsed by a private helper. When "v" has no entries it returns
 * null rather than an empty container.
 */
package com.lornelix.core.model.camera.motion

import com.lornelix.core.util.getAsStringOrEmpty
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.ArrayList

class MotionRegionsDeserializer : JsonDeserializer<MotionRegions> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MotionRegions? {
        val regions = ArrayList<Region>()
        val regionsObject = json.asJsonObject.get("v").asJsonObject
        // Regions keep the key order of the "v" object, and the keys themselves are discarded.
        for (key in regionsObject.keySet()) {
            val regionObject = regionsObject[key].asJsonObject
            val id = regionObject.get("roiid").getAsStringOrEmpty()
            val name = regionObject["name"].asString
            // Only the integer 1 sets ignoreMotion; 0, 2 or any other value gives false.
            val ignoreMotion = regionObject["ignore_motion"].asInt == 1
            val motionSensitivity = regionObject["motion_sensitivity"].asFloat
            val priority = regionObject["priority"].asInt
            val vertices = getVertices(regionObject["verts"].asJsonArray)
            val region =
                Region(id, name, ignoreMotion, motionSensitivity, priority, vertices)
            regions.add(region)
        }
        // An empty "v" object yields null, so callers must handle a missing result.
        return if (regions.size > 0) MotionRegions(regions.toTypedArray()) else null
    }

    private fun getVertices(array: JsonArray): Array<Vertex> {
        val list = ArrayList<Vertex>()
        for (i in 0 until array.size()) {
            val pointObject = array[i].asJsonArray
            // Each point is an array read as [x, y], and any elements after the second are
            // ignored.
            list.add(Vertex(pointObject[0].asFloat, pointObject[1].asFloat))
        }
        return list.toTypedArray()
    }
}
