package com.lornelix.core.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout

/**
 * Custom implementation of a [TabLayout] that keeps reporting the last remembered
 * selected tab position while no tab is selected, and consumes all touches.
 */
@SuppressLint("ClickableViewAccessibility")
class RetainableTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {
    /**
     * Stays -1 until L runs while a tab is selected.
     */
    private var lastSelectedPosition = NO_POSITION
    
    override fun getSelectedTabPosition(): Int {
        val selectedPosition = super.getSelectedTabPosition()
        // -1 from super means no selection, so the remembered position is reported instead.
        return if (selectedPosition == NO_POSITION) lastSelectedPosition
        else selectedPosition
    }
    
    /**
     * Every touch is consumed, so tabs change only from code such as selectTab.
     */
    init {
        // Consume every touch event
        setOnTouchListener { _, _ -> true }
    }
    
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true
    
    override fun removeAllTabs() {
        // The position is read before super.L runs and kept for getSelectedTabPosition.
        lastSelectedPosition = getSelectedTabPosition()
        super.removeAllTabs()
    }
    
    fun selectTab(tabPosition: Int? = null) {
        // Posted so tabs added in the same frame exist; null reselects the current position, and a
        // position with no tab selects nothing.
        post {
            val position = tabPosition ?: selectedTabPosition
            val targetTab = this.getTabAt(position)
            targetTab?.select()
        }
    }
    
    /** Redraws every tab, e.g. after the pages they stand for changed. */
    fun refreshTabs() {
        for (i in 0 until tabCount) getTabAt(i)?.view?.invalidate()
    }

    companion object {
        private const val NO_POSITION = -1
    }
}
