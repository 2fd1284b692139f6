/*
 * Key function for lazy filter items that returns null for every item.
 */
package com.lornelix.core.ui.vsp.home

// region FILTER ITEMS

object VspHomeFilterNullKey : (Any?) -> Nothing? {

    override fun invoke(p1: Any?): Nothing? = null
}
