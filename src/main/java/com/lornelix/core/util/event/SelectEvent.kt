/*
 * Carries one selection's key, value, index and return code as a mutable, Java-serializable value
 * object.
 */
package com.lornelix.core.util.event

import java.io.Serializable

data class SelectEvent(
    var selectedKey: String,
    var selectedValue: String,
    var selectedIndex: Int,
    var returnCode: Int
) : Serializable
