package com.lornelix.core.ui.search_dynamic

import androidx.lifecycle.ViewModel

/** The text typed into the dynamic search's toolbar, kept across the tabs and configuration changes. */
class SearchTextViewModel : ViewModel() {
    var searchText: String = ""
}
