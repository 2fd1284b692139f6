/*
 * Backs a ListView-style BaseAdapter with a mutable list and creates one view holder per inflated
 * row through reflection, storing it in the row's tag so recycled rows reuse it; subclasses only
 * fill rows in onBindViewHolder.
 */
package com.lornelix.dashboard

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

abstract class CustomBaseAdapter<T, VH> (var activity: Activity, var list: MutableList<T>, var itemResource: Int, var holderClass: Class<VH>) : BaseAdapter() {

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents of the same list object, unlike update below, which appends to it.
     */
    fun refresh(list: List<T>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    fun update(list: List<T>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any? {
        return if (list.isEmpty()) null else list[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        var rootView = convertView

        val holder = if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(itemResource, viewGroup, false)
            // holderClass must have a public constructor taking a single View, or getConstructor
            // throws here.
            val constructor = holderClass.getConstructor(View::class.java)
            val vh = constructor.newInstance(rootView)
            rootView.tag = vh
            vh
        } else {
            rootView.tag as VH
        }
        onBindViewHolder(holder, position)
        return rootView
    }

    abstract fun onBindViewHolder(holder: VH, position: Int)
}
