/*
 * Holds the directory being browsed and exposes a paged listing of only its subdirectories
 * (MimeType.DIRECTORY), cached in viewModelScope. Setting the directory restarts the listing, and
 * the path helpers join a folder onto a path or find the parent, with "/" as root.
 */
package com.lornelix.core.ui.files.archive.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.model.file.File
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.use_case.api.files.ListFilesUseCase
import com.lornelix.core.use_case.component.recycler.MapFileToFilesRecyclerViewItemUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

class SelectFileViewModel(
    getFiles: ListFilesUseCase = ListFilesUseCase(),
    private val mapFiles: MapFileToFilesRecyclerViewItemUseCase =
        MapFileToFilesRecyclerViewItemUseCase()
) : ViewModel() {

    private val currentDirectory = MutableStateFlow("/")

    fun getCurrentDirectory(): String {
        return currentDirectory.value
    }

    fun setCurrentDirectory(directory: String) {
        currentDirectory.value = directory
    }

    /**
     * flatMapLatest drops the previous directory's listing whenever the path changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagedFiles: Flow<PagingData<File>> = currentDirectory.flatMapLatest { directory ->
        getFiles.listFiles(
            query = directory,
            mimeType = MimeType.DIRECTORY
        )
    }.cachedIn(viewModelScope)

    fun joinPath(directory: String?, folder: String?): String = buildString {
        // This avoids a doubled separator: joinPath("/", "docs") gives "/docs" and joinPath("/a",
        // "b") gives "/a/b".
        val endsWithSlash = directory != null && directory.last() == '/'
        append(directory)
        if (!endsWithSlash)
            append("/")
        append(folder)
    }

    fun isRoot(): Boolean = (currentDirectory.value == "/")

    // Drops the last path segment and its separator; an empty result means root.
    fun getParentDirectory(): String = currentDirectory.value
        .dropLastWhile { it != '/' }
        .dropLast(1)
        .let {
            // For "/a/b" the two steps give "/a/" and then "/a". For "/a" they give "/" and then
            // "", which becomes "/".
            it.ifEmpty { "/" }
        }

    fun mapToRecyclerItems(data: PagingData<File>?) =
        mapFiles.mapFilesToFileItems(data)

}
