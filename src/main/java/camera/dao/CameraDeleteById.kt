/*
 * Supplies the id-only DELETE that CameraDaoImpl's delete(item) runs, binding entity.id to the
 * single placeholder so that no other Camera field affects the match.
 */
package camera.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import com.lornelix.core.model.device.Camera

// Removes a camera row by its id.
public class CameraDeleteById : EntityDeleteOrUpdateAdapter<Camera>() {
  override fun createQuery(): String = "DELETE FROM `Camera` WHERE `id` = ?"

  override fun bind(statement: SQLiteStatement, entity: Camera) {
    statement.bindText(1, entity.id)
  }
}
