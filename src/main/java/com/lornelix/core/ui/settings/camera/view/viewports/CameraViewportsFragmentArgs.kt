/*
 * Holds the four required arguments of the camera viewports screen and converts them to and from a
 * Bundle or a SavedStateHandle under the same four keys. No key has a default. Both readers throw
 * IllegalArgumentException when a key is absent, or when a key holds null where the field is
 * non-null, so each reader accepts what its matching writer produced. The viewports array needs
 * extra handling on the way back, because the containers return an array of Parcelable rather than
 * of DataViewport.
 */
package com.lornelix.core.ui.settings.camera.view.viewports

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.player_sdk.model.DataViewport

data class CameraViewportsFragmentArgs(
  val isEditable: Boolean,
  val cameraId: String,
  val orientation: String,
  val viewports: Array<DataViewport>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isEditable", this.isEditable)
    result.putString("cameraId", this.cameraId)
    result.putString("orientation", this.orientation)
    // Stored as a Parcelable array, so each DataViewport must be Parcelable; fromBundle restores
    // the element type.
    result.putParcelableArray("viewports", this.viewports)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["isEditable"] = this.isEditable
    result["cameraId"] = this.cameraId
    result["orientation"] = this.orientation
    result["viewports"] = this.viewports
    return result
  }

  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is CameraViewportsFragmentArgs) return false
    if (this.isEditable != other.isEditable) return false
    if (this.cameraId != other.cameraId) return false
    if (this.orientation != other.orientation) return false
    if (this.viewports != other.viewports) return false
    return true
  }

  /**
   * Combines the fields with the usual multiply-by-31 scheme; the array adds its content hash, so
   * two instances holding equal elements in separate arrays get the same hash.
   */
  override fun hashCode(): kotlin.Int {
    var result = isEditable.hashCode()
    result = 31 * result + cameraId.hashCode()
    result = 31 * result + orientation.hashCode()
    result = 31 * result + viewports.contentHashCode()
    return result
  }

  override fun toString(): String =
      "CameraViewportsFragmentArgs(isEditable=${this.isEditable}, cameraId=${this.cameraId}, orientation=${this.orientation}, viewports=${this.viewports.contentToString()})"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CameraViewportsFragmentArgs {
      // The class loader is set before any read so that the DataViewport parcelables in the array
      // can be unmarshalled with this module's classes.
      bundle.classLoader = CameraViewportsFragmentArgs::class.java.classLoader
      val __isEditable : kotlin.Boolean
      if (bundle.containsKey("isEditable")) {
        __isEditable = bundle.getBoolean("isEditable")
      } else {
        throw IllegalArgumentException("Required argument \"isEditable\" is missing and does not have an android:defaultValue")
      }
      val __cameraId : kotlin.String?
      if (bundle.containsKey("cameraId")) {
        __cameraId = bundle.getString("cameraId")
        // A key that is present but holds null was stored with an explicit null, which this
        // non-null field rejects separately from a missing key.
        if (__cameraId == null) {
          throw IllegalArgumentException("Argument \"cameraId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
      }
      val __orientation : kotlin.String?
      if (bundle.containsKey("orientation")) {
        __orientation = bundle.getString("orientation")
        if (__orientation == null) {
          throw IllegalArgumentException("Argument \"orientation\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orientation\" is missing and does not have an android:defaultValue")
      }
      val __viewports : Array<DataViewport>?
      if (bundle.containsKey("viewports")) {
        // getParcelableArray returns an Array<Parcelable>, which cannot be cast to
        // Array<DataViewport> as a whole, so a new array is built by casting each element; an
        // element of any other type throws ClassCastException.
        val __array = bundle.getParcelableArray("viewports")
        if (__array == null) {
          throw IllegalArgumentException("Argument \"viewports\" is marked as non-null but was passed a null value.")
        } else {
          __viewports = Array<com.lornelix.player_sdk.model.DataViewport>(__array.size) {
                                  __array[it] as com.lornelix.player_sdk.model.DataViewport }
        }
      } else {
        throw IllegalArgumentException("Required argument \"viewports\" is missing and does not have an android:defaultValue")
      }
      return CameraViewportsFragmentArgs(__isEditable, __cameraId, __orientation, __viewports)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraViewportsFragmentArgs {
      val __isEditable : kotlin.Boolean?
      if (savedStateHandle.contains("isEditable")) {
        // The value is read as a nullable Boolean because the handle may hold an explicit null,
        // which a primitive field cannot take.
        __isEditable = savedStateHandle["isEditable"]
        if (__isEditable == null) {
          throw IllegalArgumentException("Argument \"isEditable\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isEditable\" is missing and does not have an android:defaultValue")
      }
      val __cameraId : kotlin.String?
      if (savedStateHandle.contains("cameraId")) {
        __cameraId = savedStateHandle["cameraId"]
        if (__cameraId == null) {
          throw IllegalArgumentException("Argument \"cameraId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
      }
      val __orientation : kotlin.String?
      if (savedStateHandle.contains("orientation")) {
        __orientation = savedStateHandle["orientation"]
        if (__orientation == null) {
          throw IllegalArgumentException("Argument \"orientation\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orientation\" is missing and does not have an android:defaultValue")
      }
      val __viewports : Array<DataViewport>?
      if (savedStateHandle.contains("viewports")) {
        // The stored value is taken as an array of Parcelable and copied element by element into a
        // typed array; a stored null makes the safe calls yield null, which the next check turns
        // into an exception.
        __viewports = savedStateHandle.get<Array<Parcelable>>("viewports")?.map { it as DataViewport }?.toTypedArray()
        if (__viewports == null) {
          throw IllegalArgumentException("Argument \"viewports\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"viewports\" is missing and does not have an android:defaultValue")
      }
      return CameraViewportsFragmentArgs(__isEditable, __cameraId, __orientation, __viewports)
    }
  }
}
