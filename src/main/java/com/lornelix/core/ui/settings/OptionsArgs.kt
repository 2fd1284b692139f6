/*
 * Serializable options-screen input: request key, name, optional selected entry, available
 * entries.
 */
package com.lornelix.core.ui.settings

import java.io.Serializable

data class OptionsArgs(
    val requestKey: String,
    val name: String,
    val selected: OptionsFragment.Entry?,
    val options: List<OptionsFragment.Entry>,
) : Serializable
