/*
 * Lets Gson read and write Joda DateTime values. Writing uses the value's own string form, and
 * reading parses that string back. Parse failures surface as JsonParseException, like other
 * malformed JSON.
 */
package adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * Gson adapter for Joda [DateTime]: ISO-8601 text both ways.
 */
class DateTimeJsonAdapter : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    override fun serialize(src: DateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.toString())

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime? {
        // asString throws for an element that is not a primitive, such as a JSON object.
        val text = json.asString
        // An empty string yields null instead of a parse error.
        if (text.isEmpty()) return null
        return try {
            DateTime.parse(text)
        } catch (e: IllegalArgumentException) {
            // Wrapping the error lets Gson report a bad date the same way as any other malformed
            // input.
            throw JsonParseException(e)
        }
    }
}
