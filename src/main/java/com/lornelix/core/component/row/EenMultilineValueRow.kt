/*
 * Shows a header above a value, each in its own text view of an inflated layout, and both are read
 * and written as plain strings. When the row is built from XML, the header comes from the first
 * entry of its styleable attributes.
 */
package com.lornelix.core.component.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lornelix.core.R
import app.ui.binding.HeaderValueBinding

class EenMultilineValueRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: HeaderValueBinding = HeaderValueBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The getter reads the view's text, so an unset header comes back as an empty string rather
     * than null.
     */
    var header: String?
        get() = binding.header.text.toString()
        set(value) = binding.header.setText(value)

    var value: String?
        get() = binding.value.text.toString()
        set(value) = binding.value.setText(value)

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.EenMultilineValueRow,
            defStyleAttr,
            0
        ).apply {
            header = getString(0)
        }.recycle()
    }
}
