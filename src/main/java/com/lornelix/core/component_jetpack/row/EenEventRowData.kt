/*
 * Carries an event row's three optional texts and two optional image sources. Every field has a
 * default, so EenEventRowData() needs no arguments.
 */
package com.lornelix.core.component_jetpack.row

import components.ImageSource

data class EenEventRowData(
    val texts: Texts = Texts(),
    val previewSource: ImageSource? = null,
    val extraSource: ImageSource? = null
) {
    data class Texts(
        val first: String? = null,
        val second: String? = null,
        val third: String? = null
    )
}
