// Stands in for the absent Room DAO interface CameraDao (imported as camera.dao., camera. and
// app.videosearch.db.CameraDao; implemented by CameraDaoImpl beside it): cached cameras.
// Members: those CameraDaoImpl implements.
package camera.dao

import androidx.room.Dao
import com.lornelix.core.model.device.Camera

@Dao
interface CameraDao {
    fun delete(item: Camera)

    fun insert(item: Camera)

    fun insert(vararg data: Camera)

    fun update(item: Camera)

    fun clear()

    /** Cameras with these ids fetched after lastFetchTime. */
    suspend fun get(ids: List<String>, lastFetchTime: Long): List<Camera>

    /** Deletes the cameras behind this bridge. */
    fun delete(bridgeId: String)

    suspend fun delete(ids: List<String>)

    /** Deletes the cameras fetched before lastFetchTime. */
    suspend fun delete(lastFetchTime: Long)
}
