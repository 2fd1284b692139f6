/*
 * Holds the signed-in user's profile for a details screen. It loads the user through the get use
 * case and saves first name, last name or alternate email edits through the update use case. Each
 * save checks its input, writes the change into the local user at once, then sends it. A failed
 * save reloads the user. The screen gets a count of pending requests and a stream of one-shot
 * result events.
 */
package com.lornelix.core.ui.profile.view.details

import androidx.annotation.StringRes
import androidx.core.util.PatternsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.R
import com.lornelix.core.model.users.ContactDetails
import com.lornelix.core.model.users.User
import com.lornelix.core.use_case.api.users.GetSessionUserUseCase
import com.lornelix.core.use_case.api.users.UpdateSessionUserUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileDetailsViewModel(
    private val updateSessionUserUseCase: UpdateSessionUserUseCase = UpdateSessionUserUseCase(),
    private val getSessionUserUseCase: GetSessionUserUseCase = GetSessionUserUseCase(),
) : ViewModel() {

    private val _user: MutableStateFlow<User?> = MutableStateFlow(null)
    val user: StateFlow<User?> = _user.asStateFlow()

    /**
     * Counts requests in flight, so overlapping loads and saves each add and remove one; zero
     * means idle.
     */
    private val _loadingCount = MutableStateFlow(0)
    val loadingCount: StateFlow<Int> = _loadingCount.asStateFlow()

    /**
     * With no replay or buffer, events emitted while nothing collects are lost.
     */
    private val _events = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent> = _events.asSharedFlow()

    fun fetchUser() = viewModelScope.launch {
        _loadingCount.update { it + 1 }

        // On error the current user is left unchanged.
        when(val result = getSessionUserUseCase.getSessionUser(includes)) {
            is Result2.Success -> _user.value = result.data
            is Result2.Error -> _events.emit(UiEvent.Error(result.error))
        }

        _loadingCount.update { it - 1 }
    }

    fun initUser(user: User?) {
        // Only the first non-null seed is kept, so a loaded or edited user is not replaced.
        if (_user.value != null) return
        _user.value = user
    }

    fun updateFirstName(firstName: String) = viewModelScope.launch {
        if (firstName.isBlank()) {
            _events.emit(UiEvent.Fail(R.string.errorNameRequired))
        } else {
            // The decrement happens at the end of updateDetails, so the two must stay paired.
            _loadingCount.update { it + 1 }
            // If no user is loaded this stays null, but the request is still sent.
            _user.update { it?.copy(firstName = firstName) }
            updateDetails(firstName = firstName)
        }
    }

    fun updateLastName(lastName: String) = viewModelScope.launch {
        if (lastName.isBlank()) {
            _events.emit(UiEvent.Fail(R.string.errorNameRequired))
        } else {
            _loadingCount.update { it + 1 }
            _user.update {
                it?.copy(lastName = lastName)
            }
            updateDetails(lastName = lastName)
        }
    }

    fun updateAlternateEmail(alternateEmail: String) = viewModelScope.launch {
        // A blank value is accepted and clears the alternate email
        val isInvalidEmail = !PatternsCompat.EMAIL_ADDRESS.matcher(alternateEmail)
            .matches() && !alternateEmail.isBlank()
        // For example, "abc" is not blank and fails the pattern, so it is rejected.
        if (isInvalidEmail) {
            _events.emit(UiEvent.Fail(R.string.errorInvalidEmail))
        } else {
            _loadingCount.update { it + 1 }
            _user.update {
                // A user without contact details keeps none locally, though the email is still
                // sent.
                it?.copy(contactDetails = it.contactDetails?.copy(alternateEmail = alternateEmail))
            }
            updateDetails(alternateEmail = alternateEmail)
        }
    }

    private suspend fun updateDetails(
        firstName: String? = null,
        lastName: String? = null,
        alternateEmail: String? = null,
    ) {
        // Contact details are built only when an alternate email is given, holding that field
        // alone.
        val newContactDetails = alternateEmail?.let { ContactDetails(alternateEmail = it) }
        when(val result = updateSessionUserUseCase.updateSessionUser(firstName, lastName, contactDetails = newContactDetails)) {
            is Result3.Success -> _events.emit(UiEvent.Success())
            is Result3.Failure -> {
                _events.emit(UiEvent.Fail())
                // Reloading replaces the optimistic local change; it runs in its own coroutine
                // with its own count.
                fetchUser()
            }
        }

        _loadingCount.update { it - 1 }
    }

    sealed interface UiEvent {
        data class Success(@StringRes val id: Int = R.string.saveSuccess) : UiEvent

        data class Fail(@StringRes val id: Int = R.string.defaultError) : UiEvent

        data class Error(val error: Throwable) : UiEvent
    }

    companion object {
        /**
         * Contact details are requested because the alternate email edit copies them.
         */
        private val includes = listOf(User.Include.CONTACT_DETAILS)
    }
}
