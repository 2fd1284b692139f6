/*
 * Stores a nullable list as JSON array text and rebuilds it element by element.
 */
package com.lornelix.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonParser

@Suppress("UNCHECKED_CAST")
open class BaseListConverter<T>(private val clazz: Class<T>) {

    val gson = Gson()

    @TypeConverter
    fun fromItemToJson(zoom: List<T>?): String? = zoom?.let { gson.toJson(it) }

    @TypeConverter
    fun toItemFromJson(json: String?): List<T>? {
        return json?.let {
            // Each element is read as clazz; text that is not a JSON array makes asJsonArray
            // throw.
            JsonParser.parseString(json).asJsonArray.map { element -> gson.fromJson(element, clazz) }
        }
    }
}
