/*
 * Gives typed access to the notification history screen's views: category choices, filter and
 * mark-read actions, an empty-state text and the list. Every view is found by id once, when the
 * binding is built, so the layout must hold each of these ids.
 */
package com.lornelix.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar

/** Binding of the notification history screen (R.layout.fragment_notification_history). */
class FragmentNotificationHistoryBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val toolbar: EenToolbar = rootView.findViewById(R.id.toolbar)
    /**
     * The three category views match NotificationCategory's HEALTH and VIDEO values, plus an "all"
     * choice.
     */
    val categoryAll: TextView = rootView.findViewById(R.id.category_all)
    val categoryHealth: TextView = rootView.findViewById(R.id.category_health)
    val categoryVideo: TextView = rootView.findViewById(R.id.category_video)
    val filters: TextView = rootView.findViewById(R.id.filters)
    val markAllRead: TextView = rootView.findViewById(R.id.mark_all_read)
    val typeFilter: TextView = rootView.findViewById(R.id.type_filter)
    /**
     * Text shown in place of the list when there is nothing to show.
     */
    val empty: TextView = rootView.findViewById(R.id.empty)
    val recycler: RecyclerView = rootView.findViewById(R.id.recycler)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentNotificationHistoryBinding(
                inflater.inflate(R.layout.fragment_notification_history, parent, attachToParent) as LinearLayout
            )
    }
}
