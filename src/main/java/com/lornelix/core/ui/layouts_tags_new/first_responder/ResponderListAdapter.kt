/*
 * Shows the responders as checkable chips and reports taps to the callback passed in, together
 * with the tapped position. It stores the list and the selected responder separately. Replacing
 * the list redraws every row, while changing the selection redraws only the old and new rows. The
 * checked state is decided by comparing each bound item with the selected responder using
 * equality.
 */
package com.lornelix.core.ui.layouts_tags_new.first_responder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.use_case.first_responder.ShareAccountWithZoom
import app.ui.binding.FilterChipBinding3

class ResponderListAdapter(
    private val onResponderClick: (responder: ShareAccountWithZoom, position: Int) -> Unit
) : RecyclerView.Adapter<ResponderListAdapter.ResponderViewHolder>() {

    var responders: List<ShareAccountWithZoom> = emptyList()
        private set
    private var selectedResponder: ShareAccountWithZoom? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResponderViewHolder {
        return ResponderViewHolder(
            FilterChipBinding3.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ResponderViewHolder, position: Int) {
        // A position outside the list leaves the holder as it was.
        responders.getOrNull(position)?.let { responderWithDetails ->
            holder.binding.root.run {
                isChecked = selectedResponder == responderWithDetails
                text = responderWithDetails.account.name
                setOnClickListener {
                    // The position is captured when the row is bound, so it is the index at that
                    // time.
                    onResponderClick(responderWithDetails, position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return responders.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setResponders(items: List<ShareAccountWithZoom>) {
        // The selected responder is kept. It stays checked if an equal item is in the new list.
        responders = items
        notifyDataSetChanged()
    }

    fun setSelectedResponder(new: ShareAccountWithZoom) {
        val previousSelectedResponder = selectedResponder
        selectedResponder = new
        // Both the old and the new row are redrawn so that only one chip shows as checked.
        notifyItemChanged(responders.indexOf(previousSelectedResponder))
        notifyItemChanged(responders.indexOf(new))
    }

    inner class ResponderViewHolder(binding: FilterChipBinding3) :
        BindingViewHolder<FilterChipBinding3>(binding)
}
