/*
 * Shows a header and an optional end icon from an inflated layout. Both can be set from XML
 * attributes or from code. The header hides itself when set to null, and the icon hides itself
 * when given a null resource.
 */
package com.lornelix.core.component.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.lornelix.core.R
import app.ui.binding.HeaderRowBinding

class EenSimpleTextRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: HeaderRowBinding = HeaderRowBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var header: String?
        get() = binding.header.text.toString()
        set(value) {
            binding.header.setText(value)
            // Only null hides the header. An empty string keeps it visible.
            binding.header.isVisible = value != null
        }

    init {
        // Gives each row's header a fresh unique id in place of the one from the layout.
        binding.header.id = View.generateViewId()

        context.obtainStyledAttributes(
            attrs,
            R.styleable.EenSimpleTextRow,
            defStyleAttr,
            0
        ).apply {
            header = getString(R.styleable.EenSimpleTextRow_header)

            // The icon is only set when the attribute is present. The arrow is used only when the
            // attribute holds no resource id.
            if (hasValue(R.styleable.EenSimpleTextRow_endIcon)) {
                setEndIconResource(getResourceId(R.styleable.EenSimpleTextRow_endIcon, R.drawable.ic_right_arrow_24))
            }
        }.recycle()
    }

    fun setEndIconResource(@DrawableRes integer: Int?) {
        // Null maps to 0, which clears the image before the icon is hidden.
        binding.endIcon.setImageResource(integer ?: 0)
        binding.endIcon.isVisible = integer != null
    }
}
