// Stands in for the absent app classes diff.DiffComparable and diff.ItemDiffCallback: list items
// that compare themselves, and the DiffUtil callback that asks them. Members: those the callers use.
package diff

import androidx.recyclerview.widget.DiffUtil

interface DiffComparable<T> {
    fun areItemsTheSame(item: T): Boolean

    fun areContentsTheSame(newItem: T): Boolean
}

/** [payload] is what getChangePayload answers for a changed item (0: none). */
class ItemDiffCallback<T : DiffComparable<T>>(private val payload: Any? = null) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem.areContentsTheSame(newItem)

    override fun getChangePayload(oldItem: T, newItem: T): Any? = payload
}
