package com.lornelix.core.component.select

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This is the data that will be shown in the [RecyclerView]
 *
 * @property keys The key list is the list that this fragment uses for selection and returning.
 * @property values The value list is the list of texts that are used to show the [keys] items.
 * @property disabled Any list of keys or values that are disabled and cannot be selected.
 */
@Parcelize
data class SelectFragmentNavArgs(
    val title: String,
    val keys: List<String>,
    val values: List<String> = keys,
    val selected: String?,
    val resultKey: String,
    val disabled: List<String>? = null
) : Parcelable
