/*
 * Wraps Material 3's TextButton around a single Text label. The modifier goes to the button, and
 * each click calls onClick.
 */
package button

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A borderless text button of the app. */
@Composable
fun EenTextButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) { Text(text) }
}
