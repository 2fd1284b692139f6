/*
 * Pages the v3 files listing through Paging 3. Each listing method builds a Pager whose source
 * fetches pages of pageSize items from FilesApi, with the include fields comma-joined by value.
 * updateFile passes straight through to the API.
 */
package i7

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.model.file.File

class FilesRepositoryImpl(private val api: FilesApi, private val pageSize: Int = 50) : FilesRepository {
    override fun streamFiles(include: List<File.Include>, folder: String) =
        Pager(PagingConfig(pageSize)) {
            // The Pager calls this factory for each new source, so every refresh starts from a
            // fresh source.
            object : EenPagingSource<File>(pageSize) {
                /**
                 * An empty token becomes a null pageToken, which Retrofit leaves out of the query.
                 */
                override suspend fun fetchPage(token: String, pageSize: Int) =
                    api.listFiles(pageSize, token.ifEmpty { null }, folder, include.joinToString(",") { it.value })
            }
        }.flow

    override fun listFiles(include: List<File.Include>, sort: String, parentFolderId: String?, mimeType: String?, query: String?, name: String?) =
        Pager(PagingConfig(pageSize)) {
            object : EenPagingSource<File>(pageSize) {
                override suspend fun fetchPage(token: String, pageSize: Int) = api.searchFiles(
                    pageSize, token.ifEmpty { null }, include.joinToString(",") { it.value }, sort, parentFolderId, mimeType, query, name)
            }
        }.flow

    override suspend fun updateFile(fileId: String, file: File) = api.updateFile(fileId, file)
}
