/*
 * Maps a raw numeric camera status to a recording state by bit masks, keeping the previous state
 * when neither rule applies.
 */
package com.lornelix.core.model.device

enum class CameraRecordingStatus {
    RECORDING,
    UNKNOWN;

    companion object {
        private const val RECORDING_STATE = 0x80000L   //Bit 19 set == 524288
        private const val INVALID_STATE   = 0x10000L   //Bit 16 set == 65536

        fun convertRawStatus(
            status: Long,
            currentStatus: CameraRecordingStatus
        ): CameraRecordingStatus {
            var newStatus = currentStatus
            // The recording bit is checked first, so 0x90000 gives RECORDING. Otherwise a clear
            // bit 16 gives UNKNOWN, as 0 does, while 0x10000 alone keeps currentStatus.
            when {
                (status and RECORDING_STATE) == RECORDING_STATE -> {
                    newStatus = RECORDING
                }
                (status and INVALID_STATE) != INVALID_STATE -> {
                    newStatus = UNKNOWN
                }
            }
            return newStatus
        }
    }
}
