package camera.dao

import M4.f_2
import androidx.room.v_2
import com.lornelix.core.model.device.Camera

// Removes a camera row by its id.
public class CameraDeleteById : v_2<Camera>() {
  /**
   * Only the id is bound, at index 1; every other field of the entity is ignored.
   */
  override fun b(): String = "DELETE FROM `Camera` WHERE `id` = ?"

  override fun a(statement: f_2, entity: Camera) {
    statement.E2(1, entity.id)
  }
}
