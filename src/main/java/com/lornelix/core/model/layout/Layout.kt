/*
 * Flat layout summary that holds its types and permissions as plain strings.
 */
package com.lornelix.core.model.layout

data class Layout(
    var id: String,
    var name: String,
    var types: String,
    var permissions: String
)
