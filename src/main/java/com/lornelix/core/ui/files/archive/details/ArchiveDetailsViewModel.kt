/*
 * Holds the editable name, notes and tags of one archived file and sends each edit to the server
 * through a matching use case. The state lives in a StateFlow. Each update method writes the new
 * value into it at once, then launches a coroutine that sends the edit using the file id read
 * before that write. A failed call emits a string resource id on messages and leaves the new value
 * in place. Edits made before setFileId stay local and are never sent.
 */
package com.lornelix.core.ui.files.archive.details

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.R
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.ui.history_browser.exports.video.use_case.DurationFormatter
import com.lornelix.core.use_case.api.files.UpdateFileNameUseCase
import com.lornelix.core.use_case.api.files.UpdateFileNotesUseCase
import com.lornelix.core.use_case.api.files.UpdateFileTagsUseCase
import com.lornelix.core.util.CallState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

class ArchiveDetailsViewModel(
    private val updateNameUseCase: UpdateFileNameUseCase = UpdateFileNameUseCase(),
    private val updateNotesUseCase: UpdateFileNotesUseCase = UpdateFileNotesUseCase(),
    private val updateTagsUseCase: UpdateFileTagsUseCase = UpdateFileTagsUseCase(),
    private val getDurationFormattedUseCase: DurationFormatter = DurationFormatter(),
    private val sessionManager: SessionManager =  SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ViewModel() {

    /**
     * Parcelable, so the whole state can be written to a Bundle; every field is null until a
     * setter fills it.
     */
    @Parcelize
    data class State(
        val fileId: String? = null,
        val name: String? = null,
        val notes: String? = null,
        val tags: List<String>? = null,
    ) : Parcelable

    private val mutableState = MutableStateFlow(State())
    val state = mutableState.asStateFlow()

    // String resource ids of messages to show when an update fails
    private val mutableMessages = MutableSharedFlow<Int>()
    /**
     * With no replay or buffer, an error emitted while nothing collects is dropped; while
     * collectors exist, emit suspends until each one has received it.
     */
    val messages = mutableMessages.asSharedFlow()

    /**
     * Blank notes read as null, so both "" and "  " give null, while "x" stays "x".
     */
    val notes get() = state.value.notes?.let { it.ifBlank { null }}

    /**
     * An empty tag list gives null; ["a", "b"] joins to "a, b" using the default separator.
     */
    val tagsText get() = state.value.tags?.let { it.ifEmpty { null}}?.joinToString()


    /**
     * Returns the Job so callers can wait for or cancel the server call.
     */
    fun updateTags(tags: List<String>) : Job {
        val previousState = mutableState.value
        setTags(tags)
        return viewModelScope.launch(dispatcher) {
            // Without a file id the tags stay only in local state and no request is made.
            val fileId = previousState.fileId ?: return@launch
             when(val resource = updateTagsUseCase(fileId, tags)){
                 is CallState.Failure<*> -> mutableMessages.emit(R.string.rest_error_message)
                 else -> {}
             }
        }
    }

    fun formatDuration(start: DateTime, end: DateTime) =
        getDurationFormattedUseCase.formatDuration(start, end)


    /**
     * False when there is no user, since null never equals 1.
     */
    fun canEditArchive() = sessionManager.user?.editArchive == 1

    fun hasFileId() = state.value.fileId != null

    fun setFileId(id: String) {
        mutableState.value = mutableState.value.copy(fileId = id)
    }

    fun setName(name: String) {
        mutableState.value = mutableState.value.copy(name = name)
    }

    fun setNotes(notes: String) {
        mutableState.value = mutableState.value.copy(notes = notes)
    }

    fun setTags(tags: List<String>) {
        mutableState.value = mutableState.value.copy(tags = tags)
    }

    /**
     * Same flow as updateTags: the name is set locally first, then sent in the background.
     */
    fun updateName(name: String) : Job {
        val previousState = mutableState.value
        setName(name)
        return viewModelScope.launch(dispatcher) {
            val fileId = previousState.fileId ?: return@launch
             when(val resource = updateNameUseCase(fileId, name)){
                 is CallState.Failure<*> -> mutableMessages.emit(R.string.rest_error_message)
                 else -> {}
             }
        }
    }

    fun updateNotes(notes: String) : Job {
        val previousState = mutableState.value
        setNotes(notes)
        return viewModelScope.launch(dispatcher) {
            val fileId = previousState.fileId ?: return@launch
             when(val resource = updateNotesUseCase(fileId, notes)){
                 is CallState.Failure<*> -> mutableMessages.emit(R.string.rest_error_message)
                 else -> {}
             }
        }
    }
}
