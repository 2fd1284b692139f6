package timeline

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A timeline control whose background is cleared over video and restored otherwise. */
abstract class BaseTimelineView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    abstract fun clearBackground()

    abstract fun setDefaultBackground()
}
