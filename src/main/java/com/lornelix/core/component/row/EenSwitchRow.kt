/*
 * A FrameLayout row that inflates a switch-item layout into itself and exposes header, sub-header,
 * secondary text, icon and checked state through setters that write straight to the bound views.
 * Init reads header and sub-header from XML attributes, then sets accessibility descriptions, then
 * gives the switch a fresh generated id. The listener given to setOnCheckedChangeListener is also
 * kept in checkedChangeListener, so setCheckedWithoutTriggering can detach it and reattach it
 * around a state change. Once a non-null listener is set, tapping the row flips the switch, which
 * in turn fires that listener.
 */
package com.lornelix.core.component.row

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.SwitchItemBinding
import automation.getViewIdName
import automation.setParentDescription
import com.lornelix.core.R
import accessibility.AccessibleView
import kotlin.jvm.JvmOverloads

/**
 * Use this item to render a switch item with a toggle button. The item taps or clicks can be handled with
 * setOnCheckedChangeListener.
 */
class EenSwitchRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AccessibleView {

    /**
     * Inflating with attachToParent true adds the layout as a child of this row; every accessor
     * below reads from or writes to these bound views.
     */
    private val binding = SwitchItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * setCheckedWithoutTriggering reattaches whatever this holds, so assigning it directly changes
     * which listener comes back after a silent state change.
     */
    var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.EenSwitchRow, defStyleAttr, 0).apply {
            // A missing header attribute becomes an empty string and stays visible, while a
            // missing sub-header is passed as null, which hides that view.
            setHeader(getString(R.styleable.EenSwitchRow_header) ?: "")
            setSubHeader(getString(R.styleable.EenSwitchRow_subHeader))
            recycle()
        }


        applyDescriptions()

        // Each row gets its own switch id, so several rows in one hierarchy do not share the id
        // from the layout.
        binding.itemSwitch.id = View.generateViewId()
    }

    fun isSwitchOn() = binding.itemSwitch.isChecked
    fun isSwitchChecked(): Boolean {
        return binding.itemSwitch.isChecked()
    }

    /**
     * Anchors the secondary text's start to secondaryGuidelineTop and its end to
     * secondaryGuideline, and sets its gravity to START; reassigning layoutParams makes the view
     * apply the edited constraints.
     */
    fun alignSecondaryText() {

        (binding.secondaryText.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                startToStart = R.id.secondaryGuidelineTop
                endToEnd = R.id.secondaryGuideline
            }.apply {
                binding.secondaryText.gravity = Gravity.START
                binding.secondaryText.layoutParams = this
            }

    }

    fun getHeader(): String {
        return binding.header.text.toString()
    }

    fun getSecondaryText(): String? {
        return binding.secondaryText.text.toString()
    }

    fun getSubHeader(): String? {
        return binding.subHeader.text.toString()
    }

    override fun applyIndex(index: Int) {}

    fun setChecked(checked: Boolean) {
        binding.itemSwitch.setChecked(checked)
    }

    /**
     * Set check state from outside, without causing a callback to fire
     */
    fun setCheckedWithoutTriggering(checked: Boolean) {
        // Clearing the listener first means setChecked cannot call it; the listener stored in
        // checkedChangeListener is put back afterwards.
        binding.itemSwitch.setOnCheckedChangeListener(null)
        binding.itemSwitch.setChecked(checked)
        binding.itemSwitch.setOnCheckedChangeListener(checkedChangeListener)

    }

    /**
     * Disabling also stops the root from taking clicks or focus, disables the switch and greys the
     * header; sub-header and secondary text keep their colours.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.root.isClickable = enabled
        binding.root.isFocusable = enabled
        binding.itemSwitch.isEnabled = enabled

        val textColorRes = when (enabled) {
            true -> R.color.global_text
            false -> R.color.global_text_disabled
        }

        binding.header.setTextColor(ContextCompat.getColor(context, textColorRes))
    }

    fun setHeader(value: String) {
        binding.header.text = value
    }

    fun setIcon(@DrawableRes resourceId: Int) {
        binding.icon.visibility = View.VISIBLE
        binding.icon.setImageResource(resourceId)
    }

    fun setIconColorFilter(@ColorRes colorId: Int) {
        binding.icon.setColorFilter(ContextCompat.getColor(context, colorId))
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {

        checkedChangeListener = listener

        // A null listener leaves any earlier row click listener in place, so a row tap can still
        // flip the switch even though no checked listener is attached.
        if (listener != null) {
            // Tapping the row toggles the switch
            binding.root.setOnClickListener { setChecked(!isSwitchOn()) }
        }
        binding.itemSwitch.setOnCheckedChangeListener(listener)
    }

    /**
     * Clickability and focusability follow the current enabled state, so a listener set on a
     * disabled row stays inactive until setEnabled(true).
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
        binding.root.isClickable = isEnabled
        binding.root.isFocusable = isEnabled
    }

    /**
     * Null hides the view; an empty string keeps it visible with no text.
     */
    fun setSecondaryText(secondaryText: String?) {
        binding.secondaryText.text = secondaryText
        binding.secondaryText.visibility = when (secondaryText != null) {
            false -> View.GONE
            true -> View.VISIBLE
        }
    }

    fun setSubHeader(subHeader: String?) {
        binding.subHeader.text = subHeader
        binding.subHeader.visibility = when (subHeader != null) {
            false -> View.GONE
            true -> View.VISIBLE
        }
    }

    /**
     * Uses the view-id name as this row's description and hands it to each child through
     * setParentDescription. Init calls this before the switch gets its generated id.
     */
    override fun applyDescriptions() {

        contentDescription = getViewIdName(this)

        for (textView in listOf(
            binding.header,
            binding.subHeader,
            binding.itemSwitch,
            binding.secondaryText
        )) {
            textView.setParentDescription(contentDescription.toString())
        }
    }

    override fun clearDescriptions() {
    }

}
