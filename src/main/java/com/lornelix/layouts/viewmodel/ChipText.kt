/*
 * Pairs chip display text with an optional layout id.
 */
package com.lornelix.layouts.viewmodel

class ChipText(
    var text: String,
    var layoutId: String? = null
)
