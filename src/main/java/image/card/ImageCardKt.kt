/*
 * Shows an image source centred inside a rounded card that keeps a fixed aspect ratio, over a
 * chosen background colour; the preview renders it with a tinted drawable.
 */
package image.card

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.AppColor
import app.ui.theme.Size
import com.lornelix.core.R
import com.lornelix.core.model.camera.AspectRatio
import components.ImageSource

@Preview(showBackground = true)
@Composable
fun ImageCardPreview() {
    // The preview uses the defaults, so it shows a 16:9 card on the medium primary colour.
    ImageCard(
        previewSource = ImageSource.Drawable(
            resId = R.drawable.een_event_lpr,
            colorFilter = ColorFilter.tint(AppColor.ACCENT),
        ),
    )
}

@Composable
fun ImageCard(
    previewSource: ImageSource,
    containerColor: Color = AppColor.PRIMARY_MEDIUM,
    ratio: AspectRatio = AspectRatio.RATIO_16_9,
    contentDescription: String? = null,
) {
    // aspectRatio is applied before fillMaxSize, so the card fills its space while keeping the
    // ratio's shape. Of the default card colours, only the container colour is replaced.
    Card(
        modifier = Modifier
            .aspectRatio(ratio.ratio)
            .fillMaxSize(),
        shape = RoundedCornerShape(Size.XS),
        colors = CardDefaults.cardColors().copy(
            containerColor = containerColor,
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The source fills the centred box and gets the description as given.
            previewSource.Content(modifier = Modifier.fillMaxSize(), contentDescription = contentDescription)
        }
    }
}
