// Stands in for the absent Room DAO interface DownloadJobDao (implemented by the handwritten
// DownloadJobDaoImpl beside it): the export/download jobs kept on the device.
// Members: those DownloadJobDaoImpl implements.
package app.downloads

import androidx.room.Dao
import cache.Cache
import com.lornelix.core.model.jobs.DownloadJob

@Dao
interface DownloadJobDao : Cache {
    fun insert(item: DownloadJob)

    fun insertAll(vararg data: DownloadJob)

    fun update(item: DownloadJob)

    fun upsert(job: DownloadJob)

    fun delete(item: DownloadJob)

    fun getAll(): List<DownloadJob>

    fun getById(jobId: String): DownloadJob

    fun deleteById(jobId: String)
}
