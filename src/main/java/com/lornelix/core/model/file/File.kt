/*
 * Describes a stored file or directory entry whose fields are all nullable with null defaults, so
 * a partly filled record can still be built or deserialized. The raw MIME string stays private and
 * is exposed only through a derived MimeType lookup, while the nested enums hold fixed string
 * tokens for sort order and included fields.
 */
package com.lornelix.core.model.file

import serialization.JsonFieldNameAnnotation
import com.lornelix.core.model.exports.ExportDetails
import org.joda.time.DateTime

data class File(
    val notes: String? = null,
    val tags: List<String>? = null,
    val size: Long? = null,
    val name: String? = null,
    val id: String? = null,
    @JsonFieldNameAnnotation("mimeType") private val _mimeType: String? = null,
    val directory: String? = null,
    val updateTimestamp: DateTime? = null,
    val createTimestamp: DateTime? = null,
    val expireTimestamp: DateTime? = null,
    val details: Details? = null,
    val md5: String? = null
) {

    /**
     * Recomputed on each read by scanning every MimeType entry for an exact, case-sensitive match
     * on type; a null or unknown string such as "image/jpg" gives null.
     */
    val mimeType: MimeType?
        get() = MimeType.entries.find { it.type == _mimeType }

    data class Details(
        val deviceId: String? = null,
        val videoType: ExportDetails.Type? = null,
        val timezone: String? = null,
        val startTimestamp: String? = null,
        val type: String? = null,
        val jobId: String? = null,
        val endTimestamp: String? = null
    )

    enum class SortType(val value: String) {
        CreateTimestampDescending(value = "+createTimestamp"),
        CreateTimestampAscending(value = "-createTimestamp")
    }

    enum class Include(val value: String) {
        Size(value = "size"),
        CreateTimestamp(value = "createTimestamp"),
        Metadata(value = "metadata"),
        Details(value = "details"),
        MD5(value = "md5"),
        Notes(value = "notes"),
        Tags(value = "tags"),
        PublicShare(value = "publicShare"),
        ChildCount(value = "childCount")
    }

    companion object {
        const val MAIN_DIRECTORY_PATH = "/"
    }
}
