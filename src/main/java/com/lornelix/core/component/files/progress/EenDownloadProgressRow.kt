/*
 * A card row that shows one download job: a thumbnail, a title and a status area picked by
 * DownloadProgressMapper. bind fills the whole row and sets its accessibility group index, while
 * updateStatus can be called alone when only the job state changes. Each show method sets the
 * status text, progress container and start icon visibilities together, so switching between those
 * states needs no extra reset. Idle hides only the start icon and leaves the rest as the previous
 * state set it. Tapping the start icon runs the caller's action and then spins the icon until the
 * next updateStatus call.
 */
package com.lornelix.core.component.files.progress

import accessibility.AccessibleView
import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.ProgressCardBinding
import automation.view.applyIndexedGroupDescription
import android.annotation.SuppressLint
import com.lornelix.core.R
import com.lornelix.core.model.jobs.DownloadJob
import com.lornelix.core.util.GlideTool
import kotlin.jvm.JvmOverloads

class EenDownloadProgressRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AccessibleView {

    /**
     * Attaching to this FrameLayout makes the inflated card its child, and every method below
     * reads its views through this binding.
     */
    private val binding = ProgressCardBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setDescription(
        index: Int,
        accessibilityText: String
    ) {
        super.setDescription(index, accessibilityText)
    }

    /**
     * Does nothing, so any descriptions already set stay on the row.
     */
    override fun clearDescriptions() = Unit

    override fun resetDescriptions() = Unit

    /**
     * The status is set after the thumbnail and title, and the group index is applied last, once
     * the content is in place.
     */
    fun bind(downloadJob: DownloadJob, index: Int) {
        showThumbnail(downloadJob)
        showTitle(downloadJob)
        updateStatus(downloadJob)
        applyGroupIndex(index)
    }

    fun updateStatus(job: DownloadJob) {
        // Stops any spin started by a start icon tap, so every status update ends it; without this
        // the icon would keep rotating in any state.
        binding.startIcon.clearAnimation()
        when (val state = DownloadProgressMapper.fromJob(job)) {
            DownloadProgressState.Queued -> showQueuedState()
            is DownloadProgressState.Started -> showProgressPercent(state.progress)
            DownloadProgressState.Failed -> showFailedState()
            is DownloadProgressState.PartiallyFailed -> showInProgress(state.successRate)
            // Only the start icon changes here; the status text and progress keep whatever the
            // earlier state showed.
            DownloadProgressState.Idle -> binding.startIcon.visibility = View.GONE
        }
    }

    fun showThumbnail(job: DownloadJob) {
        val deviceId = job.arguments.deviceId
        binding.card.visibility = View.VISIBLE
        // Bundle exports get a fixed archive icon on a contrast background instead of a device
        // preview.
        if (job.isBundleExport()) {
            binding.imageView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.background_contrast
                )
            )
            binding.imageView.setImageResource(R.drawable.ic_archive_box)
        } else {
            GlideTool.loadPreview(context, deviceId, binding.imageView)
        }
    }

    fun showTitle(job: DownloadJob) {
        binding.title.text = job.title
    }

    fun setOnActionClickListener(action: () -> Unit) {
        // Replaces any listener set earlier on the end icon.
        binding.endIcon.setOnClickListener { action() }
    }

    fun setOnStartIconClickListener(action: () -> Unit) {
        // The action runs before the spin starts. The rotation repeats until the next status
        // update clears it.
        binding.startIcon.setOnClickListener {
            action()
            spinView(binding.startIcon)
        }
    }

    /**
     * Warning icon before the generic error text, with the progress hidden and the start icon
     * shown.
     */
    fun showFailedState() {
        binding.statusText.text = context.getString(R.string.generic_error_body)
        binding.statusText.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.ic_status_warning_on_color),
            null,
            null,
            null
        )
        binding.statusText.visibility = View.VISIBLE
        binding.progressContainer.visibility = View.GONE
        binding.startIcon.visibility = View.VISIBLE
    }

    fun showInProgress(progress: Int) {
        // Here the bar shows the success rate, not download progress, and the warning colors set
        // it apart from a normal download.
        binding.progressBar.progress = progress
        binding.progressText.text = context.getString(R.string.errors_transfer_partial)
        binding.progressBar.setIndicatorColor(context.getColor(R.color.status_warning_on_color))
        binding.progressBar.trackColor = context.getColor(R.color.status_warning_background)

        binding.statusText.visibility = View.GONE
        binding.progressContainer.visibility = View.VISIBLE
        binding.startIcon.visibility = View.VISIBLE
    }

    fun showQueuedState() {
        binding.statusText.text = context.getString(R.string.file_transfer_download_queued_title)
        binding.progressContainer.visibility = View.GONE
        binding.statusText.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.ic_simple_button_clock),
            null,
            null,
            null
        )
        binding.statusText.visibility = View.VISIBLE
        // INVISIBLE keeps the icon's layout space, unlike GONE in the Idle state.
        binding.startIcon.visibility = View.INVISIBLE
    }

    override fun applyGroupIndex(index: Int) {
        binding.root.applyIndexedGroupDescription(index)
    }

    @SuppressLint("SetTextI18n")
    fun showProgressPercent(progress: Int) {
        binding.progressBar.progress = progress
        binding.progressText.text = "$progress%"
        // Resets the bar to its normal colors, because showInProgress may have left warning colors
        // on the same bar.
        binding.progressBar.setIndicatorColor(context.getColor(R.color.tint_primary))
        binding.progressBar.trackColor = context.getColor(R.color.background_contrast)
        binding.progressContainer.visibility = View.VISIBLE
        binding.statusText.visibility = View.GONE
        binding.startIcon.visibility = View.INVISIBLE
    }

    /**
     * Turns the view from 0 to 359 degrees around its own center, one turn per second, restarting
     * forever until clearAnimation is called.
     */
    private fun spinView(view: ImageView) {
        val rotate = RotateAnimation(
            startAngle, endAngle, Animation.RELATIVE_TO_SELF,
            pivotX, Animation.RELATIVE_TO_SELF, pivotY
        ).apply {
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
            duration = 1000
        }
        view.startAnimation(rotate)
    }

    /**
     * Pivots of 0.5 relative to the view itself put the rotation center in the middle of the icon.
     */
    companion object {
        private const val startAngle = 0f
        private const val endAngle = 359f
        private const val pivotX = 0.5f
        private const val pivotY = 0.5f
    }
}
