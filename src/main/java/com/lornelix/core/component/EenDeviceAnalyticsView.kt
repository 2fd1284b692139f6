/*
 * Shows a device's analytics state: in/out counters, which analytic features are available, and
 * short green flashes on event icons. showAnalyticsInfo passes one AnalyticsInfo through
 * showFeatures, showCounting and showAnalyticsLights in that order, so icon visibility is set
 * before any icon blinks. blinkJobs keeps one reset timer per icon, so repeated events on the same
 * icon share a single timer instead of an older one clearing a newer tint early.
 */
package com.lornelix.core.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.android.getViewScope
import app.ui.binding.AnalyticsCountBinding
import com.lornelix.core.model.bridge.Features
import com.lornelix.core.model.device.AnalyticsCounting
import com.lornelix.core.model.device.AnalyticsInfo
import com.lornelix.core.model.device.AnalyticsLights
import com.lornelix.core.websocket.AnnotationCounting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class EenDeviceAnalyticsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * How long an icon stays tinted after its latest blink.
         */
        private val blinkDuration = 2.seconds
    }

    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * FrameLayout.
     */
    private val binding = AnalyticsCountBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * showFeatures also applies this color to the three counting icons, and no timer ever clears
     * it there.
     */
    private val blinkColor: Int = Color.GREEN

    /**
     * Holds the latest reset job for each icon. Entries are replaced but never removed, so the map
     * keeps at most one entry per distinct icon.
     */
    private val blinkJobs: HashMap<ImageView, Job> = HashMap()

    // Tints the icon and clears the tint again after blinkDuration; a new blink restarts the timer.
    fun showBlink(blink: ImageView) {
        blink.setColorFilter(blinkColor)

        // Cancelling the earlier job keeps it from clearing the tint inside the new window. For
        // example, blinks at 0 s and 1.5 s clear at 3.5 s, not at 2 s.
        blinkJobs[blink]?.cancel()
        blinkJobs[blink] = getViewScope()
            .launch {
                delay(blinkDuration)
                // Clearing the filter changes the view, so it runs in a nested launch on
                // Dispatchers.Main, whatever dispatcher the outer scope uses.
                this@EenDeviceAnalyticsView.getViewScope()
                    .launch(Dispatchers.Main) {
                        blink.setColorFilter(null)
                    }
            }
    }

    fun showAnalyticsLights(lights: AnalyticsLights) {
        // Only true flags start a blink. A false flag does not touch the icon, so an ongoing blink
        // is not cut short.
        listOf<Pair<Boolean, ImageView>>(
            lights.intrusion to binding.intrusionIcon,
            lights.lineCrossing to binding.lineCrossingIcon,
            lights.loitering to binding.loiteringIcon,
            lights.tampering to binding.tamperingIcon,
        ).forEach { (event, view) ->
            if (event) showBlink(view)
        }
    }

    fun showAnalyticsInfo(analyticsInfo: AnalyticsInfo) {
        showFeatures(analyticsInfo.features)
        showCounting(analyticsInfo.counting)
        showAnalyticsLights(analyticsInfo.lights)
    }

    @SuppressLint("SetTextI18n")
    fun showCounting(countingValues: AnalyticsCounting?) {
        // A null counting object shows 0, 0 and 0. The delta is in minus out, so in 5 and out 8
        // shows -3.
        val inValue: Int = countingValues?.inValue ?: 0
        val outValue: Int = countingValues?.outValue ?: 0

        binding.valueInText.text = inValue.toString()
        binding.valueOutText.text = outValue.toString()
        binding.valueDeltaText.text = (inValue - outValue).toString()
    }

    fun showFeatures(features: Features?) {
        // A null features hides the whole container and returns early, leaving the inner icons as
        // they were last set.
        setIconVisibility(binding.analyticsContainer, null, features != null)

        if (features == null) {
            return
        } else {
            features.counting.let { counting ->
                setIconVisibility(binding.countContainer, null, counting != null)

                // The vector string selects the in/out drawables. When the lookup yields null, the
                // icons keep their previous images.
                AnnotationCounting.Direction.valueOfStringRepresentation(counting?.vector)?.let {
                    binding.countInIcon.setImageResource(it.inDrawable)
                    binding.countOutIcon.setImageResource(it.outDrawable)
                }

                // These tints are applied even when counting is null.
                listOf(binding.countInIcon, binding.countOutIcon, binding.deltaIcon).forEach {
                    it.setColorFilter(blinkColor)
                }
            }

            setIconVisibility(null, binding.lineCrossingIcon, features.crossing != null)
            setIconVisibility(null, binding.intrusionIcon, features.intrusion != null)
            setIconVisibility(null, binding.loiteringIcon, features.loitering != null)
            setIconVisibility(null, binding.tamperingIcon, features.tampering != null)
            // The event row is shown only if at least one of the four icons above was made
            // visible. For example, with only crossing present, the row shows with one icon.
            binding.eventIconsContainer.visibility = if (
                listOf(
                    binding.intrusionIcon,
                    binding.lineCrossingIcon,
                    binding.loiteringIcon,
                    binding.tamperingIcon,
                ).any { it.visibility == View.VISIBLE }
            ) View.VISIBLE else View.GONE
        }
    }

    /**
     * Either target may be null, and the same state goes to whichever targets are given.
     */
    fun setIconVisibility(layout: LinearLayout? = null, imageView: ImageView? = null, isVisible: Boolean) {
        layout?.visibility = if (isVisible) View.VISIBLE else View.GONE
        imageView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
