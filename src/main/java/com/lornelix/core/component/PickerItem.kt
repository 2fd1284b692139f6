/*
 * Holds one picker entry whose selected flag PickerAdapter changes in place.
 */
package com.lornelix.core.component

data class PickerItem(val id: Long, val title: String, var selected: Boolean = false)
