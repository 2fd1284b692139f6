package app.cardtextfield

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import app.preview.previewPlaceholder
import app.ui.theme.ComponentsPadding
import app.ui.theme.DefaultColorGroup
import app.ui.theme.EenColor
import app.ui.theme.Size
import app.ui.theme.buildStyleHeading
import com.lornelix.core.R
import com.lornelix.core.util.toPlainText

/**
 * A composable that displays a text field row with a header.
 *
 * @param header The text to place beside the text field.
 * @param value The current value to represent in the text field. A null value represents an empty string.
 * @param placeholder The placeholder text that is displayed when the text field is empty.
 * @param enabled Whether the field should be editable.
 * @param keyboardType The keyboardType passed to the text field.
 * @param containerColor The background color of the component.
 * @param onValueChange The callback that is triggered when the input service updates values in the TextField.
 */
@Composable
fun EenTextFieldRow(
  header: String,
  value: String? = "",
  placeholder: String? = "",
  enabled: Boolean = false,
  keyboardType: KeyboardType = KeyboardType.Text,
  containerColor: Color = EenColor.BACKGROUND_ITEM,
  onValueChange: (String) -> Unit
) {
  // Read here rather than inside onDone, because composition locals are only available during
  // composition.
  val focusManager = LocalFocusManager.current
  Row(
    modifier = Modifier
      .background(color = containerColor)
      .fillMaxWidth()
      .padding(horizontal = ComponentsPadding.ROW, vertical = Size.M),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The header keeps its natural width and the field takes the rest of the row, so a long header
    // narrows the field.
    Text(
      text = header,
      color = EenColor.PRIMARY,
      style = MaterialTheme.typography.buildStyleHeading()
    )
    // The field holds no text of its own: it shows value and reports edits through onValueChange,
    // so unless the caller writes the new text back into value, typing has no visible effect.
    // Because enabled maps to readOnly, a disabled field still takes focus and shows its text;
    // only editing is blocked.
    TextField(
      value = value.orEmpty(),
      onValueChange = onValueChange,
      modifier = Modifier.padding(start = Size.M),
      readOnly = enabled.not(),
      textStyle = MaterialTheme.typography.buildStyleHeading().copy(textAlign = TextAlign.End),
      placeholder = {
        Text(
          text = placeholder.orEmpty(),
          color = EenColor.SECONDARY_MEDIUM,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = MaterialTheme.typography.buildStyleHeading()
        )
      },
      keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
      keyboardActions = KeyboardActions(
        onDone = { focusManager.clearFocus() }
      ),
      singleLine = true,
      colors = DefaultColorGroup.TEXT_FIELD_COLORS
    )
  }
}

@Preview
@Composable
fun EenTextFieldRowEnablePreview() {
  // The preview keeps the text in remembered state and writes each edit back, which is what makes
  // typing show up in the interactive preview.
  val text = remember { mutableStateOf("") }
  EenTextFieldRow(
    header = stringResource(R.string.preview_header),
    value = text.value,
    placeholder = previewPlaceholder(4),
    enabled = true,
    keyboardType = KeyboardType.Password
  ) {
    text.value = it
  }
}

@Preview
@Composable
fun EenTextFieldRowEnableEmptyPreview() {
  // No placeholder is passed, so the default empty string is used and the empty field shows
  // nothing beside the header.
  val text = remember { mutableStateOf("") }
  EenTextFieldRow(
    header = stringResource(R.string.preview_header),
    value = text.value,
    enabled = true,
    keyboardType = KeyboardType.Password
  ) {
    text.value = it
  }
}

@Preview
@Composable
fun EenTextFieldRowEnableLongTextPreview() {
  // Starts with four words of filler text to show how a single-line field handles text wider than
  // its space.
  val text = remember { mutableStateOf(LoremIpsum(4).toPlainText()) }
  EenTextFieldRow(
    header = stringResource(R.string.preview_header),
    value = text.value,
    enabled = true,
    keyboardType = KeyboardType.Password
  ) {
    text.value = it
  }
}

@Preview(name = "Dark theme", uiMode = UI_MODE_NIGHT_YES)
@Composable
fun EenTextFieldRowDarkModePreview() {
  // Left at the default enabled = false, so the field is read-only and the callback never needs to
  // keep state.
  EenTextFieldRow(
    header = stringResource(R.string.preview_header),
    placeholder = previewPlaceholder(4)
  ) {
    // ignore text change
  }
}

@Preview
@Composable
fun EenTextFieldRowPreview() {
  EenTextFieldRow(
    header = stringResource(R.string.preview_header),
    placeholder = previewPlaceholder(4)
  ) {
    // ignore text change
  }
}
