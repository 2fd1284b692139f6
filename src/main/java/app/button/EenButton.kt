/*
 * Wraps a Material3 Button in a themed button whose enabled colors come from a ButtonType and
 * whose label font size comes from a ButtonSize, with two previews showing the enabled and
 * disabled states side by side.
 */
package app.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.ComponentsPadding
import app.ui.theme.EenColor
import app.ui.theme.Size
import app.ui.theme.buildStyleLabel
import com.lornelix.core.component_jetpack.button.ButtonSize
import com.lornelix.core.component_jetpack.button.ButtonType
import preview.EenPreviewText

/**
 * Renders header as the label, and modifier goes straight to the Button, so callers set width and
 * spacing, as the previews do with fillMaxWidth and horizontal row padding.
 */
@Composable
fun EenButton(
    header: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    type: ButtonType = ButtonType.LIGHT,
    size: ButtonSize = ButtonSize.NORMAL,
    onClick: () -> Unit
) {
    // When enabled is false the Button ignores clicks and uses the fixed disabled colors below
    // whatever the type, so type only changes the enabled look.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier,
        shape = RoundedCornerShape(Size.XS),
        colors = ButtonDefaults.buttonColors(
            contentColor = type.contentColor(),
            containerColor = type.containerColor(),
            disabledContentColor = EenColor.SECONDARY_MEDIUM,
            disabledContainerColor = EenColor.ELEMENTS,
        )
    ) {
        // Starts from the theme label style via buildStyleLabel and replaces only the font size,
        // so every other label attribute still comes from the theme.
        Text(
            header,
            style = MaterialTheme.typography.buildStyleLabel().copy(
                fontSize = size.fontSize
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun EenButtonPreview() {
    EenButton(
        header = EenPreviewText.text(1),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ComponentsPadding.ROW),
        onClick = {}
    )
}

/**
 * Same setup as the first preview but with enabled false, to show the disabled colors.
 */
@Preview(showBackground = true)
@Composable
fun EenButtonDisablePreview() {
    EenButton(
        header = EenPreviewText.text(1),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ComponentsPadding.ROW),
        onClick = {},
        enabled = false
    )
}
