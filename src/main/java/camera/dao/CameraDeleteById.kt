package camera.dao

import androidx.sqlite.SQLiteStatement as f_2
import androidx.room.EntityDeleteOrUpdateAdapter as v_2
import com.lornelix.core.model.device.Camera

// Removes a camera row by its id.
public class CameraDeleteById : v_2<Camera>() {
  /**
   * Only the id is bound, at index 1; every other field of the entity is ignored.
   */
  override fun createQuery(): String = "DELETE FROM `Camera` WHERE `id` = ?"

  override fun bind(statement: f_2, entity: Camera) {
    statement.bindText(1, entity.id)
  }
}
