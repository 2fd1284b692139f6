// Stands in for the absent app class diff.UserDiffCallback: DiffUtil callback for the user list,
// one item per user id.
package diff

import androidx.recyclerview.widget.DiffUtil
import com.lornelix.core.model.users.User

class UserDiffCallback : DiffUtil.ItemCallback<User>() {
    override fun areItemsTheSame(oldItem: User, newItem: User): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: User, newItem: User): Boolean = oldItem == newItem
}
