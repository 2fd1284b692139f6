/* Stand-in for com.paulrybitskyi:valuepicker's ValuePickerView (not served by the registry): a wheel of items, one
 * of them selected. It shows maxVisibleItems rows, the selected item in the middle (dividers above and below it when
 * enabled) and its neighbours around it; a finger dragged along it turns the wheel a row per row's height (snapping
 * to the nearest when lifted), a tap on a row turns it to that row. The selected item is what the callers read.
 * Only the members the app calls.
 */
package com.paulrybitskyi.valuepicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.TextView
import com.paulrybitskyi.valuepicker.model.Item
import com.paulrybitskyi.valuepicker.model.Orientation
import kotlin.math.abs
import kotlin.math.roundToInt

class ValuePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var list: List<Item> = emptyList()
    val items: List<Item> get() = list
    private var typeface: Typeface = Typeface.DEFAULT
    private val divider = Paint().apply { color = Color.GRAY; strokeWidth = resources.displayMetrics.density }
    private var downAt = 0f
    private var lastAt = 0f
    private var dragged = false
    var areDividersEnabled = false
        private set
    var isInfiniteScrollEnabled = false
        private set
    var maxVisibleItems = 3
        private set

    var selectedItem: Item? = null
        private set

    init {
        orientation = VERTICAL
        setWillNotDraw(false)
    }

    fun setItems(items: List<Item>) {
        list = items.toList()
        if (selectedItem !in list) selectedItem = list.firstOrNull()
        render()
    }

    fun setSelectedItem(item: Item) {
        require(item in list) { "Item $item is not in the picker" }
        selectedItem = item
        render()
    }

    fun setDividersEnabled(enabled: Boolean) { areDividersEnabled = enabled; invalidate() }

    fun setInfiniteScrollEnabled(enabled: Boolean) { isInfiniteScrollEnabled = enabled; render() }

    fun setMaxVisibleItems(count: Int) { maxVisibleItems = count; render() }

    fun setTextTypeface(typeface: Typeface) {
        this.typeface = typeface
        render()
    }

    fun setOrientation(orientation: Orientation) {
        setOrientation(if (orientation == Orientation.VERTICAL) VERTICAL else HORIZONTAL)
    }

    /** The item [rows] rows from the selected one (wrapping round when infinite), or null past an end. */
    private fun itemAt(rows: Int): Item? {
        val i = list.indexOf(selectedItem) + rows
        return if (isInfiniteScrollEnabled && list.isNotEmpty()) list[Math.floorMod(i, list.size)] else list.getOrNull(i)
    }

    /** Turns the wheel by [rows] (stopping at the ends). */
    private fun turn(rows: Int) {
        if (rows != 0) setSelectedItem(itemAt(rows) ?: list[(list.indexOf(selectedItem) + rows).coerceIn(0, list.size - 1)])
    }

    private fun render() {
        removeAllViews()
        if (list.isEmpty()) return
        val widest = list.maxOf { it.title.length }
        for (row in -(maxVisibleItems / 2) until maxVisibleItems - maxVisibleItems / 2) {
            addView(TextView(context).apply {
                text = itemAt(row)?.title ?: ""
                gravity = Gravity.CENTER
                minEms = widest
                textSize = 18f
                val dp = resources.displayMetrics.density.toInt()
                setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp)
                alpha = if (row == 0) 1f else 0.4f
                setTypeface(typeface, if (row == 0) Typeface.BOLD else Typeface.NORMAL)
            })
        }
    }

    private fun along(e: MotionEvent) = if (orientation == VERTICAL) e.y else e.x

    private fun rowSize() = (if (orientation == VERTICAL) height else width) / maxVisibleItems.toFloat()

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (list.isEmpty()) return false
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downAt = along(e)
                lastAt = downAt
                dragged = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val up = e.actionMasked == MotionEvent.ACTION_UP
                dragged = dragged || abs(along(e) - downAt) >= ViewConfiguration.get(context).scaledTouchSlop
                if (up && !dragged) {
                    turn((along(e) / rowSize()).toInt() - maxVisibleItems / 2)
                    performClick()
                    return true
                }
                val rows = (lastAt - along(e)) / rowSize()
                val whole = if (up) rows.roundToInt() else rows.toInt()
                lastAt -= whole * rowSize()
                turn(whole)
            }
        }
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val middle = getChildAt(maxVisibleItems / 2) ?: return
        if (!areDividersEnabled) return
        if (orientation == VERTICAL) {
            canvas.drawLine(0f, middle.top.toFloat(), width.toFloat(), middle.top.toFloat(), divider)
            canvas.drawLine(0f, middle.bottom.toFloat(), width.toFloat(), middle.bottom.toFloat(), divider)
        } else {
            canvas.drawLine(middle.left.toFloat(), 0f, middle.left.toFloat(), height.toFloat(), divider)
            canvas.drawLine(middle.right.toFloat(), 0f, middle.right.toFloat(), height.toFloat(), divider)
        }
    }
}
