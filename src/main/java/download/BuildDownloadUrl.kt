// Stands in for the absent app class BuildDownloadUrl: the v3 URL of a file's bytes on the session's API host.
package download

import com.lornelix.core.data_manager.SessionManager

class BuildDownloadUrl(private val sessionManager: SessionManager = SessionManager) {
    fun build(fileId: String?): String? = fileId?.let { "${sessionManager.environment.baseUrl.trimEnd('/')}/api/v3.0/files/$it:download" }
}
