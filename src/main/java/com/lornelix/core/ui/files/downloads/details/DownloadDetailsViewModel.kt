/*
 * Holds one download's id, notes and tags in a StateFlow that the screen observes, and sends note
 * and tag edits to the update use cases. setDownloadId must be called before an update, because an
 * update made with no id changes only local state. A failed update emits a string resource id on
 * messages.
 */
package com.lornelix.core.ui.files.downloads.details

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.R
import com.lornelix.core.ui.history_browser.exports.video.use_case.DurationFormatter
import com.lornelix.core.use_case.api.files.UpdateDownloadNotesUseCase
import com.lornelix.core.use_case.api.files.UpdateDownloadTagsUseCase
import com.lornelix.core.util.CallState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

class DownloadDetailsViewModel(
    private val updateNotesUseCase: UpdateDownloadNotesUseCase = UpdateDownloadNotesUseCase(),
    private val updateTagsUseCase: UpdateDownloadTagsUseCase = UpdateDownloadTagsUseCase(),
    private val getDurationFormattedUseCase: DurationFormatter = DurationFormatter(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Every field starts as null. The setters replace the whole value with a copy, so collectors
     * see each change as a new State.
     */
    private val mutableState = MutableStateFlow(State())
    val state = mutableState.asStateFlow()

    /**
     * There is no replay and no buffer, so a message emitted while nothing is collecting is
     * dropped.
     */
    private val mutableMessages = MutableSharedFlow<Int>()
    val messages = mutableMessages.asSharedFlow()

    fun setDownloadId(downloadId: String) {
        mutableState.value = mutableState.value.copy(downloadId = downloadId)
    }

    fun hasDownloadId(): Boolean = state.value.downloadId != null

    fun setNotes(notes: String) {
        mutableState.value = mutableState.value.copy(notes = notes)
    }

    /**
     * Blank notes such as "  " come back as null, so callers can treat them the same as no notes.
     */
    fun getNotes(): String? = state.value.notes?.takeIf { it.isNotBlank() }

    fun setTags(tags: List<String>) {
        mutableState.value = mutableState.value.copy(tags = tags)
    }

    /**
     * joinToString uses its default ", " separator, so ["a", "b"] becomes "a, b", and an empty
     * list gives null rather than an empty string.
     */
    fun getTagsText(): String? =
        state.value.tags?.takeIf { it.isNotEmpty() }?.joinToString()

    // Applies the notes locally at once, then sends them for the download id held before the change.
    fun updateNotes(notes: String) = mutableState.value.let { oldState ->
        setNotes(notes)
        // The coroutine runs on the injected dispatcher, IO by default, and is cancelled when
        // viewModelScope is cleared, so a pending update can be abandoned.
        viewModelScope.launch(dispatcher) {
            // With no id set, the update is skipped without any message, and only the local change
            // remains.
            oldState.downloadId?.let { downloadId ->
                val result = updateNotesUseCase(
                    downloadId,
                    notes
                )
                // Only a Failure is reported, and the notes already applied locally are not rolled
                // back.
                if (result is CallState.Failure<*>) {
                    mutableMessages.emit(R.string.tryagainlater)
                }
            }
        }
    }

    // Applies the tags locally at once, then sends them for the download id held before the change.
    fun updateTags(tags: List<String>) = mutableState.value.let { oldState ->
        setTags(tags)
        viewModelScope.launch(dispatcher) {
            oldState.downloadId?.let { downloadId ->
                val result = updateTagsUseCase(
                    downloadId,
                    tags
                )
                // As with notes, a failed tag update keeps the new tags locally and only emits the
                // retry message.
                if (result is CallState.Failure<*>) {
                    mutableMessages.emit(R.string.tryagainlater)
                }
            }
        }
    }

    /**
     * State is Parcelable, so the whole value can be written into a Bundle or a SavedStateHandle.
     */
    @Parcelize
    data class State(
        val downloadId: String? = null,
        val notes: String? = null,
        val tags: List<String>? = null,
    ) : Parcelable

    /**
     * Both timestamps are passed to DurationFormatter unchanged, and any null result comes from
     * it.
     */
    fun formatDuration(startTimestamp: DateTime, endTimestamp: DateTime): String? {
        return getDurationFormattedUseCase.formatDuration(startTimestamp, endTimestamp)
    }

}
