/*
 * Action bar that inflates its layout into itself, takes its title from the android:text
 * attribute, and wires the up button only once initUpNavigation is called.
 */
package com.lornelix.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import com.lornelix.core.R

class ActionBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.layout_action_bar, this)

        if (attrs != null) {
            // Only android:text is requested, so index 0 is that attribute; without it the title
            // is set to null. The typed array is recycled once read.
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
                val text = getText(0)
                val tvTitle = findViewById<TextView>(R.id.text_screen_title)
                tvTitle.text = text
                recycle()
            }
        }
    }

    /**
     * Each call replaces the click listener, so the most recent controller wins.
     */
    fun initUpNavigation(navController: NavController) {
        findViewById<ImageView>(R.id.iv_up)
            .setOnClickListener { navController.navigateUp() }
    }
}
