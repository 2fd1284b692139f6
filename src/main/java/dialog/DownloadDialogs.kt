// Stands in for the absent app object DownloadDialogs: the downloads list's option and delete dialogs.
package dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lornelix.core.R
import com.lornelix.core.model.file.MimeType

object DownloadDialogs {
    object Options {
        fun downloadOptions(view: View, mimeType: MimeType?, name: String?, size: String, onDownload: () -> Unit) {
            // The title is the file name and the message its size; onDownload runs only from the
            // positive button, while cancel just closes the dialog.
            AlertDialog.Builder(view.context).setTitle(name).setMessage(size)
                .setPositiveButton(R.string.downloads_a08_download) { _, _ -> onDownload() }
                .setNegativeButton(android.R.string.cancel, null).show()
        }
    }

    /**
     * Confirms before a download is removed or cancelled.
     */
    object Delete {
        fun deleteDownload(context: Context, onConfirm: () -> Unit) {
            // onConfirm runs only when OK is tapped; cancelling or dismissing calls nothing.
            AlertDialog.Builder(context).setMessage(R.string.downloads_a08_cancel_question)
                .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
                .setNegativeButton(android.R.string.cancel, null).show()
        }
    }
}
