/*
 * Word-list and plain-text helpers for preview LoremIpsum.
 */
package com.lornelix.core.util

import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

val LoremIpsum.words get() = values.first().removePunctuation().split(" ", "\n")

/**
 * The default ", " separator follows each appended space: values a and b give "a , b ".
 */
fun LoremIpsum.toPlainText(): String = values.joinToString { "$it " }

private fun String.removePunctuation() = replace(",", "").replace(".", "")
