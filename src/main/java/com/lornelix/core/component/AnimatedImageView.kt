/*
 * Shows a spinner from R.drawable.een_spinner from the moment it is created, falling back to a
 * plain color if loading fails, and lets callers start or stop it as a frame animation.
 * startAnimation and stopAnimation cast the current drawable and quietly do nothing when it is not
 * an AnimationDrawable, as with the color fallback.
 */
package com.lornelix.core.component

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lornelix.core.R
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class AnimatedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    fun startAnimation() {
        try {
            val frameAnimation = drawable as AnimationDrawable
            // Passing false for restart keeps the current frame instead of rewinding before
            // start() runs.
            frameAnimation.setVisible(true, false)
            frameAnimation.start()
        } catch (e: ClassCastException) {
            // drawable is not AnimationDrawable. do nothing
        }
    }

    fun stopAnimation() {
        try {
            val frameAnimation = drawable as AnimationDrawable
            frameAnimation.setVisible(false, false)
            frameAnimation.stop()
        } catch (e: ClassCastException) {
            // drawable is not AnimationDrawable. do nothing
        }
    }

    init {
        try {
            setImageResource(R.drawable.een_spinner)
        } catch (e: Exception) {
            // Falls back to a plain color if the spinner cannot be loaded
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            setImageResource(R.color.een_white)
        }
    }
}
