/*
 * Reads and writes the nested Upload object, whose single required key is presignedUrl. fromJson
 * scans every key, keeps the last presignedUrl it sees and skips all others. It fails with
 * unexpectedNull if that value is JSON null, and with missingProperty if the key never appears.
 * toJson writes an object holding just that one key. The outer response adapter calls this adapter
 * for its "upload" value.
 */
package com.seldevel.data.remote.customerapi.response

import com.seldevel.data.remote.customerapi.response.PreUploadScreenshotResponse.Upload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

internal class PreUploadScreenshotResponse_UploadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Upload>() {
    /**
     * The only name in the table has index 0, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("presignedUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "presignedUrl"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Upload {
        // The value stays null until the key is read, and a null after the loop means the key was
        // missing.
        var presignedUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty string passes this check, because only JSON null is rejected.
                0 -> presignedUrl = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull(
                    "presignedUrl",
                    "presignedUrl",
                    reader
                )
            }
        }
        reader.endObject()
        // For example, an empty object {} reaches this point with presignedUrl still null and
        // fails with missingProperty.
        return Upload(
            presignedUrl = presignedUrl ?:
            throw Util.missingProperty(
                "presignedUrl",
                "presignedUrl",
                reader
            )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, upload: Upload?) {
        if (upload == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("presignedUrl")
        stringAdapter.toJson(writer, upload.presignedUrl)
        writer.endObject()
    }

    /**
     * The capacity 56 is the length of "GeneratedJsonAdapter(PreUploadScreenshotResponse.Upload)":
     * 21 + 34 + 1.
     */
    override fun toString(): String = StringBuilder(56).let { builderAction ->
        builderAction.append("GeneratedJsonAdapter(").append("PreUploadScreenshotResponse.Upload").append(')')
    }.toString()
}
