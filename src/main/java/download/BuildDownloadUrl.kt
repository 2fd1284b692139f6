// Stands in for the absent app class BuildDownloadUrl: the v3 URL of a file's bytes on the session's API host.
package download

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.ui.files.use_case.DownloadType

class BuildDownloadUrl(private val sessionManager: SessionManager = SessionManager) {
    fun build(fileId: String?): String? = fileId?.let { "${sessionManager.environment.baseUrl.trimEnd('/')}/api/v3.0/files/$it:download" }

    /** Both listings serve a file's bytes from the same v3 files endpoint. */
    fun build(fileId: String?, type: DownloadType): String? = build(fileId)
}
