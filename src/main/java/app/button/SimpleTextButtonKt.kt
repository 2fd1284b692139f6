/*
 * Draws a text label inside a TransparentCard; clickable wraps the Size.XS padding, so the touch
 * area includes that padding. Colour and style fall back to Color.Unspecified and the current
 * LocalTextStyle.
 */
package app.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.theme.Size
import com.lornelix.core.component_jetpack.util.TransparentCard

@Composable
public fun SimpleTextButton(
  text: String,
  color: Color = Color.Unspecified,
  textStyle: TextStyle = LocalTextStyle.current,
  onClick: () -> Unit,
) {
  TransparentCard {
    Text(
      text,
      Modifier.clickable(onClick = onClick).padding(Size.XS),
      color = color,
      style = textStyle,
    )
  }
}
