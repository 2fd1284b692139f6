package i7

import androidx.paging.PagingData
import com.lornelix.core.model.file.File
import kotlinx.coroutines.flow.Flow

interface FilesRepository {
    /** Pages of the files in [folder] (a path, "/" for the top), with the [include]d fields. */
    fun streamFiles(include: List<File.Include>, folder: String): Flow<PagingData<File>>

    /** Pages of the files matching [query] (the archive list passes its directory path, sent as the directory), sorted by [sort]. */
    fun listFiles(include: List<File.Include>, sort: String, parentFolderId: String?, mimeType: String?, query: String?, name: String? = null): Flow<PagingData<File>>

    /** Saves the fields set in [file] (notes, tags, name) on the file [fileId]. */
    suspend fun updateFile(fileId: String, file: File)
}
