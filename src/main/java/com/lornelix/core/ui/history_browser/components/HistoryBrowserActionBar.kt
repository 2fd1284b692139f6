/*
 * A row of icon buttons (export, viewports, filter) plus a calendar button that shows a timestamp.
 * It restyles every button through the layoutHorizontally and layoutVertically overrides of
 * OrientationAwareLayout. Callers route clicks to one ActionBarListener and toggle the enabled
 * state or visibility of single buttons.
 */
package com.lornelix.core.ui.history_browser.components

import widget.OrientationAwareLayout
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lornelix.core.component.EenIconButton
import app.ui.binding.ActionBarBinding as HistoryBrowserActionBarBinding

class HistoryBrowserActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : OrientationAwareLayout(context, attrs, defStyle, 0) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout when it is
     * constructed.
     */
    private val binding = HistoryBrowserActionBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Horizontal mode is one size step larger than vertical mode. Action buttons use NORMAL here
     * and SMALL in vertical mode, and the calendar uses SMALL here and EXTRA_SMALL there, so the
     * calendar always stays one step below the others.
     */
    override fun layoutHorizontally() {
        actionButtons.forEach {
            it.setSize(EenIconButton.Size.NORMAL)
            it.setBackgroundCardColorRes(2131100481)
        }

        binding.calendar.setSize(EenIconButton.Size.SMALL)
        binding.calendar.setBackgroundCardColorRes(2131100481)
    }

    override fun layoutVertically() {
        actionButtons.forEach {
            it.setSize(EenIconButton.Size.SMALL)
            it.setBackgroundCardColorRes(2131100468)
        }

        binding.calendar.setSize(EenIconButton.Size.EXTRA_SMALL)
        binding.calendar.setBackgroundCardColorRes(2131100468)
    }

    /**
     * Only the filter button changes; export and viewports keep their state.
     */
    fun setActionButtonEnabled(enabled: Boolean) {
        binding.filter.isEnabled = enabled
    }

    /**
     * Calling this again reapplies the filter tints and replaces each button's click listener,
     * since a view holds one click listener.
     */
    fun setActionListener(listener: ActionBarListener) {
        binding.filter.setImageTintRes(2131099796)
        binding.filter.setTextTintRes(2131099796)
        binding.calendar.setOnClickListener { listener.onTimestampClick() }

        binding.filter.setOnClickListener { listener.onActionButtonClick() }
        binding.viewports.setOnClickListener { listener.onViewportsClick() }
        binding.export.setOnClickListener { listener.onExportClick() }
    }

    /**
     * True only for INVISIBLE; a GONE export returns false.
     */
    fun isExportButtonInvisible(): Boolean = binding.export.visibility == INVISIBLE


    fun setViewportsVisible(visible: Boolean) {
        binding.viewports.visibility = if(visible) VISIBLE else GONE
    }

    fun setTimestampText(readableTimestamp: String) {
        binding.calendar.text = readableTimestamp
    }

    /**
     * INVISIBLE keeps the export button's space in the row, unlike setViewportsVisible, which uses
     * GONE and collapses it.
     */
    fun setExportButtonInvisible(invisible: Boolean) {
        binding.export.visibility = if (invisible) INVISIBLE else VISIBLE
    }

    /**
     * A new list is built on each access, and the calendar is left out so it can get its own
     * sizes.
     */
    private val actionButtons: List<EenIconButton>
        get() = listOf(binding.export, binding.viewports, binding.filter)

    /**
     * Every method has an empty default body, so implementers override only the clicks they
     * handle.
     */
    interface ActionBarListener {
        fun onTimestampClick() {}
        fun onActionButtonClick() {}
        fun onViewportsClick() {}
        fun onExportClick() {}
    }
}
