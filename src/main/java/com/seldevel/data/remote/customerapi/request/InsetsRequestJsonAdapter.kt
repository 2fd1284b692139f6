/*
 * Reads and writes InsetsRequest as a JSON object with four integer keys, left, right, top and
 * bottom, all of them required. One int adapter, fetched from Moshi at construction, serves all
 * four keys. fromJson fills a nullable local for each key in whatever order the keys arrive. It
 * then checks them in the constructor call, so an explicit null and a missing key give different
 * errors. toJson writes the four keys back in the fixed order left, right, top, bottom.
 */
package com.seldevel.data.remote.customerapi.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import jsonutil.JsonErrors

internal class InsetsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InsetsRequest>() {
    /**
     * The when branches in fromJson use the positions 0 to 3 in this list, so the order of these
     * names must match them.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "left",
        "right",
        "top",
        "bottom"
    )

    /**
     * Int::class.javaPrimitiveType is the primitive int class, which always exists for Int, so the
     * !! never throws. The "left" label only names the lookup in error messages.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "left"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InsetsRequest {
        // A null in any of these after the loop means the key was never present.
        var left: Int? = null
        var right: Int? = null
        var top: Int? = null
        var bottom: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key, such as "start", gives -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> left = intAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull(
                    "left",
                    "left",
                    reader
                )
                1 -> right = intAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull(
                    "right",
                    "right",
                    reader
                )
                2 -> top = intAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull(
                    "top",
                    "top",
                    reader
                )
                3 -> bottom = intAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull(
                    "bottom",
                    "bottom",
                    reader
                )
            }
        }
        reader.endObject()
        // For example, {"left":0,"right":0,"top":8} ends the loop with bottom still null, so
        // building fails with missingProperty for bottom. A zero value is accepted like any other
        // integer.
        return InsetsRequest(
            left = left ?:
            throw JsonErrors.missingProperty(
                "left",
                "left",
                reader
            ),
            right = right ?:
            throw JsonErrors.missingProperty(
                "right",
                "right",
                reader
            ),
            top = top ?:
            throw JsonErrors.missingProperty(
                "top",
                "top",
                reader
            ),
            bottom = bottom ?:
            throw JsonErrors.missingProperty(
                "bottom",
                "bottom",
                reader
            )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: InsetsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("left")
        intAdapter.toJson(writer, value_.left)
        writer.name("right")
        intAdapter.toJson(writer, value_.right)
        writer.name("top")
        intAdapter.toJson(writer, value_.top)
        writer.name("bottom")
        intAdapter.toJson(writer, value_.bottom)
        writer.endObject()
    }

    /**
     * The capacity 35 is the length of "GeneratedJsonAdapter(InsetsRequest)": 21 + 13 + 1.
     */
    override fun toString(): String = StringBuilder(35).let { builderAction ->
        builderAction.append("GeneratedJsonAdapter(").append("InsetsRequest").append(')')
    }.toString()
}
