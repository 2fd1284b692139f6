/*
 * Draws a rounded, single-line text button whose label and icon colors come from a ButtonType,
 * with an optional tinted icon placed after the label, plus preview variants. The typeColored flag
 * both enables clicks and selects the type colors. When it is false, the button is disabled and
 * the label and icon fall back to AppColor.SECONDARY_MEDIUM.
 */
package app.button

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.preview.PreviewText
import app.tooling.Preview2
import app.ui.theme.AppColor
import app.ui.theme.FontSize
import app.ui.theme.Size
import app.ui.theme.buildStyleLabel
import com.lornelix.core.R
import com.lornelix.core.component_jetpack.button.ButtonType


@Composable
fun plainButton(header: String, modifier: Modifier = Modifier, @DrawableRes icon: Int? = null, typeColored : Boolean = true, color: Color = AppColor.getDefaultColor(), type : ButtonType? = ButtonType.LIGHT,onClick: () -> Unit) {
    // The disabled container color equals the enabled one, so turning typeColored off changes only
    // the content colors and blocks clicks; the background stays the same.
    TextButton(
        onClick = {
                  onClick()
        },
        modifier = modifier,
        enabled = typeColored,
        shape = RoundedCornerShape(Size.defaultDp),
        colors = ButtonDefaults.buttonColors(
            containerColor = color,
            disabledContainerColor = color,
        )
    ) {


        // With an icon, the label gets Size.m start padding instead of Size.defaultDp, while the
        // end padding stays Size.s either way.
        val leftPadding = if(icon != null) Size.m else Size.defaultDp
        // type is dereferenced only when typeColored is true, so callers must pass a non-null type
        // whenever typeColored is true.
        val textColor = if(typeColored) type!!.textColor() else AppColor.SECONDARY_MEDIUM
        val iconColor = if(typeColored) type!!.iconColor() else AppColor.SECONDARY_MEDIUM

        // A single line with ellipsis keeps a long header from growing the button's height.
        Text(
            text = header,
            modifier = Modifier.padding(start = leftPadding, top = 0.dp, end = Size.s, bottom = 0.dp),
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = buildStyleLabel(MaterialTheme.typography).copy(fontSize = FontSize.button)
        )
        // The icon follows the label and has no content description, so accessibility services
        // read only the header.
        if(icon != null) Image(painter = painterResource(id = icon), contentDescription = null, colorFilter = ColorFilter.tint(iconColor))

    }
}




// ********************************
// PREVIEWS

@Preview2(showBackground = true)
@Composable
fun preview() {

    plainButton(
        PreviewText.generate(1),
    onClick = {  },
    )

}

@Preview2(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun darkModePreview() {
    // Renders the same default button with night mode enabled.
    plainButton(
        PreviewText.generate(1),
    onClick = {  },
    )
}

@Preview2(showBackground = true)
@Composable
fun successImagePreview() {
    // Covers the icon path: SUCCESS colors on the background container, with the label shifted to
    // Size.m start padding.
    plainButton(
        PreviewText.generate(1),
        type = ButtonType.SUCCESS,
        icon = R.drawable.download_to_folder,
        color = AppColor.getBACKGROUND(),
        onClick = {  },


    )
    }

    @Preview2(showBackground = true)
@Composable
fun dangerDisabledPreview() {
    // With typeColored false, DANGER's colors are never read, so the label renders disabled in
    // SECONDARY_MEDIUM.
    plainButton(
        PreviewText.generate(1),
        type = ButtonType.DANGER,
        typeColored = false,
        onClick = {  },

    )

}

@Preview2(showBackground = true)
@Composable
fun dangerPreview() {
    plainButton(
        PreviewText.generate(1),
        type = ButtonType.DANGER,
        onClick = {  },

    )
}
