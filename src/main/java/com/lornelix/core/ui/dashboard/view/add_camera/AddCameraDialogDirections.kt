/*
 * Forwards each add-camera dialog action to the matching factory in DownloadsDirections. Callers
 * here get the same NavDirections objects without depending on that class directly.
 */
package com.lornelix.core.ui.dashboard.view.add_camera

import androidx.navigation.NavDirections
import com.lornelix.core.DownloadsDirections
import com.lornelix.core.ui.files.downloads.details.DownloadDetailsArgs

class AddCameraDialogDirections private constructor() {
  companion object {
    fun actionAddCameraTags(tags: Array<String>): NavDirections =
        DownloadsDirections.actionAddCameraTags(tags)

    fun actionDownloadDetails(detailsArgs: DownloadDetailsArgs): NavDirections =
        DownloadsDirections.actionDownloadDetails(detailsArgs)

    /**
     * A null text is passed on unchanged to DownloadsListAction.
     */
    fun actionWithText(text: String? = null): NavDirections =
        DownloadsDirections.DownloadsListAction(text)

    fun actionNotes(notes: String): NavDirections = DownloadsDirections.actionNotes(notes)
  }
}
