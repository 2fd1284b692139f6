/*
 * Builds a list of country labels with calling codes from a fixed table, and picks a starting code
 * from the device region. The chosen code is kept privately, with its label in the state. submit
 * only recomputes whether the inputs allow sending. verify sends the change, then waits for a
 * collector before emitting the outcome as a one-off event and clearing loading.
 */
package com.lornelix.core.ui.profile.view.security.two_factor_auth.password_verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.component.select.EenSingleSelectionRecyclerView
import com.lornelix.core.component.select.SingleSelectionBottomSheetNavArgs
import com.lornelix.core.ui.profile.view.security.two_factor_auth.VerificationMethod
import com.lornelix.core.use_case.api.users.auth.PatchUserAuthSettingsUseCase
import com.lornelix.core.util.Result3
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The password step of turning a two-factor method on or off: the change is sent with the password (and for
 * SMS the phone number); the server then sends the code that the code screen confirms.
 */
class TwoFactorAuthVerificationViewModel(
    private val patchAuthSettings: PatchUserAuthSettingsUseCase = PatchUserAuthSettingsUseCase(),
) : ViewModel() {

    data class State(val loading: Boolean = false, val enabled: Boolean = false, val country: String = "")

    sealed class Event {
        data object Success : Event()
        data class Error(val error: Throwable) : Event()
    }

    /**
     * Each pair is a label in the device language, such as "Germany (+49)" for an English locale,
     * and its calling code, in table order.
     */
    private val countries = CALLING_CODES.map { (iso, code) -> "${Locale("", iso).displayCountry} ($code)" to code }
    /**
     * A region missing from the table falls back to "+1".
     */
    private var countryCode = CALLING_CODES[Locale.getDefault().country] ?: "+1"

    /**
     * Matching is by code, so the first entry with that code wins: on a device in CA the code is
     * "+1" and the label is the US entry. first cannot fail, because countryCode always comes from
     * the table.
     */
    private val mutableState = MutableStateFlow(State(country = countries.first { it.second == countryCode }.first))
    val state = mutableState.asStateFlow()
    /**
     * No buffer or replay: emitted events go only to current collectors.
     */
    private val mutableEvents = MutableSharedFlow<Event>()
    val events = mutableEvents.asSharedFlow()

    private fun needsPhone(method: VerificationMethod, turnOn: Boolean) = method == VerificationMethod.SMS && turnOn

    /**
     * For example, when SMS is being turned on with a password but a blank phone, the button stays
     * disabled.
     */
    fun submit(method: VerificationMethod, useVerificationMethod: Boolean, password: String, phoneNumber: String) {
        mutableState.update {
            it.copy(enabled = password.isNotBlank() && (!needsPhone(method, useVerificationMethod) || phoneNumber.isNotBlank()))
        }
    }

    fun verify(method: VerificationMethod, useVerificationMethod: Boolean, password: String, phoneNumber: String?) =
        viewModelScope.launch {
            mutableState.update { it.copy(loading = true) }
            val phone = needsPhone(method, useVerificationMethod)
            val result = patchAuthSettings.executeByMethod(method, useVerificationMethod, password,
                countryCode.takeIf { phone }, phoneNumber.takeIf { phone })
            // Suspends until the screen collects, since an event emitted with no subscriber would
            // be lost.
            mutableEvents.subscriptionCount.first { it > 0 }
            mutableEvents.emit(if (result is Result3.Failure) Event.Error(result.throwable) else Event.Success)
            mutableState.update { it.copy(loading = false) }
        }

    /** The label chosen in the country sheet; its calling code goes with the phone number. */
    fun setCountry(label: String) {
        countries.firstOrNull { it.first == label }?.let { (name, code) ->
            countryCode = code
            mutableState.update { it.copy(country = name) }
        }
    }

    fun createCountrySelectionArgs(resultKey: String, headerText: String): SingleSelectionBottomSheetNavArgs {
        val items = countries.map { EenSingleSelectionRecyclerView.Entry(it.first, it.second) }
        return SingleSelectionBottomSheetNavArgs(resultKey, headerText, items.firstOrNull { it.value == state.value.country }, items)
    }

    private companion object {
        /**
         * linkedMapOf keeps insertion order, which sets the order of the country sheet.
         */
        val CALLING_CODES = linkedMapOf("US" to "+1", "CA" to "+1", "GB" to "+44", "IE" to "+353", "NL" to "+31",
            "DE" to "+49", "FR" to "+33", "ES" to "+34", "IT" to "+39", "SE" to "+46", "PL" to "+48", "IN" to "+91",
            "JP" to "+81", "AU" to "+61", "BR" to "+55", "MX" to "+52")
    }
}
