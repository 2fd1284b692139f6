package widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A layout that stacks its content by the screen's orientation: vertically in landscape (the bar
 * runs down the side of the video), horizontally in portrait. It lays out once attached and again
 * on every configuration change.
 */
abstract class OrientationAwareLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    abstract fun layoutVertically()

    abstract fun layoutHorizontally()

    private fun applyOrientation(configuration: Configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) layoutVertically() else layoutHorizontally()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyOrientation(resources.configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig)
    }
}
