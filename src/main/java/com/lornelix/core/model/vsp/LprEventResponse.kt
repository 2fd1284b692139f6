package com.lornelix.core.model.vsp

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.joda.time.DateTime

/**
 * An LPR event of the v3 API. Written from its only in-build caller (ApiClient registers the
 * deserializers of its data entries); the video-search area adds the event's other fields.
 */
class LprEventResponse(
    val actorId: String? = null,
    val startTimestamp: DateTime? = null,
    val data: List<Data>? = null,
) {
    /** The kinds of data entries, by their "type" value in the API. */
    enum class DataType(val apiValue: String, val kind: Class<out Data>) {
        FULL_IMAGE("een.fullFrameImageUrl.v1", Data.FullImage::class.java),
        CROPPED_IMAGE("een.croppedFrameImageUrl.v1", Data.CroppedImage::class.java),
        OBJECT_DETECTION("een.objectDetection.v1", Data.ObjectDetection::class.java),
        VEHICLE_ATTRIBUTES("een.vehicleAttributes.v1", Data.VehicleAttributes::class.java),
        LPR_DETECTION("een.lprDetection.v1", Data.LprDetection::class.java),
        ACCESS_TYPE("een.lprAccessType.v1", Data.AccessType::class.java),
        USER_DATA("een.userData.v1", Data.UserData::class.java);

        companion object {
            fun of(apiValue: String?) = entries.firstOrNull { it.apiValue == apiValue }
        }
    }

    /** The data entries a list request may ask the server to include ("include" parameter). */
    enum class Include(val value: String) {
        FULL_IMAGE("data.een.fullFrameImageUrl.v1"),
        CROPPED_IMAGE("data.een.croppedFrameImageUrl.v1"),
        LPR_DETECTION("data.een.lprDetection.v1"),
        OBJECT_DETECTION("data.een.objectDetection.v1"),
        VEHICLE_ATTRIBUTES("data.een.vehicleAttributes.v1"),
        ACCESS_TYPE("data.een.lprAccessType.v1"),
        USER_DATA("data.een.userData.v1"),
    }

    /**
     * One entry of an event's data list; its "type" field names the kind of entry.
     */
    open class Data(val type: String? = null) {

        /** Reads an entry by its type: user data into [UserData], any other into a plain [Data]. */
        class Deserializer : JsonDeserializer<Data> {
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Data? {
                val obj = json.takeIf { it.isJsonObject }?.asJsonObject ?: return null
                val type = obj.get(FIELD_TYPE)?.takeIf { it.isJsonPrimitive }?.asString
                val kind = DataType.of(type)?.kind ?: return Data(type)
                return context.deserialize(json, kind)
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
                val TYPE = DataType.USER_DATA.apiValue
            }
        }

        class FullImage(val httpsUrl: String? = null, val timestamp: DateTime? = null) :
            Data(DataType.FULL_IMAGE.apiValue)

        class CroppedImage(val httpsUrl: String? = null, val timestamp: DateTime? = null) :
            Data(DataType.CROPPED_IMAGE.apiValue)

        class ObjectDetection(val timestamp: DateTime? = null) : Data(DataType.OBJECT_DETECTION.apiValue)

        class VehicleAttributes(
            val make: String? = null,
            val color: String? = null,
            val bodyType: String? = null,
        ) : Data(DataType.VEHICLE_ATTRIBUTES.apiValue) {
            val makeDisplay get() = make
        }

        class LprDetection(
            val plate: String? = null,
            val plateRegion: String? = null,
            val direction: String? = null,
        ) : Data(DataType.LPR_DETECTION.apiValue)

        class AccessType(val accessType: String? = null) : Data(DataType.ACCESS_TYPE.apiValue)

        companion object {
            const val FIELD_TYPE = "type"
        }
    }
}

/** The entries of [type] in a data list, as that entry class. */
inline fun <reified T : LprEventResponse.Data> List<LprEventResponse.Data>.filterIsInstance(
    type: LprEventResponse.DataType,
): List<T> = filter { it.type == type.apiValue }.filterIsInstance<T>()
