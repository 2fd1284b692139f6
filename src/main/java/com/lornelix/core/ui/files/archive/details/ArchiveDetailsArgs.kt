/*
 * Bundles the fields for the archive details screen into one Parcelable value, passed whole
 * through actionToDetails. Every field is nullable with a null default, so callers set only what
 * they have, and @Parcelize supplies the parcel code.
 */
package com.lornelix.core.ui.files.archive.details

import android.os.Parcelable
import com.lornelix.core.model.exports.ExportDetails
import com.lornelix.core.model.file.MimeType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArchiveDetailsArgs(
    val fileId: String? = null,
    val name: String? = null,
    val directory: String? = null,
    val notes: String? = null,
    val tags: List<String>? = null,
    val type: ExportDetails.Type? = null,
    val startTimestamp: String? = null,
    val endTimestamp: String? = null,
    val bytesInReadableFormat: String? = null,
    val userFormattedCreateTimestamp: String? = null,
    val mimeType: MimeType? = null
) : Parcelable
