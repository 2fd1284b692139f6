/*
 * Tells the paging adapter how to match old and new layout-grant pairs and when a matched row must
 * be rebound.
 */
package com.lornelix.core.ui.users.layout_access

import androidx.recyclerview.widget.DiffUtil
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.model.users.resource.ItemToResourceGrant

internal object LayoutDiffCallback : DiffUtil.ItemCallback<ItemToResourceGrant<LayoutV3>>() {
    override fun areItemsTheSame(oldItem: ItemToResourceGrant<LayoutV3>, newItem: ItemToResourceGrant<LayoutV3>): Boolean {
        // Uses whole-object ==, so whether two entries count as the same item depends on the
        // equals of ItemToResourceGrant.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: ItemToResourceGrant<LayoutV3>,
        newItem: ItemToResourceGrant<LayoutV3>,
    ): Boolean {
        // Compares the fields a row uses: the id passed to callbacks, the name shown as the title,
        // and the grant used for the checked state.
        return oldItem.item.id == newItem.item.id &&
            oldItem.item.name == newItem.item.name &&
            oldItem.resourceGrant == newItem.resourceGrant
    }
}
