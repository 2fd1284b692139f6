// Stands in for the absent app object FileDialogs: the archive list's download and cancel dialogs, and the archive search's download sheet.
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

    /** The search list's download sheet: the file's type, name and size, then the download. */
    object Properties {
        fun show(anchor: View, mimeType: MimeType?, title: String?, size: String, onBeforeShow: () -> Unit) =
            Download.show(anchor, mimeType, title, size, onBeforeShow)
    }

    object CancelDownload {
        fun show(context: Context, onConfirm: () -> Unit) = DownloadDialogs.Delete.deleteDownload(context, onConfirm)
    }
}
