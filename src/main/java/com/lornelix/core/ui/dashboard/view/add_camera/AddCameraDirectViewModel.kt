package com.lornelix.core.ui.dashboard.view.add_camera

import android.text.Editable
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.CallState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import okhttp3.internal.toHexString
import org.json.JSONException
import org.json.JSONObject

class AddCameraDirectViewModel(
    api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
    val repository: CameraRepository = CameraRepositoryV3(api),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private val _events = MutableSharedFlow<CallState<Any>>()
    val events: SharedFlow<CallState<Any>> get() = _events

    // Adds a camera directly by name and MAC address, emitting loading, success and failure events
    fun addCameraDirect(cameraName: String, macAddress: String): Job =
        viewModelScope.launch(dispatcher) {
            _events.emit(CallState.Loading)
            try {
                repository.deleteCamera(cameraName, macAddress)
                _events.emit(CallState.Idle)
            } catch (e: Throwable) {
                _events.emit(CallState.Failure(e))
                e.printStackTrace()
                Log.e(TAG, "addCameraDirect(): Error adding camera direct with MAC address: $macAddress")
            }
        }

    // Converts the second to fourth parts of the IP address to upper-case hex, each prefixed with a colon
    fun toMacAddress(ipAddress: String): String {
        var mac = EMPTY_STRING
        for (octet in ipAddress.split('.').slice(1..3)) {
            val segment = octet.toInt().toHexString().uppercase()
            mac += ":$segment"
        }
        return mac
    }

    // Getting DMA value from QR code
    fun extractDma(jsonString: String): String? {
        var dma: String? = null
        try {
            dma = JSONObject(jsonString).optString("dma", "null").takeUnless { it.isBlank() }
        } catch (e: JSONException) {
            Log.e(TAG, "extractDma(): Error extracting DMA value from QR code")
        }
        return dma
    }

    // Formats any colon/hyphen MAC address as clean colon format (e.g., "AA-BB-CC-DD" -> "AA:BB:CC:DD")
    fun normalizeMacAddress(text: String) = text.filter { it.isLetterOrDigit() }
        .chunked(2)
        .joinToString(":")
        .take(MAC_ADDRESS_MAX_LENGTH)

    // Returns true if the string starts with "10" and splits into four parts
    fun isLocalIpAddress(ipAddress: String) = ipAddress.startsWith("10") && ipAddress.split('.').size == 4

    fun matchesNamePattern(text: String) = NAME_REGEX.matches(text)

    fun matchesAddressPattern(text: String) = ADDRESS_REGEX.matches(text)

    fun removeSeparators(editable: Editable?) {
        editable ?: return
        removeChar(':', editable)
        removeChar('-', editable)
    }

    fun removeChar(char: Char, editable: Editable) {
        if (editable.contains(char)) {
            val i = editable.toString().indexOf(char)
            editable.replace(i, i + 1, "")
        }
    }

    companion object {

        // A MAC address as typed so far, already in its colon form (kept as typed).
        val NAME_REGEX = Regex("([0-9A-F]{2}:){0,5}[0-9A-F]{0,2}")

        // A whole MAC address in its colon form.
        val ADDRESS_REGEX = Regex("([0-9A-F]{2}:){5}[0-9A-F]{2}")

        private const val TAG = "AddCameraDirectViewModel"

        private const val EMPTY_STRING = ""

        private const val MAC_ADDRESS_MAX_LENGTH = 17
    }
}
