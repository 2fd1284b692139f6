// Stands in for the absent app object ResourceIds: named access to the styleable arrays that
// custom views read their XML attributes from. Members: those the callers use.
package com.lornelix.core

object ResourceIds {
    object InputFieldStyleable {
        val EenToolbar: IntArray get() = R.styleable.EenToolbar
        val searchBar: IntArray get() = R.styleable.EenVideoSearchBar
        val EenMenuRow: IntArray get() = R.styleable.EenMenuRow
    }
}
