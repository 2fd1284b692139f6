package com.lornelix.core.model.vsp

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * An LPR event of the v3 API. Written from its only in-build caller (ApiClient registers the
 * deserializers of its data entries); the video-search area adds the event's other fields.
 */
class LprEventResponse(
    val data: List<Data>? = null,
) {
    /**
     * One entry of an event's data list; its "type" field names the kind of entry.
     */
    open class Data(val type: String? = null) {

        /** Reads an entry by its type: user data into [UserData], any other into a plain [Data]. */
        class Deserializer : JsonDeserializer<Data> {
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Data? {
                val obj = json.takeIf { it.isJsonObject }?.asJsonObject ?: return null
                val type = obj.get(FIELD_TYPE)?.takeIf { it.isJsonPrimitive }?.asString
                return if (type == UserData.TYPE) {
                    context.deserialize(json, UserData::class.java)
                } else {
                    Data(type)
                }
            }
        }

        /**
         * The user-data entry: free key/value pairs; an instance also serves as its Gson deserializer.
         */
        class UserData(val data: Map<String, String>? = null) : Data(TYPE), JsonDeserializer<UserData> {
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserData {
                val values = json.takeIf { it.isJsonObject }?.asJsonObject?.get("data")
                val map: Map<String, String>? = values?.takeIf { it.isJsonObject }?.let {
                    context.deserialize(it, object : TypeToken<Map<String, String>>() {}.type)
                }
                return UserData(map)
            }

            companion object {
                const val TYPE = "userData"
            }
        }

        companion object {
            const val FIELD_TYPE = "type"
        }
    }
}
