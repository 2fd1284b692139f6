// Stands in for the absent Room DAO interface CameraDao (imported as camera.dao., camera. and
// app.videosearch.db.CameraDao; implemented by CameraDaoImpl beside it): cached cameras.
// Members: those the callers use.
package camera.dao

import androidx.room.Dao
import com.lornelix.core.model.device.Camera

@Dao
interface CameraDao {
    fun insert(vararg data: Camera)

    fun update(item: Camera)

    fun clear()

    /** Cameras with these ids fetched after lastFetchTime. */
    suspend fun get(ids: List<String>, lastFetchTime: Long): List<Camera>

    /** Deletes the cameras fetched before lastFetchTime. */
    suspend fun delete(lastFetchTime: Long)
}
