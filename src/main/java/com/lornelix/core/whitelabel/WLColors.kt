/*
 * Groups five required Int colors; none is nullable or has a default.
 */
package com.lornelix.core.whitelabel

data class WLColors(
    val lightColor: Int,
    val darkColor: Int,
    val accentColor: Int,
    val coolGreyColor: Int,
    val lightGreyColor: Int
)
