/*
 * Serializable single-selection items, where headers and entries share a value string and only
 * entries carry an optional key.
 */
package com.lornelix.core.component_jetpack.selection

import java.io.Serializable

class EenSingleSelection {

    sealed class Item(val value: String) : Serializable
    class Header(value: String) : Item(value), Serializable
    class Entry(value: String, val key: Any? = null) : Item(value), Serializable
}
