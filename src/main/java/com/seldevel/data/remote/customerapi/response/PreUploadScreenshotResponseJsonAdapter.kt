/*
 * Reads and writes PreUploadScreenshotResponse as a JSON object with two required keys. The nested
 * "upload" object goes to the adapter that Moshi supplies for the Upload type, and "url" goes to a
 * String adapter. fromJson collects both values in either order, skips unknown keys, and builds
 * the response only once the object is closed. A key sent as null raises unexpectedNull from
 * Moshi's Util while reading, and a key that never appeared raises missingProperty when the
 * response is built.
 */
package com.seldevel.data.remote.customerapi.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

internal class PreUploadScreenshotResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreUploadScreenshotResponse>() {
    /**
     * The position of each name here is the number matched in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "upload",
        "url"
    )

    /**
     * Fetching the nested adapter at construction means a Moshi instance that cannot adapt Upload
     * fails before any JSON is read.
     */
    private val uploadAdapter: JsonAdapter<PreUploadScreenshotResponse.Upload> = moshi.adapter(
        PreUploadScreenshotResponse.Upload::class.java,
        emptySet(),
        "upload"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PreUploadScreenshotResponse {
        // Both locals start null, so after the loop null means the key was absent.
        var upload: PreUploadScreenshotResponse.Upload? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Reading the nested value consumes the whole "upload" object, so the loop then
                // continues with the next key of the outer object.
                0 -> upload = uploadAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull(
                    "upload",
                    "upload",
                    reader
                )
                1 -> url = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull(
                    "url",
                    "url",
                    reader
                )
            }
        }
        reader.endObject()
        // For example, {"url":"x"} reads fine but fails here with missingProperty for upload,
        // which is checked first.
        return PreUploadScreenshotResponse(
            upload = upload ?:
            throw Util.missingProperty(
                "upload",
                "upload",
                reader
            ),
            url = url ?:
            throw Util.missingProperty(
                "url",
                "url",
                reader
            )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, response: PreUploadScreenshotResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // upload is written before url, which delegates back to the nested adapter for the inner
        // object.
        writer.beginObject()
        writer.name("upload")
        uploadAdapter.toJson(writer, response.upload)
        writer.name("url")
        stringAdapter.toJson(writer, response.url)
        writer.endObject()
    }

    /**
     * The capacity 49 is the length of "GeneratedJsonAdapter(PreUploadScreenshotResponse)": 21 +
     * 27 + 1.
     */
    override fun toString(): String = StringBuilder(49).let { builderAction ->
        builderAction.append("GeneratedJsonAdapter(").append("PreUploadScreenshotResponse").append(')')
    }.toString()
}
