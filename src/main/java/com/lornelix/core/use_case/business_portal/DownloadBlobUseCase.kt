/*
 * Decodes base64 content, optionally prefixed as a data URL, and saves it in the public Downloads
 * folder on the injected dispatcher. The name is first cut down to safe characters and at most 100
 * characters, then given a counter until no file in Downloads has that name. Android 10 and later
 * write through a pending MediaStore entry, while older versions write the file directly; any
 * exception yields DataResult.Error, and success carries the final name.
 */
package com.lornelix.core.use_case.business_portal

import android.content.ContentResolver
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.lornelix.core.util.DataResult
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadBlobUseCase(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * Text after the last dot, or bin when there is none: report.pdf gives pdf, and README gives
     * bin.
     */
    private fun extensionOf(name: String) = name.substringAfterLast('.', "").ifEmpty { "bin" }

    private fun nameWithoutExtension(name: String): String {
        val idx = name.lastIndexOf('.')
        // A dot at index 0 or at the very end does not count as a separator, so .env comes back
        // whole.
        return if (idx <= 0 || idx >= name.length - 1) {
            name
        } else {
            name.substring(0, idx)
        }
    }

    // Appends " (n)" until no file with that name exists in Downloads
    private fun uniqueFileName(name: String): String {
        // Uses the last dot, so "report.v2.pdf" splits into "report.v2" and "pdf", while the
        // unsuffixed candidate keeps the name as given.
        var newFileName = "${nameWithoutExtension(name)}.${extensionOf(name)}"
        // The first probe uses the name unchanged; if it does not exist, the loop is skipped and
        // the name rebuilt above is returned.
        var file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            name,
        )
        var i = 1
        // With report.pdf and report (1).pdf already present, the loop ends after trying report
        // (2).pdf and returns it.
        while (file.exists()) {
            newFileName = "${nameWithoutExtension(name)} ($i).${extensionOf(name)}"
            file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                newFileName,
            )
            i += 1
        }
        return newFileName
    }

    suspend operator fun invoke(
        resolver: ContentResolver,
        base64String: String,
        mimeType: String,
        fileName: String,
    ): DataResult<String, Exception> = withContext(dispatcher) {
        // Only a prefix exactly equal to data:<mimeType>;base64, is stripped; anything else is
        // decoded as given.
        val dataString = mimeType.let { "data:$it;base64," }
        val realBase64String = if (base64String.startsWith(dataString)) {
            base64String.substring(dataString.length)
        } else {
            base64String
        }
        try {
            val blobBytes = Base64.decode(realBase64String, Base64.DEFAULT)

            // Any character other than letters, digits, dot, underscore, hyphen, parentheses and
            // space becomes _, so a/b:c.pdf turns into a_b_c.pdf.
            val nameForFile = fileName.replace("[^a-zA-Z0-9._\\-() ]".toRegex(), "_").take(100)
            val newFilename = uniqueFileName(nameForFile)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resContentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, newFilename)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS,
                    )
                    // A pending entry stays hidden from other apps until the flag is reset after
                    // the bytes are written.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                resolver.let { resolver1 ->
                    val uri = resolver1.insert(
                        MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                        resContentValues,
                    ) ?: throw NullPointerException("outputStreamUri is null")

                    val os = resolver.openOutputStream(uri)
                    os?.use { it.write(blobBytes) }

                    resContentValues.clear()
                    // Images.Media.IS_PENDING names the same MediaColumns column, so this clears
                    // the flag set above.
                    resContentValues.put(MediaStore.Images.Media.IS_PENDING, 0)

                    resolver.update(uri, resContentValues, null, null)
                }
            } else {
                val file = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS,
                    ),
                    newFilename,
                )
                val fos = FileOutputStream(file)
                fos.use { it.write(blobBytes) }
            }
            DataResult.Success(newFilename)
        } catch (e: Exception) {
            DataResult.Error(e)
        }
    }
}
