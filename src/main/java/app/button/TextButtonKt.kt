/*
 * Renders a centred text button from a string resource, whose colour and click handling depend on
 * an enabled flag, with previews of both states. The label style comes from the theme's
 * buildStyleLabel, with only the font size replaced.
 */
package app.button

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.AppColor
import app.ui.theme.ButtonFontSizes
import app.ui.theme.Size
import app.ui.theme.buildStyleLabel

@Preview
@Composable
public fun TextButtonDisablePreview() {
  TextButton(R.string.enabled, false, onClick = {})
}

@Preview
@Composable
public fun TextButtonEnabledPreview() {
  TextButton(R.string.enabled, true, onClick = {})
}

@Composable
public fun TextButton(
  @StringRes text: Int,
  enabled: Boolean,
  onClick: () -> Unit,
) {
  // Clicks are ignored while the button is disabled
  val modifier = Modifier
    .padding(horizontal = Size.XS)
    .clickable(onClick = {
      if (enabled) {
        onClick()
      }
    })
  val textComposable = stringResource(text)
  // copy keeps every other attribute of the label style and overrides just the font size with
  // ButtonFontSizes.BUTTON.
  val style = MaterialTheme.typography.buildStyleLabel().copy(
    fontSize = ButtonFontSizes.BUTTON,
  )
  // Colour is the only visual sign of the state: ACCENT when enabled, PRIMARY_LIGHT when not.
  val color = if (enabled) {
    AppColor.ACCENT
  } else {
    AppColor.PRIMARY_LIGHT
  }
  // Padding comes before clickable in the chain, so the horizontal Size.XS margins lie outside the
  // click area.
  Text(
    text = textComposable,
    modifier = modifier,
    color = color,
    textAlign = TextAlign.Center,
    style = style,
  )
}
