package com.lornelix.camera_settings.view.alerts

/** The alert users ("Who") or modes ("Mode") picked for the I/O key keyName of the row at position. */
data class AlertEvent(val position: Int, val dataName: String, val keyName: String, val values: List<String>)
