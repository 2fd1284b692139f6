/*
 * Draws a full-width section header: one row on the background colour holding the given text in
 * upper case, styled as a subtitle in a secondary colour. Two previews render it with the same
 * sample string, one in night mode and one in the default mode.
 */
package app.cardtextfield

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.AppColor
import app.ui.theme.Size
import com.lornelix.core.R
import app.ui.theme.buildStyleSubtitle

@Composable
fun HeaderRow(
    subHeader: String
) {
    // With only the single Text child, SpaceBetween places it at the start, just after the
    // horizontal padding.
    Row(
        modifier = Modifier
            .background(
                AppColor.BACKGROUND
            )
            .fillMaxWidth()
            .padding(
                start = Size.N,
                top = Size.M,
                end = Size.N,
                bottom = Size.XS
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // uppercase() ignores the device locale, so "back" always shows as "BACK".
        Text(
            text = subHeader.uppercase(),
            color = AppColor.SECONDARY_MEDIUM,
            style = buildStyleSubtitle(MaterialTheme.typography)
        )
    }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun TextRowCameraSettingsHeaderDarkModePreview() {
    HeaderRow(
        subHeader = stringResource(R.string.button_back)
    )
}

@Preview(showBackground = true)
@Composable
fun TextRowCameraSettingsHeaderPreview() {
    HeaderRow(
        subHeader = stringResource(R.string.button_back)
    )
}
