/*
 * Builds navigation directions for the camera settings screens. Each nested data class pairs an
 * action resource id with the arguments that go with it, and the companion's factory functions are
 * how callers get one, since the outer class has a private constructor. Callers get back the
 * NavDirections interface, which exposes only actionId and arguments. Because arguments is a
 * getter, every read builds a new Bundle from the current property values. The classes share no
 * state.
 */
package com.lornelix.core.ui.settings.camera.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.ui.settings.OptionsArgs
import com.lornelix.core.ui.settings.camera.view.io.CameraIOType
import com.lornelix.core.ui.settings.information.InformationArgs
import com.lornelix.player_sdk.model.DataViewport
import java.io.Serializable

/**
 * All navigation destinations to other fragments
 */
class CameraSettingsDirections private constructor() {
    /**
     * Carries one options payload under the key "data".
     */
    data class ActionOptionsFragment(
        val data: OptionsArgs,
    ) : NavDirections {
        override val actionId: Int = R.id.actionOptions

        /**
         * Nothing is put in the Bundle until this getter runs, so a payload type that fits neither
         * branch throws UnsupportedOperationException here, not when the direction is constructed.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    // The test is on the declared class, not on the runtime object, so the same
                    // branch is taken on every call. A type that is both Parcelable and
                    // Serializable is always stored as Parcelable because that branch comes first.
                    Parcelable::class.java.isAssignableFrom(OptionsArgs::class.java) ->
                        result.putParcelable("data", data as Parcelable)
                    Serializable::class.java.isAssignableFrom(OptionsArgs::class.java) ->
                        result.putSerializable("data", data)
                    else -> throw UnsupportedOperationException(
                        OptionsArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Same pattern as the options direction, but the payload is InformationArgs, still stored
     * under the key "data".
     */
    data class ActionCameraInformationFragment(
        val data: InformationArgs,
    ) : NavDirections {
        override val actionId: Int = R.id.actionCameraInformation

        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    Parcelable::class.java.isAssignableFrom(InformationArgs::class.java) ->
                        result.putParcelable("data", data)
                    Serializable::class.java.isAssignableFrom(InformationArgs::class.java) ->
                        result.putSerializable("data", data as Serializable)
                    else -> throw UnsupportedOperationException(
                        InformationArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Takes three values: a flag, an IO type and a camera id.
     */
    data class ActionCameraIOFragment(
        val isEditable: Boolean,
        val type: CameraIOType,
        val cameraId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.actionCameraIO

        /**
         * For isEditable=true and cameraId="c1", the Bundle holds "isEditable"=true, "type" and
         * "cameraId"="c1". Each key is a literal string, so whatever reads this Bundle must use
         * the same spelling.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isEditable", this.isEditable)
                // If CameraIOType is an enum that does not implement Parcelable, it falls to the
                // Serializable branch, because every Java enum is Serializable. Only a type
                // matching neither branch reaches the throw.
                if (Parcelable::class.java.isAssignableFrom(CameraIOType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraIOType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException("${CameraIOType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("cameraId", this.cameraId)
                return result
            }
    }

    /**
     * Holds only plain strings, so its Bundle needs no type checks.
     */
    data class ActionCameraMetricsFragment(
        val name: String,
        val cameraId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_camera_metrics_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("name", this.name)
                result.putString("cameraId", this.cameraId)
                return result
            }
    }

    /**
     * isSaveEnabled defaults to true here and in actionCameraNotes, so leaving it out in either
     * place gives the same result.
     */
    data class ActionCameraNotesFragment(
        val notes: String?,
        val isSaveEnabled: Boolean = true,
    ) : NavDirections {
        override val actionId: Int = R.id.action_camera_notes_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // notes is nullable, and putString accepts null, so a null note is stored under
                // "notes" rather than left out.
                result.putString("notes", this.notes)
                result.putBoolean("isSaveEnabled", this.isSaveEnabled)
                return result
            }
    }

    /**
     * Because tags is an Array, the generated equals and hashCode compare the array reference, not
     * its contents. Two directions with equal tags in separate arrays are therefore not equal.
     */
    data class ActionCameraTagsFragment(
        val tags: Array<String>,
    ) : NavDirections {
        override val actionId: Int = R.id.action_camera_tags_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("tags", this.tags)
                return result
            }
    }

    /**
     * password is nullable while cameraId and username are not. A null password is stored under
     * "password" as a null value.
     */
    data class ActionCameraPasswordFragment(
        val cameraId: String,
        val username: String,
        val password: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_camera_password_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cameraId", this.cameraId)
                result.putString("username", this.username)
                result.putString("password", this.password)
                return result
            }
    }

    /**
     * The viewports Array has the same reference-based equality as the tags direction.
     */
    data class ActionCameraViewportsFragment(
        val isEditable: Boolean,
        val cameraId: String,
        val orientation: String,
        val viewports: Array<DataViewport>,
    ) : NavDirections {
        override val actionId: Int = R.id.action_camera_viewports_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isEditable", this.isEditable)
                result.putString("cameraId", this.cameraId)
                result.putString("orientation", this.orientation)
                // putParcelableArray takes an array of Parcelable, so this line compiles only
                // because DataViewport is Parcelable.
                result.putParcelableArray("viewports", this.viewports)
                return result
            }
    }

    /**
     * These factories are the public way to build a direction. Each one forwards its parameters
     * unchanged to the matching data class.
     */
    companion object {
        /**
         * @param data Options for the OptionsFragment.
         */
        fun actionOptions(data: OptionsArgs): NavDirections = ActionOptionsFragment(data)

        /**
         * @param data Data for CameraInformationFragment.
         */
        fun actionCameraInformation(data: InformationArgs): NavDirections = ActionCameraInformationFragment(data)

        /**
         * @param type Type of IO.
         * @param cameraId Camera ID.
         */
        fun actionCameraIO(
            isEditable: Boolean,
            type: CameraIOType,
            cameraId: String
        ): NavDirections = ActionCameraIOFragment(
            isEditable = isEditable,
            type = type,
            cameraId = cameraId,
        )

        /**
         * @param name Camera Name
         * @param cameraId Camera Id
         */
        fun actionCameraMetrics(
            name: String,
            cameraId: String
        ): NavDirections = ActionCameraMetricsFragment(
            name = name,
            cameraId = cameraId,
        )

        /**
         * @param notes String with the notes of the Camera.
         */
        fun actionCameraNotes(notes: String?, isSaveEnabled: Boolean = true): NavDirections {
            // The caller's isSaveEnabled value, or the default true, is passed straight through.
            return ActionCameraNotesFragment(notes, isSaveEnabled)
        }

        /**
         * @param tags Tags linked to the camera.
         */
        fun actionCameraTags(tags: Array<String>): NavDirections = ActionCameraTagsFragment(tags)

        /**
         * @param cameraId Camera ID.
         * @param username Username of the camera.
         */
        fun actionCameraPassword(
            cameraId: String,
            username: String,
            password: String?
        ): NavDirections {
            // Arguments are passed by position, so their order must stay the same as the
            // constructor's cameraId, username, password.
            return ActionCameraPasswordFragment(cameraId, username, password)
        }

        /**
         * @param cameraId Camera ID.
         * @param orientation Orientation of the camera.
         * @param viewports Viewports of the camera.
         */
        fun actionCameraViewports(
            isEditable: Boolean,
            cameraId: String,
            orientation: String,
            viewports: Array<DataViewport>
        ): NavDirections = ActionCameraViewportsFragment(isEditable, cameraId, orientation, viewports)
    }
}
