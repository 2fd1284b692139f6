/*
 * Shows a list of strings as a single-choice list in a RecyclerView and forwards item clicks
 * through the adapter. setValues wraps each string in a PickerItem with its index as id and
 * preselects the first one. selectedValue and values read from the adapter's current list, so they
 * reflect only lists the adapter has already applied.
 */
package com.lornelix.core.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerScreenBinding

class EenPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = RecyclerScreenBinding.inflateWithParent(
        LayoutInflater.from(context),
        this,
        true
    )

    private val adapter = PickerAdapter()

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    val selectedValue: Int
        get() = adapter.currentList.indexOfFirst { it.selected }

    val values: List<String>
        get() = adapter.currentList.map { it.title }

    fun setOnSelectListener(onSelectListener: (Int) -> Unit) {
        adapter.setOnItemClickListener(onSelectListener)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedValue(index: Int) {
        val currentList = adapter.currentList
        currentList.forEach { it.selected = false }
        // Throws for an index outside the current list. The flags are changed on the existing
        // items, so a diff would see no change; a full notifyDataSetChanged redraws them instead.
        currentList[index].selected = true
        adapter.notifyDataSetChanged()
    }

    fun setValues(value: List<String>) {
        val values = value.mapIndexed { index, s -> PickerItem(index.toLong(), s) }
        values.firstOrNull()?.selected = true
        adapter.submitList(values)
    }
}
