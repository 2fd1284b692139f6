/*
 * Binds paged RoleToAssignment items into multiple-selection rows, showing each role's name and
 * notes. The adapter stores no selection state: the isSelected callback sets each row's checked
 * state on every bind. When a row is clicked, onItemClick receives the role id, the row's current
 * checked state and the item's assignment.
 */
package com.lornelix.core.ui.users.role

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.ui.binding.MultipleSelectionRowBinding
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.component.row.EenMultipleSelectionRow
import com.lornelix.core.model.users.role.RoleAssignment
import com.lornelix.core.model.users.role.RoleToAssignment
import diff.ItemDiffCallback

/**
 * The caller owns the selection state, so the caller must trigger a rebind for a change to show on
 * screen.
 */
class RoleAssignmentAdapter(
    private val onItemClick: (roleId: String, isChecked: Boolean, assignment: RoleAssignment?) -> Unit,
    private val isSelected: (roleId: String, assignment: RoleAssignment?) -> Boolean,
) :
    PagingDataAdapter<RoleToAssignment, RoleAssignmentAdapter.RoleAssignmentViewHolder>(ItemDiffCallback(0)) {

    private fun onRowClickListener(
        roleToAssignment: RoleToAssignment,
        row: EenMultipleSelectionRow,
        view: View,
    ) {
        notifyItemWasClicked(roleToAssignment, row, view)
    }

    private fun notifyItemWasClicked(
        roleToAssignment: RoleToAssignment,
        row: EenMultipleSelectionRow,
        view: View,
    ) {
        // row.checked is read when the click listener runs, so the caller gets whatever state the
        // row holds at that moment.
        onItemClick.invoke(roleToAssignment.role.id, row.checked, roleToAssignment.assignment)
    }

    override fun onBindViewHolder(holder: RoleAssignmentViewHolder, position: Int) {
        val row = holder.binding.rootView
        // Paging placeholders return null here, and in that case the row is not rebound.
        val assignment = getItem(position) ?: return
        row.title = assignment.role.name.orEmpty()
        row.body = assignment.role.notes.orEmpty()
        row.checked = isSelected(assignment.role.id, assignment.assignment)
        // The listener is replaced on every bind and captures this position's item, so a recycled
        // row reports only the item it currently shows.
        row.setOnClickListener {
            onRowClickListener(assignment, row, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleAssignmentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = MultipleSelectionRowBinding.inflate(layoutInflater, parent, false)
        return RoleAssignmentViewHolder(binding)
    }

    inner class RoleAssignmentViewHolder(binding: MultipleSelectionRowBinding) :
        BindingViewHolder<MultipleSelectionRowBinding>(binding)
}
