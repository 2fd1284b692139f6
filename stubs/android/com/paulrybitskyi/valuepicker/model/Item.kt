/* Stand-in for com.paulrybitskyi:valuepicker (not served by the registry): the picker's item model, an item with
 * an id and the title it shows, and the picker's orientation. Only what the app calls.
 */
package com.paulrybitskyi.valuepicker.model

interface Item {
    val id: Int
    val title: String
}

data class PickerItem(override val id: Int, override val title: String) : Item

enum class Orientation { VERTICAL, HORIZONTAL }
