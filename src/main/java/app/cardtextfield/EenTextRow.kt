package app.cardtextfield

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A label over its value; no value row when [value] is null. */
@Composable
fun EenTextRow(label: String, value: String?, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(label, style = MaterialTheme.typography.labelMedium)
        value?.let { Text(it, style = MaterialTheme.typography.bodyLarge) }
    }
}
