/*
 * Shows a list of header/value text pairs as rows in a RecyclerView. Each bound row gets its
 * header and value, a description built from its position and the "information" prefix, and the
 * long-click callback passed in at construction.
 */
package com.lornelix.core.ui.settings.information

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.component.BindingViewHolder
import app.ui.binding.TextRowBinding

class InformationAdapter(
    val items: List<Pair<String, String?>>,
    val showCopiedConfirmation: () -> Unit,
) : RecyclerView.Adapter<InformationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
        holder.binding.root.setDescription(position, "information")
        holder.binding.root.setLongClickCallback(showCopiedConfirmation)
    }

    class ViewHolder(binding: TextRowBinding) : BindingViewHolder<TextRowBinding>(binding) {
        fun bind(item: Pair<String, String?>) {
            with(binding.root) {
                setHeader(item.first)
                // A null value is shown as an empty string.
                setValue(item.second ?: "")
            }
        }
    }
}
