/*
 * Bundles a checkbox's toggle state with enabled and visible flags, and exposes the flags through
 * the CheckBoxState interface.
 */
package components

import androidx.compose.ui.state.ToggleableState

data class CheckBoxConfig(
    override val state: ToggleableState = ToggleableState.Off,
    val enabled: Boolean = true,
    val visible: Boolean = true,
) : CheckBoxState {
    override val isVisible: Boolean
        get() = visible

    override val isEnabled: Boolean
        get() = enabled
}
