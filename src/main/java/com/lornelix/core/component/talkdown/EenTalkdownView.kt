/*
 * Shows a push-to-talk microphone control as one of four button states: loading, active microphone
 * with a pulsing circle, plain microphone, or crossed microphone. Taps go to a TalkdownListener,
 * which is asked for the record-audio permission first if it is missing. Status updates, given
 * either as a TwoWayAudioState or a TalkdownStatus, are turned into a button state, a snackbar
 * and, on connect, a vibration. An error shows the crossed microphone for three seconds, after
 * which the plain microphone returns. setAudioLevel feeds the background circle's animation while
 * talking.
 */
package com.lornelix.core.component.talkdown

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lornelix.core.R
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.VibrationHelper
import com.lornelix.core.util.dpToPxInt
import com.lornelix.core.util.firebase.FirebaseTalkdownTracking
import com.lornelix.core.util.hasPermission
import app.ui.binding.MicrophoneButtonsBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.android.getViewScope
import com.lornelix.twowayaudio.model.ErrorReason
import com.lornelix.twowayaudio.model.StatusDetail
import com.lornelix.twowayaudio.model.TwoWayAudioState
import snackbar.BaseSnackbar
import talkdownstatus.FailureCause
import talkdownstatus.TalkdownError
import talkdownstatus.TalkdownStatus

class EenTalkdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * Added to the background circle's width and height in setSizes, so the circle is larger
         * than the button container.
         */
        internal val BACKGROUND_MARGIN = 12.dpToPxInt()

        private const val CROSSED_MIC_DELAY_MS = 3000L

        private const val RECORD_AUDIO_PERMISSION = android.Manifest.permission.RECORD_AUDIO
    }

    /**
     * onStopClicked defaults to onStop and onPermissionGranted defaults to onStart, so
     * implementers need only the first three methods.
     */
    interface TalkdownListener {
        fun onPermissionRequested(permission: String)
        fun onStart()
        fun onStop()
        fun onStopClicked() = onStop()
        fun onPermissionGranted() = onStart()
    }

    // View binding

    internal val binding = MicrophoneButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * In landscape there is no anchor, so snackbars are shown unanchored.
     */
    private val snackbarAnchorView: ConstraintLayout?
        get() = if (this@EenTalkdownView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) binding.root else null

    /**
     * Each call replaces the click listeners on all three buttons, so only the last listener
     * passed gets taps. Tapping the loading spinner also stops the session. A tap on the active
     * microphone logs liveSpeakerEvent only when tracking is given and the event is non-null.
     */
    fun setListener(
        listener: TalkdownListener,
        broadcastTracking: FirebaseTalkdownTracking? = null,
    ) {
        // setup microphone button
        binding.microphoneButton.setOnClickListener {
            onMicrophoneClicked(listener)
        }

        binding.activeMicrophoneButton.setOnClickListener {
            listener.onStopClicked()

            broadcastTracking?.liveSpeakerEvent?.let {
                FirebaseEventsUtil.logEvent(it)
            }
        }

        binding.loading.setOnClickListener {
            listener.onStopClicked()
        }
    }

    fun setTalkdownListener(listener: TalkdownListener, broadcastTracking: FirebaseTalkdownTracking? = null) =
        setListener(listener, broadcastTracking)

    /** The microphone's level, 0 to 1, drawn as the background circle's size and strength. */
    fun setAudioLevel(level: Double) {
        // For example, level 0.6 gives alpha 0.8 and scale 1.3, and level 1.5 is clamped to 1,
        // giving alpha 1 and scale 1.5.
        val value = level.coerceIn(0.0, 1.0).toFloat()
        animateMicrophoneBackground(alpha = 0.5f + value / 2, scale = 1f + value / 2)
    }

    internal fun onMicrophoneClicked(listener: TalkdownListener) {
        // Permission is checked on every tap. When it is missing, the view only reports the
        // request and does not start anything itself.
        val hasPermission = context.hasPermission(RECORD_AUDIO_PERMISSION)

        if (hasPermission) {
            listener.onPermissionGranted()
        } else {
            listener.onPermissionRequested(RECORD_AUDIO_PERMISSION)
        }
    }

    internal fun applyCrossedMicrophoneTimer() {
        updateButtons(showCrossedMicrophone = true)
        // After CROSSED_MIC_DELAY_MS the coroutine switches to the plain microphone.
        this@EenTalkdownView.getViewScope().launch {
            // Show error view for a few seconds
            delay(CROSSED_MIC_DELAY_MS)
            updateButtons(showMicrophone = true)
        }
    }

    /**
     * Every call sets all five visibilities, and each flag defaults to false, so only the flags
     * passed are shown and a call with no arguments hides everything. The active button and its
     * background circle share one flag.
     */
    internal fun updateButtons(
        showCrossedMicrophone: Boolean = false,
        showMicrophone: Boolean = false,
        showLoading: Boolean = false,
        showActiveMicrophone: Boolean = false,
    ) {
        binding.loading.isVisible = showLoading
        binding.activeMicrophoneButton.isVisible = showActiveMicrophone
        binding.microphoneButtonBackground.isVisible = showActiveMicrophone
        binding.microphoneButton.isVisible = showMicrophone
        binding.crossedMicrophoneButton.isVisible = showCrossedMicrophone
    }

    fun showStatus(
        status: TalkdownStatus,
    ) {
        // Active shows the plain microphone, Muted shows the loader, Connected announces the
        // connection and shows the active microphone, and Error shows a snackbar chosen by its
        // reason.
        when (status) {
            is TalkdownStatus.Active -> {
                updateButtons(
                    showMicrophone = true,
                )
            }
            is TalkdownStatus.Connected -> {
                showSnackbar(SpeakerSnackbarMessage.Connected)
                VibrationHelper.vibrate(context)
                updateButtons(
                    showActiveMicrophone = true,
                )
            }
            is TalkdownStatus.Error -> {
                // Disconnected and Failure caused by Disconnected or Lost all give the same
                // Disconnected message. Unknown falls back to the rationale snackbar.
                when (val reason = status.reason) {

                    is TalkdownError.Disconnected -> {
                        showSnackbar(SpeakerSnackbarMessage.Disconnected)
                    }
                    is TalkdownError.Failure -> {
                        when (val cause = reason.cause) {
                            is FailureCause.Busy -> {
                                showSnackbar(SpeakerSnackbarMessage.Busy)
                            }
                            is FailureCause.Disconnected, is FailureCause.Lost -> {
                                showSnackbar(SpeakerSnackbarMessage.Disconnected)
                            }
                        }
                    }
                    is TalkdownError.Unknown -> {
                        showDefaultSnackbar()
                    }
                }
                // This runs for every error reason, after its snackbar.
                applyCrossedMicrophoneTimer()
            }

            is TalkdownStatus.Muted -> {
                updateButtons(showLoading = true)
            }
        }
    }

    /** A two-way audio session's state, shown as the talkdown status it stands for. */
    fun showStatus(state: TwoWayAudioState) = showStatus(
        when (state) {
            // For example, Status(Error(Network)) becomes Error(Failure(Disconnected)), which
            // shows the Disconnected snackbar and then the crossed microphone for three seconds.
            TwoWayAudioState.Idle -> TalkdownStatus.Active
            TwoWayAudioState.Loading -> TalkdownStatus.Muted
            TwoWayAudioState.Connected -> TalkdownStatus.Connected
            is TwoWayAudioState.Status -> when (val detail = state.detail) {
                StatusDetail.Starting -> TalkdownStatus.Muted
                StatusDetail.Stopped -> TalkdownStatus.Active
                is StatusDetail.Error -> TalkdownStatus.Error(
                    when (detail.reason) {
                        ErrorReason.DeviceBusy -> TalkdownError.Failure(FailureCause.Busy)
                        ErrorReason.Network -> TalkdownError.Failure(FailureCause.Disconnected)
                        ErrorReason.Timeout -> TalkdownError.Failure(FailureCause.Lost)
                        // A denied permission maps to Unknown, so it gets the rationale message
                        // rather than a failure message.
                        ErrorReason.PermissionDenied -> TalkdownError.Unknown
                    }
                )
            }
        }
    )

    fun animateMicrophoneBackground(alpha: Float, scale: Float) {
        binding.microphoneButtonBackground.animate()
            ?.alpha(alpha)
            ?.scaleX(scale)
            ?.scaleY(scale)
            ?.apply {
                // The animation runs longer for larger circles: scale 1 gives 200 ms and scale 1.5
                // gives 300 ms. The overshoot makes the circle swing past its target before
                // settling.
                duration = (200 * scale).toLong()
                interpolator = OvershootInterpolator()
            }?.start()
    }

    internal fun showDefaultSnackbar() {
        BaseSnackbar(
            view = binding.root,
            anchorView = snackbarAnchorView,
            config = BaseSnackbar.Config(
                message = { it.getString(R.string.act_setting_speak_mode_rationale) },
                duration = -1,
            ),
        ).show()
    }

    internal fun showSnackbar(message: SpeakerSnackbarMessage) {
        SpeakerSnackbar(
            rootView = binding.root,
            anchorView = snackbarAnchorView,
            type = message,
        ).show()
    }

    /**
     * Both sizes are given as dp-style numbers that pass through dpToPxInt. For example, size 64
     * makes the container 64.dpToPxInt() square and the background circle 64.dpToPxInt() plus
     * BACKGROUND_MARGIN square.
     */
    fun setSizes(backgroundCircleSize: Int, microphoneIconSize: Int) {
        binding.buttonContainer.apply {
            // The changed params are assigned back, because setLayoutParams is what requests a new
            // layout.
            layoutParams = layoutParams.apply {
                width = backgroundCircleSize.dpToPxInt()
                height = backgroundCircleSize.dpToPxInt()
            }
        }

        binding.microphoneButtonBackground.apply {
            layoutParams = layoutParams.apply {
                width = backgroundCircleSize.dpToPxInt() + BACKGROUND_MARGIN
                height = backgroundCircleSize.dpToPxInt() + BACKGROUND_MARGIN
            }
        }

        // All three icons get the same size, so switching states keeps the icon the same size.
        listOf(
            binding.crossedMicrophoneIcon,
            binding.activeMicrophoneIcon,
            binding.microphoneIcon,
        ).forEach { id ->
            id.apply {
                layoutParams = layoutParams.apply {
                    width = microphoneIconSize.dpToPxInt()
                    height = microphoneIconSize.dpToPxInt()
                }
            }
        }
    }
}
