/*
 * Key function for lazy list items that returns null for any item passed in.
 */
package com.lornelix.core.ui.vsp.details

// region ATTRIBUTES ITEMS

object VspDetailsAttributeNullKey : (Any?) -> Nothing? {

    override fun invoke(p1: Any?): Nothing? = null
}
