/*
 * Returns the key computed for the item at a given list index.
 */
package com.lornelix.core.ui.vsp.home

class VspHomeFilterItemAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
