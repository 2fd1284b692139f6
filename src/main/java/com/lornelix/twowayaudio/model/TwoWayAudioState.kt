package com.lornelix.twowayaudio.model

/** The state of a two-way audio session as the talkdown button shows it. */
sealed class TwoWayAudioState {
    data object Idle : TwoWayAudioState()
    data object Loading : TwoWayAudioState()
    data object Connected : TwoWayAudioState()
    data class Status(val detail: StatusDetail) : TwoWayAudioState()
}

sealed class StatusDetail {
    data object Starting : StatusDetail()
    data object Stopped : StatusDetail()
    data class Error(val reason: ErrorReason) : StatusDetail()
}

enum class ErrorReason { DeviceBusy, Network, Timeout, PermissionDenied }
