/*
 * Shows an optional image inside a rounded card, or nothing when no image source is given. The
 * card's size comes from CustomSize's modifier, its corners are rounded at Size.XS, and it uses
 * the item background colour. The image is centred in a box that fills the card. A preview renders
 * a tinted drawable.
 */
package app.cardtextfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.tooling.preview.Preview
import app.shape.AppShape
import app.ui.theme.AppColor
import app.ui.theme.CustomSize
import app.ui.theme.Size
import components.ImageSource

@Composable
fun RowCardPreviewImage(imageSource: ImageSource?): Unit? {
    // Returns null without drawing anything when imageSource is null; otherwise returns Unit after
    // drawing the card.
    return imageSource?.let {
        Card(
            modifier = with(CustomSize) { Modifier.sizeModifier() },
            shape = AppShape.CardCornersRoundShape(Size.XS),
            colors = CardDefaults.cardColors().copy(
                containerColor = AppColor.DEVICE_ITEM_BACKGROUND
            )
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                it.Content(Modifier, null)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun RowCardPreviewImagePreview() {
    RowCardPreviewImage(
        imageSource = ImageSource.Drawable(
            resId = R.drawable.empty_state_image,
            colorFilter = ColorFilter.tint(color = AppColor.ICON_TINT)
        )
    )
}
