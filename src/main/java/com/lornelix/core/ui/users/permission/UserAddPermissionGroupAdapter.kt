package com.lornelix.core.ui.users.permission

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultipleSelectionRowBinding
import com.lornelix.core.component.BindingViewHolder

/**
 * The permissions of one group as check rows, indented by access level; rows hold no state of their
 * own, the fragment's predicates decide checked and selectable on each bind.
 */
class UserAddPermissionGroupAdapter(
    private val onCheckedChanged: (PermissionNode, Boolean) -> Unit,
    private val checkPredicate: (PermissionNode) -> Boolean,
    private val selectablePredicate: (PermissionNode) -> Boolean,
    private val indexProvider: (PermissionNode) -> Int,
    @Suppress("unused") private val saveEnabledProvider: () -> Boolean,
) : RecyclerView.Adapter<BindingViewHolder<MultipleSelectionRowBinding>>() {

    private var items: List<PermissionNode> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(nodes: List<PermissionNode>) {
        items = nodes
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(MultipleSelectionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<MultipleSelectionRowBinding>, position: Int) {
        val node = items[position]
        val row = holder.binding.rootView
        row.title = row.context.getString(node.titleRes)
        row.body = node.descriptionRes?.let { row.context.getString(it) }.orEmpty()
        row.checked = checkPredicate(node)
        row.isEnabled = selectablePredicate(node)
        row.setPaddingRelative((indexProvider(node) * 24 * row.resources.displayMetrics.density).toInt(), 0, 0, 0)
        // The row flips its checkbox before this runs; a row that may not change is flipped back.
        row.setOnClickListener {
            if (selectablePredicate(node)) onCheckedChanged(node, row.checked) else row.checked = !row.checked
        }
    }
}
