package com.lornelix.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lornelix.core.repository.ReleaseNote

/** Holds the release note ReleaseNotesActivity shows; the activity posts it when loaded. */
class ReleaseNotesViewModel : ViewModel() {
    val notes: LiveData<ReleaseNote> = MutableLiveData()
}
