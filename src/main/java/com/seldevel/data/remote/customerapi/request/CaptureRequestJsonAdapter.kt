/*
 * Converts CaptureRequest objects to and from JSON objects with Moshi's streaming reader and
 * writer. Each property's value goes to a per-type adapter that is fetched once from the Moshi
 * instance when this adapter is built. fromJson accepts keys in any order and collects them into
 * local nullable variables. It builds the CaptureRequest only after the whole object has been
 * read, so it can tell a key sent as null from a key that never appeared. toJson writes all seven
 * keys in one fixed order, whatever order the input had.
 */
package com.seldevel.data.remote.customerapi.request

import com.seldevel.ViewElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.Date
import java.util.UUID
import jsonutil.JsonErrors

internal class CaptureRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaptureRequest>() {
    /**
     * selectName returns a position in this list, and the when branches in fromJson match on that
     * position, so reordering or inserting a name here shifts every branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "appId",
        "displayName",
        "screenshotImageUrl",
        "layout",
        "metadata",
        "timestamp"
    )

    /**
     * The third argument only labels the lookup in error messages, and each lookup runs at
     * construction, so a Moshi instance with no adapter for one of these types fails here rather
     * than during parsing.
     */
    val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(
        UUID::class.java,
        emptySet(),
        "id"
    )

    /**
     * This single String adapter also reads and writes displayName; the "appId" label does not
     * limit it to that key.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "appId"
    )

    /**
     * This adapter is typed String? so that the one optional property can hold null instead of
     * being rejected like the required ones.
     */
    val screenshotImageUrlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "screenshotImageUrl"
    )

    val viewElementAdapter: JsonAdapter<ViewElement> = moshi.adapter(
        ViewElement::class.java,
        emptySet(),
        "layout"
    )

    val captureMetadataRequestAdapter: JsonAdapter<CaptureMetadataRequest> = moshi.adapter(
        CaptureMetadataRequest::class.java,
        emptySet(),
        "metadata"
    )

    val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "timestamp"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CaptureRequest {
        // Every local starts as null, so a null after the loop means the key never appeared, and
        // fromJson raises missingProperty for it.
        var id: UUID? = null
        var appId: String? = null
        var displayName: String? = null
        var screenshotImageUrl: String? = null
        var layout: ViewElement? = null
        var metadata: CaptureMetadataRequest? = null
        var timestamp: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key, such as "extra", gives -1 and is skipped. If a key appears twice,
            // the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here with unexpectedNull, before
                // the rest of the object is read.
                0 -> id = uuidAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> appId = stringAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull(
                    "appId",
                    "appId",
                    reader
                )
                2 -> displayName = stringAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull(
                    "displayName",
                    "displayName",
                    reader
                )
                // No null check here: {"screenshotImageUrl": null} and an omitted key both leave
                // the value null.
                3 -> screenshotImageUrl = screenshotImageUrlAdapter.fromJson(reader)
                4 -> layout = viewElementAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull(
                    "layout",
                    "layout",
                    reader
                )
                5 -> metadata = captureMetadataRequestAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull(
                    "metadata",
                    "metadata",
                    reader
                )
                6 -> timestamp = dateAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull(
                    "timestamp",
                    "timestamp",
                    reader
                )
            }
        }
        // The closing brace is consumed before the object is built, so on success the reader sits
        // just past this object for the caller.
        reader.endObject()
        // The missing-key checks run in argument order, so with both id and appId absent, the
        // error names id.
        return CaptureRequest(
            id = id ?:
            throw JsonErrors.missingProperty(
                "id",
                "id",
                reader
            ),
            appId = appId ?:
            throw JsonErrors.missingProperty(
                "appId",
                "appId",
                reader
            ),
            displayName = displayName ?:
            throw JsonErrors.missingProperty(
                "displayName",
                "displayName",
                reader
            ),
            screenshotImageUrl = screenshotImageUrl,
            layout = layout ?:
            throw JsonErrors.missingProperty(
                "layout",
                "layout",
                reader
            ),
            metadata = metadata ?:
            throw JsonErrors.missingProperty(
                "metadata",
                "metadata",
                reader
            ),
            timestamp = timestamp ?:
            throw JsonErrors.missingProperty(
                "timestamp",
                "timestamp",
                reader
            )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CaptureRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order below is fixed. screenshotImageUrl is passed to its adapter even when
        // null, and how that is written is left to the writer and that adapter.
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.id)
        writer.name("appId")
        stringAdapter.toJson(writer, value_.appId)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("screenshotImageUrl")
        screenshotImageUrlAdapter.toJson(writer, value_.screenshotImageUrl)
        writer.name("layout")
        viewElementAdapter.toJson(writer, value_.layout)
        writer.name("metadata")
        captureMetadataRequestAdapter.toJson(writer, value_.metadata)
        writer.name("timestamp")
        dateAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of "GeneratedJsonAdapter(CaptureRequest)": 21 characters
     * of prefix, 14 of the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(36).let { builderAction ->
        builderAction.append("GeneratedJsonAdapter(").append("CaptureRequest").append(')')
    }.toString()
}
