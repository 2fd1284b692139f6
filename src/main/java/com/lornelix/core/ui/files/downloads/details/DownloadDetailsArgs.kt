/*
 * Holds everything the download details screen receives in one Parcelable, so actionToDetails can
 * pass it as a single navigation argument. Every field is nullable and defaults to null, so a
 * caller can supply any subset.
 */
package com.lornelix.core.ui.files.downloads.details

import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import com.lornelix.core.model.exports.ExportDetails

@Parcelize
data class DownloadDetailsArgs(
    val downloadId: String? = null,
    val name: String? = null,
    val directory: String? = null,
    val notes: String? = null,
    val tags: List<String>? = null,
    val type: ExportDetails.Type? = null,
    val startTimestamp: String? = null,
    val endTimestamp: String? = null,
    val expireTimestamp: String? = null,
    val bytesInReadableFormat: String? = null,
    val userFormattedCreateTimestamp: String? = null,
    val md5: String? = null,
) : Parcelable
