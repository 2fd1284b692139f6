/*
 * Stores the selected tab ordinal in SavedStateHandle, so it survives recreation, and exposes it
 * as a StateFlow that stays null until the fragment first saves a tab.
 */
package com.lornelix.core.ui.files.downloads

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DownloadsHomeViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        @Deprecated("")
        private const val TAB_ORDINAL_KEY = "tab_ordinal"
    }

    val tabOrdinal = savedStateHandle.getStateFlow<Int?>(TAB_ORDINAL_KEY, null)

    fun setCurrentTabOrdinal(ordinal: Int) = viewModelScope.launch {
        savedStateHandle[TAB_ORDINAL_KEY] = ordinal
    }
}
