/*
 * Wraps an array of search items in an ActionOpenSearch value, which returns the openSearch id and
 * a Bundle holding that array under the "tabs" key; create builds one.
 */
package com.lornelix.core.ui.layouts_tags_new.first_responder

import android.os.Bundle
import c4.D0_2
import com.lornelix.core.R
import com.lornelix.core.model.search.DynamicSearchItem

class OpenSearchActions {
    data class ActionOpenSearch(
        val tabs: Array<DynamicSearchItem>,
    ) : D0_2 {
        override fun O3(): Int = R.id.openSearch
        
        override fun c(): Bundle {
            val result = Bundle()
            result.putParcelableArray("tabs", tabs)
            return result
        }
        
        /**
         * An array's own toString shows only its identity, so contentToString is used to print
         * each item.
         */
        override fun toString(): String {
            return "ActionOpenSearch(tabs=${tabs.contentToString()})"
        }
    }
    
    companion object {
        fun create(tabs: Array<DynamicSearchItem>): D0_2 {
            return ActionOpenSearch(tabs)
        }
    }
}
