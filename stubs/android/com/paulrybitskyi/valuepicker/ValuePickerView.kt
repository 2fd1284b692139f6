/* Stand-in for com.paulrybitskyi:valuepicker's ValuePickerView (not served by the registry): a list of items, one
 * of them selected. Each item is a row of text; a tap on a row selects its item (shown in bold). Style setters
 * keep their values. Only the members the app calls.
 */
package com.paulrybitskyi.valuepicker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.paulrybitskyi.valuepicker.model.Item
import com.paulrybitskyi.valuepicker.model.Orientation

class ValuePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var items: List<Item> = emptyList()
    private var typeface: Typeface = Typeface.DEFAULT
    var areDividersEnabled = false
        private set
    var isInfiniteScrollEnabled = false
        private set
    var maxVisibleItems = 3
        private set

    var selectedItem: Item? = null
        private set

    fun setItems(items: List<Item>) {
        this.items = items.toList()
        if (selectedItem !in this.items) selectedItem = this.items.firstOrNull()
        render()
    }

    fun setSelectedItem(item: Item) {
        require(item in items) { "Item $item is not in the picker" }
        selectedItem = item
        render()
    }

    fun setDividersEnabled(enabled: Boolean) { areDividersEnabled = enabled }

    fun setInfiniteScrollEnabled(enabled: Boolean) { isInfiniteScrollEnabled = enabled }

    fun setMaxVisibleItems(count: Int) { maxVisibleItems = count }

    fun setTextTypeface(typeface: Typeface) {
        this.typeface = typeface
        render()
    }

    fun setOrientation(orientation: Orientation) {
        setOrientation(if (orientation == Orientation.VERTICAL) VERTICAL else HORIZONTAL)
    }

    private fun render() {
        removeAllViews()
        items.forEach { item ->
            addView(TextView(context).apply {
                text = item.title
                val selected = item == selectedItem
                isSelected = selected
                setTypeface(typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener { setSelectedItem(item) }
            })
        }
    }
}
