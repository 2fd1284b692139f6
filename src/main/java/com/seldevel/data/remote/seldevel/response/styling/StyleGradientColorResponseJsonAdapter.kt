/*
 * Converts StyleGradientColorResponse to and from a JSON object using Moshi. fromJson collects the
 * three fields into local variables in any order, then builds the response. toJson writes the
 * fields back in a fixed order. The list and string adapters are looked up once in init and reused
 * on every call.
 */
package com.seldevel.data.remote.seldevel.response.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StyleGradientColorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StyleGradientColorResponse>() {
    /**
     * The index of each name here is the branch number used in fromJson: 0 colors, 1 startPoint, 2
     * endPoint.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("colors", "startPoint", "endPoint")
    private val listOfStyleColorResponseAdapter: JsonAdapter<List<StyleColorResponse>>
    private val stringAdapter: JsonAdapter<String>

    init {
        val type = Types.newParameterizedType(List::class.java, StyleColorResponse::class.java)
        val emptySet = emptySet<Annotation>()
        listOfStyleColorResponseAdapter = moshi.adapter(type, emptySet, "colors")
        // This one string adapter is used for both startPoint and endPoint.
        stringAdapter = moshi.adapter(String::class.java, emptySet, "startPoint")
    }

    override fun fromJson(reader: JsonReader): StyleGradientColorResponse {
        reader.beginObject()
        var colors: List<StyleColorResponse>? = null
        var startPoint: String? = null
        var endPoint: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // colors: required
                0 -> {
                    colors = listOfStyleColorResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colors", "colors", reader)
                }

                1 -> {
                    // An explicit JSON null throws here straight away, so it is never reported as
                    // a missing property.
                    startPoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startPoint", "startPoint", reader)
                }

                2 -> {
                    endPoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endPoint", "endPoint", reader)
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null here and makes missingProperty throw. For
        // example, {"colors":[],"startPoint":"a"} fails on endPoint.
        return StyleGradientColorResponse(
            colors = colors ?: throw Util.missingProperty("colors", "colors", reader),
            startPoint = startPoint ?: throw Util.missingProperty("startPoint", "startPoint", reader),
            endPoint = endPoint ?: throw Util.missingProperty("endPoint", "endPoint", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: StyleGradientColorResponse?) {
        // Null input is refused, so callers must wrap the adapter with nullSafe.
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("colors")
        listOfStyleColorResponseAdapter.toJson(writer, response.colors)
        writer.name("startPoint")
        stringAdapter.toJson(writer, response.startPoint)
        writer.name("endPoint")
        stringAdapter.toJson(writer, response.endPoint)
        writer.endObject()
    }

    /**
     * The 48 only sets the starting buffer size; the text is always
     * "GeneratedJsonAdapter(StyleGradientColorResponse)".
     */
    override fun toString() = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("StyleGradientColorResponse")
        append(')')
    }
}
