package toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the video screens' toolbars. Its buttons are tinted in the primary style while the
 * toolbar is over the video and in the secondary style otherwise ([primary]); subclasses tint
 * their own buttons.
 */
abstract class BaseToolbar(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var primary: Boolean = true
        set(value) {
            field = value
            applyTint()
        }

    abstract fun applyTintPrimary()

    abstract fun applyTintSecondary()

    private fun applyTint() = if (primary) applyTintPrimary() else applyTintSecondary()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyTint()
    }
}
