// Stands in for the absent app object FileDialogs: the archive list's download and cancel dialogs.
package dialogs

import android.content.Context
import android.view.View
import com.lornelix.core.model.file.MimeType
import dialog.DownloadDialogs

object FileDialogs {
    object Download {
        fun show(view: View, mimeType: MimeType?, name: String?, size: String, onDownload: () -> Unit) =
            DownloadDialogs.Options.downloadOptions(view, mimeType, name, size, onDownload)
    }

    object CancelDownload {
        fun show(context: Context, onConfirm: () -> Unit) = DownloadDialogs.Delete.deleteDownload(context, onConfirm)
    }
}
