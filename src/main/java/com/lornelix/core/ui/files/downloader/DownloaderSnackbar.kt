// Stands in for the absent app class DownloaderSnackbar: the snackbar a file download's outcome shows.
package com.lornelix.core.ui.files.downloader

import android.view.View
import androidx.annotation.StringRes
import com.lornelix.core.R
import snackbar.BaseSnackbar

class DownloaderSnackbar(view: View, type: Type) :
    BaseSnackbar(view, config = Config(message = { it.getString(type.message) })) {
    enum class Type(@StringRes val message: Int) {
        SUCCESS(R.string.downloads_a08_success), FAILED(R.string.downloads_a08_failed), CANCEL(R.string.downloads_a08_cancelled)
    }
}
