package com.lornelix.core.ui.vsp

import com.lornelix.core.model.vsp.LprEventFieldValues

/**
 * Keeps a single set of LPR event field values in memory until cleared.
 */
object LprEventHolder {
    /**
     * Only a setter through set or clear can change this; reads get null until set is called and
     * after clear.
     */
    var lprEventFieldValues: LprEventFieldValues? = null
        private set

    fun clear() {
        lprEventFieldValues = null
    }

    fun set(data: LprEventFieldValues) {
        lprEventFieldValues = data
    }
}
