// Stands in for the absent app interface diffing.DiffItem: an item a list differ can compare.
package diffing

/** An item of a diffed list: tells whether another item is the same entry and has the same content. */
interface DiffItem<T> {
    fun areItemsTheSame(newItem: T): Boolean

    fun areContentsTheSame(newItem: T): Boolean
}
