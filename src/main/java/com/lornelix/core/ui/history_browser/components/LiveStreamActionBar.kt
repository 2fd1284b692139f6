/*
 * Provides a small bar with a dropdown button and a vptz button, both inflated from
 * DropdownVptzBinding. OrientationAwareLayout calls layoutVertically or layoutHorizontally, and
 * the bar stacks the buttons to match. Callers set visibility and click listeners for each button
 * separately. setVptzEnabled stores a flag and changes the icon tint, white when enabled and gray
 * when not; it leaves the click listener and visibility unchanged.
 */
package com.lornelix.core.ui.history_browser.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lornelix.core.R
import app.ui.binding.DropdownVptzBinding
import widget.OrientationAwareLayout

class LiveStreamActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OrientationAwareLayout(context, attrs, defStyleAttr, 0) {

    /**
     * With attachToParent true, the inflated root becomes a child of this view, and its
     * orientation is what the layout callbacks switch.
     */
    private val binding = DropdownVptzBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Holds the flag because the tint alone cannot be read back as a boolean. It reads false until
     * setVptzEnabled is first called, whatever tint the icon starts with.
     */
    private var vptzEnabled = false

    override fun layoutVertically() {
        binding.root.orientation = LinearLayoutCompat.VERTICAL
        binding.root.invalidate()
    }

    override fun layoutHorizontally() {
        binding.root.orientation = LinearLayoutCompat.HORIZONTAL
        binding.root.invalidate()
    }

    /**
     * Hiding uses GONE, so the button gives up its space and the other button moves over.
     */
    fun setDropdownVisible(visible: Boolean) {
        binding.dropdown.isVisible = visible
    }

    /**
     * True only for VISIBLE; both GONE and INVISIBLE read as false.
     */
    fun isDropdownVisible(): Boolean = binding.dropdown.isVisible

    fun setOnDropdownClickListener(listener: View.OnClickListener?) {
        binding.dropdown.setOnClickListener(listener)
    }

    fun setVptzVisible(visible: Boolean) {
        binding.vptz.isVisible = visible
    }

    fun isVptzVisible(): Boolean = binding.vptz.isVisible

    fun setVptzEnabled(enabled: Boolean) {
        vptzEnabled = enabled

        val colorRes = if (enabled) {
            R.color.white_total
        } else {
            R.color.gray_35
        }

        // The color resource is resolved to a color int for this view's context before it is
        // applied as the tint.
        binding.vptz.setImageTint(ContextCompat.getColor(context, colorRes))
    }

    fun isVptzEnabled(): Boolean = vptzEnabled

    fun setOnVptzClickListener(listener: View.OnClickListener?) {
        binding.vptz.setOnClickListener(listener)
    }
}
