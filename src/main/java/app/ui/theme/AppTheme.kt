/*
 * Wraps composable content in MaterialTheme with DEFAULT_TYPOGRAPHY, leaving colors and shapes
 * unchanged.
 */
package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        typography = DEFAULT_TYPOGRAPHY,
        content = content
    )
}
