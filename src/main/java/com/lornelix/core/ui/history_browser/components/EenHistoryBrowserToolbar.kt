/*
 * Toolbar showing an optional camera name, a back image that finishes the hosting activity, and a
 * navigation button. The button's label comes from a styled attribute, and callers set its click
 * handler and visibility. The BaseToolbar tint hooks recolor only the navigation button. When
 * trackingOnBackButton is set before a back press, that press logs the event before finishing.
 */
package com.lornelix.core.ui.history_browser.components

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.lornelix.core.R
import com.lornelix.core.util.FirebaseEventsUtil
import app.ui.binding.CameraNameNavigationBinding
import toolbar.BaseToolbar

/**
 * A customized toolbar showing the camera name, a back button and a navigation button.
 * */
internal class EenHistoryBrowserToolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseToolbar(context, attributeSet, defStyleAttr, 0) {

    /**
     * Null means back presses log nothing.
     */
    var trackingOnBackButton: FirebaseEventsUtil.EventType? = null

    internal val binding =
        CameraNameNavigationBinding.inflate(LayoutInflater.from(context), this, true)

    override fun applyTintPrimary() {
        binding.navigationButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.navigation_button_primary)
    }

    override fun applyTintSecondary() {
        binding.navigationButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.navigation_button_secondary)
    }

    /**
     * A null value hides the name with GONE. The getter never returns null: after null is set it
     * reads back as the text view's empty content.
     */
    var header: String?
        get() = binding.cameraName.text.toString()
        set(value) {
            binding.cameraName.visibility = if (value != null) View.VISIBLE else View.GONE
            binding.cameraName.text = value
        }

    init {
        // Index 0 is the first attribute of the EenHistoryBrowserToolbar styleable, and a missing
        // value becomes an empty label. The array is recycled once it has been read.
        val style = context.obtainStyledAttributes(attributeSet, R.styleable.EenHistoryBrowserToolbar, defStyleAttr, 0)

        binding.navigationButton.text = style.getString(0) ?: ""

        style.recycle()

        // The context must be an Activity for this cast. The optional event is logged before
        // finish closes the screen.
        binding.imgBack.setOnClickListener {
            trackingOnBackButton?.let { event -> FirebaseEventsUtil.logEvent(event) }
            (context as Activity).finish()
        }
    }

    internal fun isNavigationButtonVisible(): Boolean {
        return binding.navigationButton.visibility == View.VISIBLE
    }

    fun setNavigationButtonVisible(visible: Boolean) {
        binding.navigationButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnButtonClickListener(clickListener: OnClickListener?) {
        binding.navigationButton.setOnClickListener(clickListener)
    }
}
