/*
 * Adapts an ImageView to BaseTarget, reading and setting the drawable directly on that view.
 */
package target

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(override val view: ImageView) : BaseTarget<ImageView>() {
    override fun getDrawable(): Drawable? = view.drawable

    /**
     * Equality and hashCode follow the wrapped view, so two targets for one ImageView are
     * interchangeable as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewTarget) return false
        return view == other.view
    }

    override fun hashCode() = view.hashCode()

    override fun setDrawable(drawable: Drawable?) = view.setImageDrawable(drawable)
}
