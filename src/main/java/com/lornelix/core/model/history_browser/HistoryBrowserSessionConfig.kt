/*
 * Parcelable session settings: string-keyed filter lists plus two string-keyed Boolean maps, each
 * empty by default.
 */
package com.lornelix.core.model.history_browser

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class HistoryBrowserSessionConfig(
    val eventFilters: HashMap<String, List<String>> = HashMap(),
    val eventMotionsBoxes: HashMap<String, Boolean> = HashMap(),
    val eventAnalyticsBoxes: HashMap<String, Boolean> = HashMap()
) : Parcelable
