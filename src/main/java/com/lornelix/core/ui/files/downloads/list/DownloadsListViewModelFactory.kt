/*
 * Creates view models by reflection, passing the held downloader to a constructor that takes only
 * a FileDownloadService.
 */
package com.lornelix.core.ui.files.downloads.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.lornelix.core.ui.files.downloader.FileDownloadService

internal class DownloadsListViewModelFactory(
    private val downloader: FileDownloadService
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The @JvmOverloads constructor of DownloadsListViewModel supplies this overload; classes
        // without it make getConstructor throw.
        val ctor = modelClass.getConstructor(FileDownloadService::class.java)
        return ctor.newInstance(downloader)
    }
}
