/*
 * Shows one camera as a small live preview with its name, taking the camera from the fragment's
 * arguments. newInstance packs the camera into the argument bundle, onAttach unpacks it into
 * camera, and onViewCreated then binds the preview to it, so the fragment must be built through
 * newInstance. Taps on the preview go to CameraActionListener: a click opens the options popup,
 * and a selection dispatches CameraAction.Open for that camera.
 */
package com.lornelix.core.ui.maps.view

import android.content.Context
import android.os.Bundle
import android.view.View
import com.lornelix.core.component.preview.EenLivePreview
import com.lornelix.core.data_manager.SessionManager
import app.ui.binding.CameraItemBinding as FragmentCameraPopupBinding
import com.lornelix.core.model.device.Camera
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.ui.layouts_tags_new.CameraOptionsPopup
import com.lornelix.core.ui.layouts_tags_new.CameraOptionsPopup.Option
import com.lornelix.core.ui.layouts_tags_new.CameraOptionsPopup.Option.OPEN_HISTORY_BROWSER
import com.lornelix.core.ui.layouts_tags_new.CameraOptionsPopup.Option.OPEN_LIVE_VIDEO
import com.lornelix.core.ui.layouts_tags_new.CameraOptionsPopup.Option.OPEN_SETTINGS
import com.lornelix.core.util.parcelable
import actions.CameraAction
import dispatcher.dispatch

/**
 * Used to display a [Camera]. It is a small preview of a camera.
 */
class CameraPopupFragment : BindingFragment<FragmentCameraPopupBinding>(FragmentCameraPopupBinding::inflate) {

    /**
     * Read once when the fragment is constructed; falls back to "HH:mm" when there is no user or
     * the user gives no pattern.
     */
    private val timestampPattern = SessionManager.user?.getTimestampPattern() ?: "HH:mm"
    /**
     * Set only in onAttach; if the argument is missing it stays unset, and the read in
     * onViewCreated throws.
     */
    private lateinit var camera: Camera

    companion object {
        const val CAMERA_KEY = "camera_key"

        fun newInstance(camera: Camera) = CameraPopupFragment().apply {
            arguments = Bundle().apply {
                putParcelable(CAMERA_KEY, camera)
            }
        }
    }

    /**
     * Only live video, history browser and settings run their action, each with the tapped view
     * and camera; any other option does nothing, as does an option whose action is null.
     */
    private fun showOptions(view: View, camera: Camera) {
        val func: (Option) -> Unit = { option: Option ->
            when (option) {
                OPEN_LIVE_VIDEO -> option.action?.invoke(view, camera)
                OPEN_HISTORY_BROWSER -> option.action?.invoke(view, camera)
                OPEN_SETTINGS -> option.action?.invoke(view, camera)
                else -> {}
            }
        }
        CameraOptionsPopup.create(camera, view, func).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            it.parcelable<Camera>(CAMERA_KEY)?.let { parcelled -> camera = parcelled }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            super.onViewCreated(view, savedInstanceState)
            preview.run {
                showMoreButton = true
                bindForCamera(this@CameraPopupFragment.camera, timestampPattern)
                actionListener = CameraActionListener()
            }
            cameraName.text = camera.name
        }
    }

    /**
     * Inner, so it can call the fragment's showOptions.
     */
    inner class CameraActionListener : EenLivePreview.OnActionListener {
        override fun onCameraClick(view: View, camera: Camera) {
            showOptions(view, camera)
        }

        override fun onCameraSelected(camera: Camera) {
            CameraAction.Open(camera).dispatch()
        }
    }
}
