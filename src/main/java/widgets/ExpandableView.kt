package widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A container the timeline shows large (the card at the cursor) or small (the others). */
abstract class ExpandableView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    abstract fun collapse()
    abstract fun expand()
}
