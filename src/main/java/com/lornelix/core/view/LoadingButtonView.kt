/*
 * Wraps a Material button and a loading image so the button can turn into a spinner while work
 * runs. startAnimation records the button's width, shrinks it to a square of its height, hides its
 * text and fades in the frame animation. restore undoes this, with or without the expand
 * animation. Clicks, enabled state and text go to the inner button, and isAnimationStarted
 * reflects the state last requested, not whether an animation has finished.
 */
package com.lornelix.core.view

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lornelix.core.R
import com.lornelix.core.util.CoreAnimationUtils
import com.google.android.material.button.MaterialButton

class LoadingButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * A value of 0 means no width has been captured yet, and in that case restore does nothing.
     */
    private var buttonOriginalWidth = 0
    var isAnimationStarted = false
        private set

    init {
        inflate(context, R.layout.layout_loading_button, this)

        // Only android:text is read here and copied to the inner button; other attributes apply to
        // this layout itself.
        attrs?.let {
            val ta = context.obtainStyledAttributes(
                it,
                intArrayOf(android.R.attr.text)
            )
            val text = ta.getText(0)
            findViewById<MaterialButton>(R.id.btn_loading).text = text
            ta.recycle()
        }
    }

    /**
     * The listener goes to the inner button, so taps on the layout outside it do not reach l.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<MaterialButton>(R.id.btn_loading).setOnClickListener(l)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<MaterialButton>(R.id.btn_loading).isEnabled = enabled
    }

    override fun performClick(): Boolean {
        return findViewById<MaterialButton>(R.id.btn_loading).performClick()
    }

    /**
     * Triggers the animation.
     */
    fun startAnimation() {
        // The width is captured once; if the button was not yet laid out it reads 0, and the next
        // call tries again.
        if (buttonOriginalWidth == 0) {
            buttonOriginalWidth = findViewById<MaterialButton>(R.id.btn_loading).width
        }
        CoreAnimationUtils.collapseViewToWidth(
            findViewById(R.id.btn_loading),
            ANIMATION_DURATION,
            findViewById<MaterialButton>(R.id.btn_loading).height,
            object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // Transparent text hides the label while the button shrinks, and isClickable
                    // false blocks repeat taps while loading.
                    findViewById<MaterialButton>(R.id.btn_loading).setTextColor(Color.TRANSPARENT)
                    findViewById<MaterialButton>(R.id.btn_loading).isClickable = false
                }

                override fun onAnimationEnd(p0: Animator) {
                    findViewById<ImageView>(R.id.iv_loading_anim).animate()
                        .alpha(1.0f)
                        .setDuration(ANIMATION_DURATION / 2)
                        .start()
                    (findViewById<ImageView>(R.id.iv_loading_anim).drawable as (AnimationDrawable)).start()
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
        isAnimationStarted = true
    }

    /**
     * Restores everything to default.
     */
    fun restore(withAnimation: Boolean) {
        // Calling restore before any width is captured returns here and leaves isAnimationStarted
        // unchanged.
        if (buttonOriginalWidth == 0) return

        if (withAnimation) {
            CoreAnimationUtils.expandViewToMatchParent(
                findViewById(R.id.btn_loading),
                ANIMATION_DURATION,
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        findViewById<ImageView>(R.id.iv_loading_anim).animate()
                            .alpha(0.0f)
                            .setDuration(ANIMATION_DURATION / 2)
                            .start()
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        findViewById<ImageView>(R.id.iv_loading_anim).apply {
                            alpha = 0.0f
                            ((drawable) as (AnimationDrawable)).stop()
                        }
                        findViewById<MaterialButton>(R.id.btn_loading).setTextColor(Color.WHITE)
                        findViewById<MaterialButton>(R.id.btn_loading).isClickable = true
                        findViewById<MaterialButton>(R.id.btn_loading).invalidate()
                        findViewById<MaterialButton>(R.id.btn_loading).requestLayout()
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
        } else {
            findViewById<MaterialButton>(R.id.btn_loading).apply {
                // post runs the reset later on the button's message queue; requestLayout is needed
                // because changing layoutParams.width alone does not re-measure the button.
                post {
                    this@LoadingButtonView.findViewById<ImageView>(R.id.iv_loading_anim).apply {
                        alpha = 0.0f
                        ((drawable) as (AnimationDrawable)).stop()
                    }
                    layoutParams.width = buttonOriginalWidth
                    findViewById<MaterialButton>(R.id.btn_loading).setTextColor(Color.WHITE)
                    findViewById<MaterialButton>(R.id.btn_loading).isClickable = true
                    findViewById<MaterialButton>(R.id.btn_loading).invalidate()
                    findViewById<MaterialButton>(R.id.btn_loading).requestLayout()
                }
            }
        }

        // This flag is cleared at once, even while the expand animation is still running.
        isAnimationStarted = false
    }

    /**
     * Sets the button text (optional, same as the xml property).
     */
    fun setButtonText(text: CharSequence) {
        findViewById<MaterialButton>(R.id.btn_loading).text = text
    }

    companion object {
        /**
         * The collapse and expand animations take 500 ms, and the image fades over half that, 250
         * ms.
         */
        private const val ANIMATION_DURATION = 500L
    }
}
