/*
 * Wraps a progress indicator in a container whose look is read from styled attributes once, at
 * construction. setLoading is the single switch: it changes the container's visibility and starts
 * or stops the animation together, so the indicator never animates while the container is hidden.
 * initViews runs after the attributes are applied and sets view-id descriptions on both views.
 */
package com.lornelix.core.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import automation.view.setViewIdDescription
import app.ui.binding.ProgressBarBinding
import com.lornelix.core.R
import androidx.core.content.ContextCompat

/**
 * Generic Progress
 *
 * Use `show` and `hide` (or `setLoading`) for showing or hiding the component.
 * The background and the tint color of the progress circle
 * can be set through the view's styled attributes.
 *
 */
@Suppress("ViewConstructor")
class EenProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ProgressBarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Attributes are read by index. Index 0 gives the background; index 1 gives the tint,
        // which falls back to a color loaded through ContextCompat when the attribute is not set.
        context.obtainStyledAttributes(attrs, R.styleable.EenProgressView, defStyleAttr, 0).apply {
            binding.progressBarContainer.background = getDrawable(
                0
            )

            binding.progressBar.imageTintList = ColorStateList.valueOf(
                getColor(
                    1,
                    ContextCompat.getColor(context, 2131099673)
                )
            )

            // The TypedArray is recycled after the last read and must not be used after this call.
            recycle()
        }
        this.initViews()
    }

    fun setLoading(loading: Boolean) {
        binding.progressBarContainer.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading)
            binding.progressBar.startAnimation()
        else
            binding.progressBar.stopAnimation()
    }

    fun show() {
        this.setLoading(true)
    }

    fun hide() {
        this.setLoading(false)
    }

    private fun initViews() {
        binding.progressBarContainer.setViewIdDescription()
        binding.progressBar.setViewIdDescription()
    }
}
