/*
 * Converts values of the given class to and from JSON text for Room columns. It uses a single Gson
 * instance that handles Joda DateTime fields through DateTimeJsonAdapter.
 */
package com.lornelix.core.db

import adapters.DateTimeJsonAdapter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.joda.time.DateTime

open class JsonConverter<T>(private val clazz: Class<T>) {

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, DateTimeJsonAdapter())
        .create()

    @TypeConverter
    fun fromItemToJson(item: T?): String = gson.toJson(item)

    @TypeConverter
    fun toItemFromJson(item: String?): T = gson.fromJson(item, clazz)
}
