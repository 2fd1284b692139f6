/*
 * Shows a caller-owned SnapshotStateList of strings as a wrapping row of chips, where clicking a
 * chip removes its own entry. When a placeholder is given, an inline text field follows the chips
 * and appends the typed text as a new chip on the keyboard's Done action. Both removal and
 * addition change the list directly, so the row recomposes and the caller sees the same changes.
 * Two previews feed a six-item list in light and dark mode.
 */
package chip

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lornelix.core.component_jetpack.chip.ChipType
import app.ui.theme.AppColor
import app.ui.theme.Size
import app.ui.theme.buildStyleSubtitle

/**
 * Vertical padding used only around the input box, not around the chips.
 */
private val spacing = 8.dp

/**
 * The caller owns chips and must keep it as snapshot state, or edits made here won't trigger
 * recomposition; type is passed unchanged to every chip.
 */
@Composable
fun ChipBox(
    modifier: Modifier = Modifier,
    chips: SnapshotStateList<String>,
    type: ChipType = ChipType.CLOSE_ICON,
    placeholder: String? = null
) {

    FlowRow(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(Size.S)
    ) {

        // The list is read during composition, so any add or remove reruns this loop; with
        // duplicates such as "a","a", remove drops the first equal entry, whichever chip was
        // clicked.
        chips.forEach {
            EenChip(
                label = it,
                chipType = type,
                onClick = { chips.remove(it) },
            )
        }

        // The input field exists only when placeholder is non-null, and the placeholder text
        // doubles as its hint.
        if (placeholder != null) {
            // rememberSaveable keeps half-typed text across configuration changes; the state lives
            // inside this branch, so it is dropped if placeholder later becomes null.
            var inputValue by rememberSaveable { mutableStateOf("") }
            Box(
                modifier = Modifier
                    .padding(vertical = spacing)
                    .defaultMinSize(minHeight = FilterChipDefaults.Height),
                contentAlignment = Alignment.CenterStart
            ) {
                BasicTextField(
                    value = inputValue,
                    textStyle = MaterialTheme.typography.buildStyleSubtitle().copy(
                        color = AppColor.PRIMARY,
                    ),
                    onValueChange = {
                        inputValue = it
                    },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            if (inputValue.isNotEmpty()) {
                                // The empty check blocks blank entries, but a value like " " or an
                                // existing label is still added; clearing afterwards stops a
                                // second Done from adding it again.
                                chips.add(inputValue)
                                inputValue = ""
                            }
                        }
                    ),
                    cursorBrush = SolidColor(AppColor.ACCENT),
                )
                // Drawn after the field in the same Box, so it overlays the field's start and
                // disappears once one character is typed.
                if (inputValue.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = AppColor.SECONDARY_MEDIUM,
                        style = MaterialTheme.typography.buildStyleSubtitle()
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ChipBoxPreview() {
    // Spreads "test 1" to "test 6" into a state list; remember keeps it across recompositions so
    // removals in interactive preview persist.
    val list = remember {
        mutableStateListOf(
            *(1..6).map { "test $it" }.toTypedArray(),
        )
    }
    Column(
        Modifier
            .background(
                AppColor.BACKGROUND,
            )
            .padding(10.dp)
            .verticalScroll(rememberScrollState())
    ) {

        ChipBox(
            Modifier.fillMaxWidth(),
            list,
            placeholder = "add tag"
        )
    }
}

/**
 * Same content as the light preview, rendered with the night UI mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ChipBoxPreviewDarkMode() {
    val list = remember {
        mutableStateListOf(
            *(1..6).map { "test $it" }.toTypedArray(),
        )
    }
    Column(
        Modifier
            .background(
                AppColor.BACKGROUND,
            )
            .padding(10.dp)
            .verticalScroll(rememberScrollState())
    ) {

        ChipBox(
            Modifier.fillMaxWidth(),
            list,
            placeholder = "add tag"
        )
    }
}
