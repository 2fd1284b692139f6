/*
 * Builds a checkable card row with a title, an optional body and a checkbox. A click on the inner
 * root flips the checkbox first and then calls the caller's listener, so the listener sees the new
 * state. Enabled state and tint are passed on to the checkbox. A description set through
 * applyAccessibilityLabel is copied onto each child in views.
 */
package com.lornelix.core.component.row

import accessibility.AccessibleView
import android.content.Context
import android.content.res.ColorStateList
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import automation.setParentDescription
import automation.view.setSuffixedIndexDescription
import app.ui.binding.CardItemBinding2

/**
 * For a multiline row that can be selected with a checkbox.
 */
class EenMultipleSelectionRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AccessibleView {

    private val binding: CardItemBinding2 = CardItemBinding2.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * This is declared after binding because property initializers run in order. These are the
     * children that receive the row's description.
     */
    private val views: List<View> = listOf(
        binding.title,
        binding.body,
        binding.checkBox,
        binding.previewView,
        binding.devicePreviewContainer,
        binding.content
    )

    var body: String
        get() = binding.body.text.toString()
        set(value) {
            // An empty string hides the body, and any other text shows it.
            binding.body.isVisible = value.isNotEmpty()
            binding.body.setText(value)
        }

    fun setBody(spanned: Spanned) {
        binding.body.isVisible = true
        binding.body.text = spanned
        // Link spans in the text can be clicked only with this movement method set.
        binding.body.movementMethod = LinkMovementMethod.getInstance()
    }

    var title: String
        get() = binding.title.text.toString()
        set(value) {
            binding.title.isVisible = value.isNotEmpty()
            binding.title.setText(value)
        }

    var checked: Boolean
        get() = binding.checkBox.isChecked
        set(value) {
            binding.checkBox.isChecked = value
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.checkBox.isEnabled = enabled
        binding.content.isEnabled = enabled
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener is attached to the inner root, not to this row. A null listener still
        // leaves the checkbox toggling on click.
        binding.root.setOnClickListener {
            checked = !checked
            listener?.onClick(it)
        }
    }

    fun resetCheckBoxConstraints() {
        (binding.checkBox.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                // Pinning both the top and the bottom to the parent centres the checkbox
                // vertically. The params are reassigned afterwards so the change takes effect.
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            .also { binding.checkBox.layoutParams = it }
    }

    override fun applyDefaultContentDescription() {}

    fun applyAccessibilityLabel(index: Int, suffix: String) {
        setSuffixedIndexDescription(index, suffix)
        // contentDescription is read after the call above, so each child gets whatever description
        // that call left on the row.
        views.forEach { view ->
            view.setParentDescription(contentDescription.toString())
        }
    }

    override fun applyAccessibilityRole(index: Int) {}

    fun setCheckBoxTint(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        // One colour is used for every checkbox state.
        binding.checkBox.buttonTintList = ColorStateList.valueOf(color)
    }

    override fun resetState() {}
}
