/*
 * Builds the navigation actions that leave the user list. Each companion factory wraps its
 * arguments in a private data class: its actionId names the destination, and its arguments getter
 * packs the values into a new Bundle on every read. Both targets get isRootAdmin as an Int under
 * the key "isRootAdmin", defaulting to 0.
 */
package com.lornelix.core.ui.users.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lornelix.core.R

class UserListFragmentDirections {

    companion object {
        fun toUserDetailsFragment(userName: String?, userId: String?, isRootAdmin: Int = 0): NavDirections =
            ActionUserListFragmentToUserDetailsFragment(userName, userId, isRootAdmin)
        fun toAddNewUserFragment(isRootAdmin: Int = 0): NavDirections = ActionUserListFragmentToAddNewUserFragment(isRootAdmin)
    }

    private data class ActionUserListFragmentToUserDetailsFragment(
        val userName: String?,
        val userId: String?,
        val isRootAdmin: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.actionToUserDetailsFragment
        override val arguments: Bundle
            get() {
                val args = Bundle()
                // userName and userId may be null, and putString keeps the key with a null value,
                // so the receiving screen must handle null.
                args.putString("userName", userName)
                args.putString("userId", userId)
                args.putInt("isRootAdmin", isRootAdmin)
                return args
            }
    }

    private data class ActionUserListFragmentToAddNewUserFragment(val isRootAdmin: Int = 0) : NavDirections {
        override val actionId: Int = R.id.actionToAddNewUserFragment
        override val arguments: Bundle
            get() {
                val args = Bundle()
                args.putInt("isRootAdmin", isRootAdmin)
                return args
            }
    }
}
