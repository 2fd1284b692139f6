/*
 * Immutable debugger status entry: title, status type, two optional text lines, a refresh-icon
 * flag and an optional tap action.
 */
package app.debugger.status

import com.seldevel.debugger.model.StatusType
import com.seldevel.debugger.model.TapActionType

data class DebuggerStatusItem(
    val title: String,
    val statusType: StatusType,
    val line1: String? = null,
    val line2: String? = null,
    val showRefreshIcon: Boolean = false,
    val tapActionType: TapActionType? = null,
)
