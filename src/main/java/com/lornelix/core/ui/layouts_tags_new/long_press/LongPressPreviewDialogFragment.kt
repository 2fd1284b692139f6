/*
 * Shows a full-screen dialog with a live preview of one camera and, shortly after each start, an
 * options popup placed beside or below that preview. newInstance stores a parcelable Args under
 * ARGS, and args reads it back lazily. Each popup choice either runs the option's own action,
 * posts a fragment result under requestKey carrying the camera id, or navigates to camera
 * settings, and then dismisses the dialog. While popupWindow still points at the popup, its
 * onDismiss shows it again; onStop clears that field first so the popup stays closed. setupViews
 * creates a PlayerSession and hands it to the preview, and onDestroy and onDetach release it.
 */
package com.lornelix.core.ui.layouts_tags_new.long_press

import actions.CameraAction
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.ui.FullscreenBindingDialogFragment
import com.lornelix.core.component.preview.EenLivePreview
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.OrientationValue
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.ui.layouts_tags_new.CameraOptionsPopup
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs
import com.lornelix.core.util.dpToPxInt
import com.lornelix.player_sdk.PlayerSession
import databinding.FragmentDialogLongPressPreviewBinding
import dispatcher.dispatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class LongPressPreviewDialogFragment : FullscreenBindingDialogFragment<FragmentDialogLongPressPreviewBinding>(FragmentDialogLongPressPreviewBinding::inflate, 2131099692) {

    /**
     * Set in setupViews only when a context exists, and bindPreview needs it, so setupViews must
     * run before any access.
     */
    private lateinit var dewarper: PlayerSession
    /**
     * The options popup currently shown, if any. Its onDismiss reshows whatever this field holds,
     * so null means it should stay closed.
     */
    private var popupWindow: ListPopupWindow? = null

    /**
     * Read once, when the fragment instance is created. It falls back to hours and minutes when
     * there is no session user or the user returns null.
     */
    private val timestampPattern: String = SessionManager.user?.getTimestampPattern() ?: "HH:mm"

    // Args

    @Parcelize
    data class Args(
        val camera: Camera,
        val layout: LayoutV3? = null
    ) : Parcelable

    /**
     * Parsing waits until first access. API 33 and later use the typed getParcelable, while older
     * releases use the deprecated form. A missing bundle or entry throws.
     */
    val args: Args by lazy {
        val bundle = arguments
        val parsed = bundle?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(ARGS, Args::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Args>(ARGS)
            }
        }
        parsed ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // Create

    companion object {

        /**
         * Milliseconds that onStart waits before it shows the options popup.
         */
        const val startDelayMillis = 100L

        const val ARGS = "args_key"
        /**
         * The parent listens on this key. The result bundle maps either turnOnCameraAction or
         * turnOffCameraAction to the camera id.
         */
        const val requestKey = "long_press_preview_dialog_key"
        const val turnOnCameraAction = "turn_on_camera_action"
        const val turnOffCameraAction = "turn_off_camera_action"

        /**
         * Per-orientation sizes, read by onLandscape and onPortrait.
         */
        private val previewWidth = OrientationValue(
            dpToPxInt(340),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        private val popupAnchorWidth = OrientationValue(
            dpToPxInt(160),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        private val popupMarginStart = OrientationValue(
            0,
            dpToPxInt(20)
        )

        fun newInstance(camera: Camera, layout: LayoutV3? = null): LongPressPreviewDialogFragment {
            val args = Args(
                camera = camera,
                layout = layout
            )
            // Args is stored under ARGS, the key that args looks up.
            return LongPressPreviewDialogFragment().apply {
                arguments = bundleOf(ARGS to args)
            }
        }
    }

    // Menu

    private fun showOptionsPopup() {
        CameraOptionsPopup.showPopup(
            deviceCamera = args.camera,
            anchor = binding!!.popupAnchor,
            onOptionClicked = { option ->
                when (option) {
                    // These two options carry their own action, which is invoked with the anchor
                    // view and the camera.
                    CameraOptionsPopup.Option.OPEN_HISTORY_BROWSER,
                    CameraOptionsPopup.Option.OPEN_LIVE_VIDEO -> {
                        option.action?.invoke(binding!!.popupAnchor, args.camera)
                        dismiss()
                    }

                    CameraOptionsPopup.Option.TURN_OFF_CAMERA -> {
                        // The parent does the turning off itself. This dialog only reports the
                        // camera id and then closes.
                        setFragmentResult(
                            requestKey,
                            bundleOf(turnOffCameraAction to args.camera.id)
                        )
                        dismiss()
                    }

                    CameraOptionsPopup.Option.TURN_ON_CAMERA -> {
                        setFragmentResult(
                            requestKey,
                            bundleOf(turnOnCameraAction to args.camera.id)
                        )
                        dismiss()
                    }

                    CameraOptionsPopup.Option.OPEN_SETTINGS -> {
                        openCameraSettings(args.camera)
                        dismiss()
                    }
                }
            },
            onDismiss = {
                popupWindow?.show()
            }
        ).apply {
            // Non-modal, so touches outside the popup still reach the dialog, such as the root
            // click that dismisses it.
            isModal = false
            setDropDownGravity(Gravity.TOP or Gravity.START)
        }.also {
            // Stored before show so that onDismiss can reshow this instance.
            popupWindow = it
            it.show()
        }
    }

    // Preview

    fun bindPreview() {
        binding!!.preview.showMoreButton = false
        // Passes the session created in setupViews, which is why onViewCreated calls setupViews
        // first.
        binding!!.preview.showCamera(args.camera, timestampPattern, dewarper)
        binding!!.preview.setOnActionListener(LivePreviewListener())
    }

    fun openCameraSettings(camera: Camera) {
        val direction = MainNavDirections.actionToCameraSettings(
            data = CameraSettingsHomeNavArgs(
                cameraId = camera.id,
                cameraName = camera.name
            )
        )
        // Uses the host navigation controller. The dismiss that follows closes this dialog after
        // the navigation.
        findNavController().navigate(direction)
    }

    // Lifecycle

    private fun setupViews() {
        context?.let {
            dewarper = PlayerSession(it)
        }
        dialog?.window?.apply {
            attributes.windowAnimations = R.style.EENTheme_SlideUpDownDialog
        }
        clearWindowBackground()
        // Interactions
        binding!!.root.setOnClickListener {
            // A tap on the root, outside the preview and the popup, closes the dialog.
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dewarper.release()
    }

    override fun onDetach() {
        super.onDetach()
        dewarper.release()
    }

    override fun onStart() {
        super.onStart()
        // Every start shows a fresh popup after startDelayMillis. Because the scope is tied to the
        // view lifecycle, a pending show is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(startDelayMillis)
            showOptionsPopup()
        }
    }

    override fun onStop() {
        super.onStop()
        // popupWindow is cleared before the dismiss, so onDismiss does not show it again; onStart
        // shows a fresh popup when the fragment returns.
        popupWindow?.let { popupWindow = null; it.dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupViews initializes dewarper, and bindPreview needs it.
        setupViews()
        bindPreview()
    }

    override fun onLandscape() {
        (binding!!.previewContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = previewWidth.landscape
            endToStart = binding!!.popupAnchor.id
            binding!!.previewContainer.layoutParams = this
        }
        (binding!!.popupAnchor.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = popupAnchorWidth.landscape
            marginStart = popupMarginStart.landscape
            startToEnd = binding!!.previewContainer.id
            topToTop = binding!!.previewContainer.id
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            endToEnd = 0
            binding!!.popupAnchor.layoutParams = this
        }
    }

    override fun onPortrait() {
        (binding!!.previewContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = previewWidth.portrait
            endToStart = ConstraintLayout.LayoutParams.UNSET
            binding!!.previewContainer.layoutParams = this
        }
        (binding!!.popupAnchor.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = popupAnchorWidth.portrait
            marginStart = popupMarginStart.portrait
            startToEnd = ConstraintLayout.LayoutParams.UNSET
            topToTop = ConstraintLayout.LayoutParams.UNSET
            topToBottom = binding!!.previewContainer.id
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            binding!!.popupAnchor.layoutParams = this
        }
    }

    override fun onBackPressedDismiss() {
        // The back press closes the whole dialog, not just the popup.
        dismiss()
    }

    // Callbacks

    inner class LivePreviewListener : EenLivePreview.OnActionListener {
        override fun onCameraSelected(camera: Camera) {
            // Opening a camera from the preview goes through the dispatched CameraAction. The
            // dialog stays open.
            CameraAction.Open(camera).dispatch()
        }
    }
}
