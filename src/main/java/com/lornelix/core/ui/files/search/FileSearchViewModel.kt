/*
 * Serves a paged file list filtered by mime type and by a name query held in a state flow. On its
 * first call getFiles builds one flow where each new query makes flatMapLatest replace the running
 * listing, cached in viewModelScope for later collectors.
 */
package com.lornelix.core.ui.files.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.component.files.EenFilesRecyclerView
import com.lornelix.core.model.file.File
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.use_case.api.files.ListFilesUseCase
import com.lornelix.core.use_case.component.recycler.MapFileToFilesRecyclerViewItemUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

class FileSearchViewModel(
    private val getFilesUseCase: ListFilesUseCase = ListFilesUseCase(),
    private val mapFiles: MapFileToFilesRecyclerViewItemUseCase = MapFileToFilesRecyclerViewItemUseCase()
) : ViewModel() {

    private val searchQuery = MutableStateFlow<String?>(null)

    private var cachedFiles: Flow<PagingData<File>>? = null

    /**
     * Only the first call's type is used; later calls get the cached flow whatever type they pass.
     */
    fun getFiles(type: MimeType?): Flow<PagingData<File>> =
        cachedFiles ?: searchQuery.flatMapLatest { searchQuery ->
            getFilesUseCase.listFiles(mimeType = type, name = searchQuery)
        }
            .cachedIn(viewModelScope).also {
                cachedFiles = it
            }


    fun mapToRecyclerItems(data: PagingData<File>?): PagingData<EenFilesRecyclerView.FileItem>? =
        mapFiles.mapFilesToFileItems(data)

    /**
     * True only until a non-empty query is set or getFiles first runs.
     */
    val isInitialState: Boolean get() = searchQuery.value.isNullOrEmpty() && cachedFiles == null

    fun setSearchQuery(value: String) {
        searchQuery.value = value
    }

}
