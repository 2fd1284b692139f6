/*
 * Backs a list-based adapter view with a shared mutable list, inflating one row layout per new row
 * view and attaching a holder built by reflection from holderClass. clear, refresh and update
 * change the list and then call notifyDataSetChanged, so the view re-reads getCount and asks
 * getView again; subclasses fill each row in onBindViewHolder.
 */
package com.lornelix.core.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

abstract class CustomBaseAdapter<T, VH>(
    var activity: Activity,
    var list: MutableList<T>,
    var itemResource: Int,
    var holderClass: Class<VH>
) : BaseAdapter() {

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    fun refresh(list: List<T>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends to the current items, unlike refresh, which replaces them.
     */
    fun update(list: List<T>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    abstract fun onBindViewHolder(holder: VH, position: Int)

    override fun getCount(): Int {
        return list.count()
    }

    override fun getItem(position: Int): Any? {
        return if (list.isEmpty()) null else list[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View?
        var holder: Any?
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(itemResource, parent, false)
            // holderClass needs a public constructor taking one View, or getConstructor throws
            // NoSuchMethodException.
            holder = holderClass.getConstructor(View::class.java).newInstance(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag
        }

        onBindViewHolder(holder as VH, position)
        return view
    }
}
