/*
 * Converts a value of a generic type to JSON and back, using the stored TypeToken so Gson keeps
 * type arguments that erasure would lose.
 */
package com.lornelix.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TypeTokenConverter<T>(val typeToken: TypeToken<T>) {

    val gson = Gson()

    @TypeConverter
    fun toJson2(data: T): String {
        return gson.toJson(data, typeToken.type)
    }

    @TypeConverter
    fun fromJson(valueInJson: String): T {
        return gson.fromJson<T>(valueInJson, typeToken.type)
    }
}
