package com.lornelix.core.ui.video_search.component

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lornelix.core.R

/**
 * One detected object (tag) of a key image: its text, and a search icon that searches for it.
 * A tap toggles [state]; a selected tag is shown bold.
 */
class TagItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    enum class State { SELECTED, UNSELECTED }

    private val pad = (16 * resources.displayMetrics.density).toInt()
    private val label = TextView(context)
    private val searchIcon = ImageView(context).apply {
        setImageResource(R.drawable.ic_search)
        contentDescription = context.getString(R.string.key_images_search_tag)
    }

    var state = State.UNSELECTED
        private set

    var text: CharSequence
        get() = label.text
        set(value) { label.text = value }

    /** The last tag of the list has no space below it. */
    var isLastItem = false
        set(value) {
            field = value
            setPadding(pad, pad / 2, pad, if (value) 0 else pad / 2)
        }

    init {
        gravity = Gravity.CENTER_VERTICAL
        isLastItem = false
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(searchIcon)
    }

    /** Toggles between selected and not selected. */
    fun select() {
        state = if (state == State.SELECTED) State.UNSELECTED else State.SELECTED
        isSelected = state == State.SELECTED
        label.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
    }

    fun setOnSearchIconClickListener(listener: () -> Unit) =
        searchIcon.setOnClickListener { listener() }
}
