/*
 * Serializable input for the multi-selection screen: result request key, header name, selectable
 * options.
 */
package com.lornelix.core.ui.settings

import com.lornelix.core.component.select.EenMultiSelectionRecyclerView
import java.io.Serializable

data class MultiSelectionArgs(
    val requestKey: String,
    val name: String,
    val options: List<EenMultiSelectionRecyclerView.Item>,
) : Serializable
