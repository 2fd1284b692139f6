package com.lornelix.core.ui.users.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.ui.binding.UserRowBinding
import com.lornelix.core.component.BindingViewHolder
import diff.UserDiffCallback
import com.lornelix.core.model.users.User

class UserListAdapter(
    private val onUserClick: (User) -> Unit,
    private val currentUserId: String?,
    private val allowAdminActions: Boolean
) : PagingDataAdapter<User, UserListAdapter.UserViewHolder>(UserDiffCallback()) {

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val userRow = holder.binding.root
        // getItem tells the pager which row is shown, so the next page loads as the list nears
        // its end; placeholders come back null and the row is left as it was.
        val user = getItem(position)
        user ?: return

        with(userRow) {
            bindUser(user)

            // Both branches reset icon and listener, since a recycled row may still hold the
            // previous user's click handler.
            when (isRowClickable(user)) {
                true -> {
                    setEndIconResource(2131231080)
                    setOnClickListener {
                        onUserClick(user)
                    }
                }

                false -> {
                    setEndIconResource(null)
                    setOnClickListener(null)
                }
            }

            // The tag includes position, so it changes as rows are recycled.
            setIndexedDescription(position, "users")
        }
    }

    /**
     * Returns false for the current user; administrators are clickable only when admin actions
     * are allowed (master user case); any other user is clickable.
     */
    private fun isRowClickable(user: User?): Boolean {
        return when {
            // A null currentUserId also matches users without an id, making them unclickable.
            user?.id == currentUserId -> false
            // An administrator row is clickable only when admin actions are allowed.
            user?.permissions?.administrator == true -> allowAdminActions
            else -> true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = UserRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(binding)
    }

    inner class UserViewHolder(binding: UserRowBinding) : BindingViewHolder<UserRowBinding>(binding)
}
