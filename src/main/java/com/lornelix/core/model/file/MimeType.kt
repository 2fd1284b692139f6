/*
 * Maps MIME type strings to a drawable icon and an optional file extension. File.mimeType picks
 * the first entry whose type equals the stored string exactly, so each type value here should stay
 * unique and match the stored spelling. Directories, videos and images get their own icons, while
 * every other entry shares the generic ic_mime_other drawable.
 */
package com.lornelix.core.model.file

import androidx.annotation.DrawableRes
import com.lornelix.core.R

enum class MimeType(
    val type: String,
    @DrawableRes val imageRes: Int,
    val extension: String? = null
) {
    DIRECTORY(
        type = "application/directory",
        imageRes = R.drawable.ic_mime_dir
    ),
    VIDEO(
        type = "video/mp4",
        imageRes = R.drawable.ic_mime_video
    ),
    /**
     * ZIP is the only entry that sets extension; all others leave it null.
     */
    ZIP(
        type = "application/zip",
        imageRes = R.drawable.ic_mime_other,
        extension = "zip"
    ),
    // Image types
    JPEG(
        type = "image/jpeg",
        imageRes = R.drawable.ic_mime_img,
    ),
    /**
     * PNG, GIF and SVG reuse the same image icon as JPEG.
     */
    PNG(
        type = "image/png",
        imageRes = R.drawable.ic_mime_img
    ),
    GIF(
        type = "image/gif",
        imageRes = R.drawable.ic_mime_img
    ),
    SVG(
        type = "image/svg+xml",
        imageRes = R.drawable.ic_mime_img
    ),
    // Document types
    DOCX(
        type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        imageRes = R.drawable.ic_mime_other
    ),
    DOC(
        type = "application/msword",
        imageRes = R.drawable.ic_mime_other
    ),
    PDF(
        type = "application/pdf",
        imageRes = R.drawable.ic_mime_other
    ),
    XLS(
        type = "application/vnd.ms-excel",
        imageRes = R.drawable.ic_mime_other
    ),
    XLSX(
        type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        imageRes = R.drawable.ic_mime_other
    ),
    PPTX(
        type = "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        imageRes = R.drawable.ic_mime_other
    ),
    // Text types
    XML(
        type = "text/xml",
        imageRes = R.drawable.ic_mime_other
    ),
    CSV(
        type = "text/csv",
        imageRes = R.drawable.ic_mime_other
    ),
    HTML(
        type = "text/html",
        imageRes = R.drawable.ic_mime_other
    ),
    TXT(
        type = "text/plain",
        imageRes = R.drawable.ic_mime_other
    ),
    /**
     * Matches the generic binary type application/octet-stream, so any file stored with that type
     * resolves to ODT rather than to null.
     */
    ODT(
        type = "application/octet-stream",
        imageRes = R.drawable.ic_mime_other
    )
}
