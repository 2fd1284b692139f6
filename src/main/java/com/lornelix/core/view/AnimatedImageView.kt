package com.lornelix.core.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lornelix.core.R

/**
 * This class is for representing a small loading animation.
 * send the animation resource to the super so we can access
 * the animation instance.
 */
class AnimatedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.anim_loading_grey)
    }

    /**
     * Gets the animation instance and starts it.
     */
    fun startAnimation() {
        // The cast fails quietly if the drawable was replaced by one that is not an
        // AnimationDrawable, so nothing animates.
        try {
            val loadingAnim = drawable as AnimationDrawable
            // Making the drawable visible before start keeps it from staying on a stopped frame.
            loadingAnim.setVisible(true, false)
            loadingAnim.start()
        } catch (ignored: ClassCastException) {}
    }

    /**
     * Gets the animation instance and stop it.
     */
    fun stopAnimation() {
        try {
            val loadingAnim = drawable as AnimationDrawable
            loadingAnim.setVisible(false, false)
            loadingAnim.stop()
        } catch (ignored: ClassCastException) {}
    }
}
