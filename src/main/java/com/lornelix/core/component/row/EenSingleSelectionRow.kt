/*
 * Shows a header with a check icon that marks selection. The selected flag is kept in its own
 * field, and the header colour and icon change with each update. The kept click listener is
 * removed while the row is disabled and attached again when it is enabled. On construction, the
 * row takes its view id name as its description unless one already exists. That description, or an
 * indexed one, is then copied onto the header and the icon.
 */
package com.lornelix.core.component.row

import accessibility.AccessibleView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import automation.getViewIdName
import automation.setIndexedSuffixDescription
import automation.setParentDescription
import com.lornelix.core.R
import app.ui.binding.SelectableHeaderBinding

/**
 * Does not toggle its selection on click; it only shows a check mark while selected.
 * Deselection must be managed by the surrounding layer.
 */
class EenSingleSelectionRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AccessibleView {

    /**
     * This field backs isSelected and setSelected. setSelected writes here without calling the
     * superclass.
     */
    private var selected = false

    private var clickListener: OnClickListener? = null

    private val binding: SelectableHeaderBinding = SelectableHeaderBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var header: String
        get() = binding.header.text.toString()
        set(value) = binding.header.setText(value)

    /**
     * This must stay above init, because init reaches these views through
     * applyDefaultContentDescription. Initializers and init blocks run in source order.
     */
    private val views: List<View> = listOf(
        binding.header,
        binding.selectedIcon
    )

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.EenSingleSelectionRow,
            defStyleAttr,
            0
        )

        // A missing header attribute becomes an empty string, since header cannot be null.
        header = attributes.getString(0) ?: ""

        attributes.recycle()

        // This runs after the superclass constructor has read any XML content description, so such
        // a description is kept.
        applyDefaultContentDescription()
    }

    override fun setSelected(value: Boolean) {
        selected = value
        updateSelectionState(value)
    }

    private fun updateSelectionState(isOn: Boolean) {
        // INVISIBLE keeps the icon's space, unlike GONE, so the header does not shift when
        // selection changes.
        binding.selectedIcon.visibility = if (isOn) VISIBLE else INVISIBLE
        val textColor = if (isOn) R.color.primary_600_base else R.color.neutral_100
        val color = ContextCompat.getColor(context, textColor)
        binding.header.setTextColor(color)
    }

    override fun isSelected(): Boolean = selected

    override fun applyAccessibilityRole(index: Int) {
        // Each child gets an index-based description built from the row's current description.
        views.forEach { view ->
            view.setIndexedSuffixDescription(index, contentDescription.toString())
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val textColor = if (enabled) R.color.neutral_100 else R.color.neutral_400
        val color = ContextCompat.getColor(context, textColor)
        binding.header.setTextColor(color)

        // Clears the listener while disabled; enabling again brings the kept listener back.
        if (!enabled) {
            binding.root.setOnClickListener(null)
        } else {
            binding.root.setOnClickListener(clickListener)
        }
    }

    fun setHeaderDrawable(drawableRes: Int) {
        // Places the drawable at the left of the header. Passing 0 leaves no drawable there.
        binding.header.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    /**
     * Clicks go on the inner root; the listener is kept so that setEnabled(true) can restore it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        binding.root.setOnClickListener(l)
    }

    override fun applyDefaultContentDescription() {
        val isDescriptionCanBeCreated = !contentDescription.isNullOrEmpty()
        // The method returns early when a description already exists, so it never overwrites one.
        if (isDescriptionCanBeCreated) return
        this.contentDescription = getViewIdName(this)
        views.forEach {
            it.setParentDescription(contentDescription.toString())
        }
    }

    override fun resetState() {}
}
