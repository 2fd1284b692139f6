/*
 * Shows a drawable resource as a small circular clickable icon, with an optional tint applied
 * through a ColorFilter.
 */
package app.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.theme.Size
import com.lornelix.core.R

/**
 * A null tint leaves the drawable's own colors, and a non-null tint recolors the whole image.
 */
@Composable
fun EenImageButton(
    @DrawableRes iconRes: Int,
    tint: Color? = null,
    onClick: () -> Unit
) {
    val color: ColorFilter? = tint?.let { ColorFilter.tint(it) }
    // Clipping to CircleShape before clickable keeps the click indication inside the circle.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClick = { onClick() }),
        contentAlignment = Alignment.Center,
    ) {
        // The Image is fixed at 30.dp with Size.XS padding inside it, so the drawable appears
        // smaller than 30.dp, and the null contentDescription gives it no spoken label.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .padding(Size.XS),
            colorFilter = color,
        )
    }
}

/**
 * Uses no tint, so the icon shows its own drawable colors.
 */
@Preview(showBackground = true)
@Composable
private fun EenImageButtonPreview() {
    EenImageButton(
        iconRes = R.drawable.ic_add_shortcut,
        onClick = {}
    )
}
