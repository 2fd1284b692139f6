/*
 * Keeps the selected tab ordinal in the SavedStateHandle so it outlives recreation, and exposes it
 * as a StateFlow that stays null until a tab is set.
 */
package com.lornelix.core.ui.files.archive

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ArchiveHomeViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val TAB_ORDINAL_KEY = "tab_ordinal"
    }

    val tabOrdinal = savedStateHandle.getStateFlow<Int?>(TAB_ORDINAL_KEY, null)

    /**
     * The write runs in a coroutine, and the returned Job lets callers wait on it or cancel it.
     */
    fun setCurrentTabOrdinal(tabOrdinal: Int): Job = viewModelScope.launch {
        savedStateHandle[TAB_ORDINAL_KEY] = tabOrdinal
    }
}
