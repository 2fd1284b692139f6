package i7

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.file.File
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

/** The service's v3 files listing (the downloads and archive screens page through it). */
interface FilesApi {
    @GET("api/v3.0/files")
    suspend fun listFiles(
        @Query("pageSize") pageSize: Int,
        @Query("pageToken") pageToken: String?,
        @Query("directory") directory: String,
        @Query("include") include: String,
    ): PagedResponse<File>

    @GET("api/v3.0/files")
    suspend fun searchFiles(
        @Query("pageSize") pageSize: Int,
        @Query("pageToken") pageToken: String?,
        @Query("include") include: String,
        @Query("sort") sort: String,
        @Query("parentFolderId") parentFolderId: String?,
        @Query("mimeType") mimeType: String?,
        @Query("directory") query: String?, // the archive list passes its directory path as the query
        @Query("name__contains") name: String?, // the archive search's text, over every folder
    ): PagedResponse<File>

    @PATCH("api/v3.0/files/{id}")
    suspend fun updateFile(@Path("id") id: String, @Body file: File)
}
