/*
 * Renders a centered "nothing to show" block for screens with no results. It has a primary-colored
 * header, an optional subtitle and an optional bulleted list of styled text. Two previews show the
 * header-plus-subtitle case and the full bullet-list case.
 */
package app.callbacks.noop

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.ui.theme.AppColor
import app.ui.theme.Size
import app.ui.theme.buildStyleHeading
import app.ui.theme.buildStyleLabel

@Composable
fun emptyState(
    modifier: Modifier = Modifier,
    subtitleModifier: Modifier = Modifier,
    header: String,
    subtitle: String? = null,
    items: List<AnnotatedString>? = null,
) {

    // The fixed Size.L padding is applied before the caller's modifier, so whatever the caller
    // passes sits inside that padding rather than replacing it.
    Column(
        modifier = Modifier
            .padding(Size.L)
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = header,
            color = AppColor.PRIMARY,
            style = MaterialTheme.typography.buildStyleLabel(),
        )

        // Subtitle
        subtitle?.let {
            // The top gap is chained after the caller's subtitleModifier, so a caller can widen or
            // align the subtitle without losing the spacing under the header.
            Text(
                modifier = subtitleModifier.padding(top = Size.XS),
                text = it,
                color = AppColor.SECONDARY,
                style = MaterialTheme.typography.buildStyleHeading(),
            )
        }

        // Bullet points
        items?.let {
            // A null list and an empty list both draw nothing, not even the leading spacer, so the
            // block ends right after the subtitle.
            if (it.isNotEmpty()) {
                // This gap comes once before the list, and each row then adds its own Size.XS gap
                // above it. The first bullet therefore sits Size.M plus Size.XS below the
                // subtitle, and later bullets sit Size.XS apart.
                Spacer(Modifier.height(Size.M))
                for (item in it) {
                    Spacer(Modifier.height(Size.XS))
                    // Top alignment keeps the bullet level with the first line when an item wraps
                    // onto several lines.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The bullet is its own Text, so the item Text gets the remaining width
                        // and its wrapped lines stay indented past the bullet.
                        Text(
                            text = "• ",
                            color = AppColor.PRIMARY_LIGHT,
                            style = MaterialTheme.typography.buildStyleHeading(),
                        )
                        Text(
                            text = item,
                            color = AppColor.PRIMARY_LIGHT,
                            style = MaterialTheme.typography.buildStyleHeading(),
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun preview() {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
       // No items are passed here, so this preview shows the list section being skipped.
       emptyState(
           header = "No matching camera",
           subtitle = "Try changing your request."
       )
    }
}


@Preview(showBackground = true)
@Composable
fun pointsPreview() {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        emptyState(
            header = "No matching results",
            subtitle = "Try one of the following to expand your search:",
            items = listOf(
                AnnotatedString(
                    "• Remove filter text"
                ),
                AnnotatedString(
                    "• Change the date to Yesterday."
                ),
                buildAnnotatedString {
                    append("• Clear filters: ")
                    // Only "Cameras, Layouts" is bold; the text before it keeps the style that
                    // emptyState applies.
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        append("Cameras, Layouts")
                    }
                },
                AnnotatedString(
                    "• Verify that your cameras have the License plate recognition enabled."
                )
            ),
            subtitleModifier = Modifier.fillMaxWidth()
        )
    }
}
