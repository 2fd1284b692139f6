/*
 * Builds a cache key joining a URI and a field of its file's metadata; returns null when either
 * check fails or K_2.d yields null.
 */
package app.keyer

import coil3.K_2
import coil3.Uri
import coil3.request.Options
import coil3.request.f_2
import coil3.util.H_2
import okio.Path.Companion.toPath

class FileUriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String? {
        return if (H_2.m(data) && f_2.g(options)) {
            return K_2.d(data)?.run {
                val fileInfo = options.fileSystem.metadata(toPath())
                "$data-${fileInfo.f}"
            }
        } else {
            return null
        }
    }
}
