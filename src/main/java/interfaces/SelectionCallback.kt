// Stands in for the absent app interface interfaces.SelectionCallback: told which item the user chose.
package interfaces

fun interface SelectionCallback<T> {
    fun onSelected(item: T)
}
