/*
 * A ConstraintLayout wrapping an inflated button and a spinner image that switches between a
 * full-width labelled button and a collapsed, non-clickable spinner. startLoadingAnimation records
 * the button's width on its first run, collapses the button and hides its text, then fades in and
 * starts the frame spinner. setLoading later restores the button, either animated or by reapplying
 * the recorded width. buttonWidth links the two, so setLoading does nothing until
 * startLoadingAnimation has run at least once. Clicks, enabled state, text and the click listener
 * are all forwarded to the inner button.
 */
package com.lornelix.core.component

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornelix.core.util.CoreAnimationUtils
import app.ui.binding.LoadingButtonBinding

class LoadingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    private val binding: LoadingButtonBinding =
        LoadingButtonBinding.inflate(LayoutInflater.from(context), this, true)
    
    /**
     * Full width of the inner button, captured on the first startLoadingAnimation call; 0 means
     * not yet captured and makes setLoading a no-op.
     */
    private var buttonWidth: Int = 0
    /**
     * Becomes true as soon as loading starts, before the collapse finishes, and false in
     * setLoading; read through isLoading.
     */
    private var loading: Boolean = false
    
    init {
        if (attrs != null) {
            // Only android:text is requested, so index 0 is that attribute, and the TypedArray is
            // recycled after use. If the attribute is absent, the button's text is set to null.
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
                val buttonText = getText(0)
                binding.btnLoading.text = buttonText
                recycle()
            }
        }
    }
    
    // Leaves the loading state; animates back to the full width when [loading] is true
    fun setLoading(loading: Boolean) {
        // With no captured width there is nothing to restore, so an early return here also leaves
        // the loading flag unchanged.
        if (buttonWidth == 0) return
        
        if (loading) {
            CoreAnimationUtils.expandViewToMatchParent(binding.btnLoading, ANIMATION_DURATION_MS, object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    fadeSpinner()
                }
                
                override fun onAnimationEnd(animation: Animator) {
                    resetState()
                }
                
                override fun onAnimationCancel(animation: Animator) {
                }
                
                override fun onAnimationRepeat(animation: Animator) {
                }
                
                fun resetState() {
                    binding.ivLoadingAnim.alpha = 0f
                    // The cast throws if the spinner's drawable is not an AnimationDrawable; the
                    // same holds in showSpinner and resetButton.
                    val frameAnimation = binding.ivLoadingAnim.drawable as AnimationDrawable
                    frameAnimation.stop()
                    binding.btnLoading.setTextColor(Color.WHITE)
                    binding.btnLoading.isClickable = true
                    binding.btnLoading.invalidate()
                    binding.btnLoading.requestLayout()
                }
                
                fun fadeSpinner() {
                    binding.ivLoadingAnim.animate().alpha(0f).setDuration(50).start()
                }
            })
        } else {
            // This branch restores the button at once, with no animation; posting runs the reset
            // later on the button's message queue.
            binding.btnLoading.post {
                resetButton(binding, this@LoadingButton)
            }
        }
        
        // Cleared on both branches straight away, before any animation or posted reset has
        // finished.
        this.loading = false
    }
    
    fun isLoading(): Boolean {
        return loading
    }
    
    fun startLoadingAnimation() {
        if (buttonWidth == 0) {
            // Only the first call records the width, so a repeated call while collapsed cannot
            // overwrite the full width with the collapsed one.
            buttonWidth = binding.btnLoading.width
        }
        
        // Collapses the button over ANIMATION_DURATION_MS, passing its current height as the size
        // argument.
        CoreAnimationUtils.collapseViewToWidth(
            binding.btnLoading,
            ANIMATION_DURATION_MS,
            binding.btnLoading.height,
            object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    hideText()
                }
                
                override fun onAnimationEnd(animation: Animator) {
                    showSpinner()
                }
                
                override fun onAnimationCancel(animation: Animator) {
                }
                
                override fun onAnimationRepeat(animation: Animator) {
                }
                
                fun hideText() {
                    binding.btnLoading.setTextColor(Color.TRANSPARENT)
                    binding.btnLoading.isClickable = false
                }
                
                fun showSpinner() {
                    // The spinner fades in over 250 ms while its frame animation starts at once.
                    binding.ivLoadingAnim.animate().alpha(1f).setDuration(250).start()
                    
                    // Start the frame animation of the spinner
                    val frameAnimation = binding.ivLoadingAnim.drawable as AnimationDrawable
                    frameAnimation.start()
                    
                }
            })
        
        loading = true
    }
    
    @SuppressLint("ClickableViewAccessibility")
    override fun performClick(): Boolean {
        // Forwards programmatic clicks to the inner button, which holds any listener set through
        // setOnClickListener.
        return binding.btnLoading.performClick()
    }
    
    fun setButtonText(text: CharSequence) {
        binding.btnLoading.text = text
    }
    
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.btnLoading.isEnabled = enabled
    }
    
    override fun setOnClickListener(l: OnClickListener?) {
        binding.btnLoading.setOnClickListener(l)
    }
    
    companion object {
        private const val ANIMATION_DURATION_MS = 500L
        
        /**
         * Lives in the companion, so it takes the view as a parameter to read its private
         * buttonWidth.
         */
        private fun resetButton(
            binding: LoadingButtonBinding,
            loadingButton: LoadingButton
        ) {
            binding.ivLoadingAnim.alpha = 0f
            val frameAnimation = binding.ivLoadingAnim.drawable as AnimationDrawable
            frameAnimation.stop()
            // In this path, the button returns to full size only by reapplying the recorded width
            // and then requesting layout.
            binding.btnLoading.layoutParams.width = loadingButton.buttonWidth
            binding.btnLoading.setTextColor(Color.WHITE)
            binding.btnLoading.isClickable = true
            binding.btnLoading.invalidate()
            binding.btnLoading.requestLayout()
        }
    }
    
}
