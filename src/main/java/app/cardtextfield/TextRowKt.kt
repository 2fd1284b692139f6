/*
 * Builds a full-width settings-style row in Compose: a title and subtitle stack on the left, an
 * optional value with a colored circle and icon, and an optional top-aligned trailing arrow.
 * textRow owns the background, click handling and padding, and delegates to headerContainer and
 * valueContainer; valueContainer in turn calls endIcon. Each piece is emitted only when its
 * nullable argument is non-null. The preview functions render fixed combinations of these
 * arguments, in light and dark mode, for the design tools.
 */
package app.cardtextfield

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.preview.PreviewText
import app.ui.theme.AppColor
import app.ui.theme.ComponentsPadding
import app.ui.theme.IconSizes
import app.ui.theme.Size
import app.ui.theme.buildStyleHeading
import app.ui.theme.buildStyleSubtitle

/**
 * Renders a reusable text row layout with optional title/subtitle, trailing value/icon and click action.
 */
@Composable
fun textRow(
    modifier: Modifier = Modifier.fillMaxWidth(),
    title: String? = null,
    subtitle: String? = null,
    value: String? = null,
    @DrawableRes trailingIconRes: Int? = null,
    iconBackground: Color? = null,
    @DrawableRes iconRes: Int? = null,
    iconTint: Color? = null,
    onClick: (() -> Unit)? = null,
) {
    // The caller's modifier comes first, so its size or outer padding sits outside the background.
    // Padding comes after clickable, so the padded area is both painted and tappable. When onClick
    // is null, clickable is disabled, so there is no ripple and no click semantics.
    Row(
        modifier =
            modifier
                .background(AppColor.BACKGROUND_ITEM)
                .clickable(enabled = onClick != null) { onClick?.invoke() }
                .padding(ComponentsPadding.ROW),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // SpaceBetween places the first child at the start and the last at the end. valueContainer
        // is always emitted, even when empty. With title and trailing arrow only, as in
        // archivePreview, a zero-width value row sits between them. Without an arrow, the value
        // group ends up at the right edge.
        headerContainer(title = title, subtitle = subtitle)
        valueContainer(
            iconBackground = iconBackground,
            iconRes = iconRes,
            value = value,
            iconTint = iconTint,
        )

        // Top alignment keeps the arrow level with the title when a subtitle makes the row taller.
        trailingIconRes?.also {
            // The arrow is decorative, so accessibility skips it. Its tint is fixed and ignores
            // iconTint.
            Image(
                painter = painterResource(id = trailingIconRes),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Top),
                colorFilter = ColorFilter.tint(AppColor.SECONDARY_MEDIUM),
            )
        }
    }
}

/**
 * Renders the optional colored circle and icon shown at the end of the value area.
 */
@Composable
fun endIcon(
    iconBackground: Color? = null,
    @DrawableRes iconRes: Int? = null,
    iconTint: Color? = null,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The circle and the icon are laid out side by side, not stacked, and either or both may
        // appear.
        iconBackground?.also {
            Box(
                modifier =
                    Modifier
                        .size(IconSizes.ICON)
                        .clip(CircleShape)
                        .background(iconBackground),
            )
        }
        iconRes?.also {
            // The icon has a fixed 30dp size instead of IconSizes.ICON. Its tint falls back to
            // SECONDARY_MEDIUM when iconTint is null.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                colorFilter = ColorFilter.tint(iconTint ?: AppColor.SECONDARY_MEDIUM),
            )
        }
    }
}

/**
 * Renders the title and subtitle stack shown on the left side of the row.
 */
@Composable
fun headerContainer(
    title: String? = null,
    subtitle: String? = null,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title is limited to one line and uses the default clip overflow. The subtitle below
        // has no line limit, so it can wrap.
        title?.also {
            Text(
                text = title,
                color = AppColor.PRIMARY,
                maxLines = 1,
                style = buildStyleHeading(MaterialTheme.typography),
            )
        }
        subtitle?.also {
            Text(
                text = subtitle,
                color = AppColor.SECONDARY_MEDIUM,
                style = buildStyleSubtitle(MaterialTheme.typography),
            )
        }
    }
}

/**
 * Renders the trailing value and icon area of the row.
 */
@Composable
fun valueContainer(
    value: String? = null,
    iconBackground: Color? = null,
    @DrawableRes iconRes: Int? = null,
    iconTint: Color? = null,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        value?.also {
            // Row measures weighted children after unweighted ones, so endIcon keeps its size and
            // the text takes whatever width is left. Because fill is false, a short value stays at
            // its own width. A long value is cut to one line with an ellipsis.
            Text(
                text = value,
                modifier =
                    Modifier
                        .weight(1f, fill = false)
                        .padding(horizontal = Size.XS),
                color = AppColor.SECONDARY_MEDIUM,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = buildStyleHeading(MaterialTheme.typography),
            )
        }
        // endIcon is always called, and it yields an empty row when both the background and the
        // icon are null.
        endIcon(iconBackground = iconBackground, iconRes = iconRes, iconTint = iconTint)
    }
}

/**
 * Shows a title with an icon and no value.
 */
@Preview(showBackground = true)
@Composable
fun cameraSettingsPreview() {
    textRow(
        title = stringResource(R.string.een_components_camera_settings_text),
        iconRes = R.drawable.een_camera_gimbal_24,
    )
}

/**
 * Renders the same row with the night UI mode, so the theme colors can be checked in dark mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun cameraSettingsDarkModePreview() {
    textRow(
        title = stringResource(R.string.een_components_camera_settings_text),
        iconRes = R.drawable.een_camera_gimbal_24,
    )
}

/**
 * Shows a title with a one-unit preview value and a positive-colored status circle.
 */
@Preview(showBackground = true)
@Composable
fun cameraSettingsStatusPreview() {
    textRow(
        title = stringResource(R.string.een_components_camera_settings_status_text),
        value = PreviewText.text(1),
        iconBackground = AppColor.POSITIVE,
    )
}

/**
 * Shows a title and value only, so the value group sits at the right edge.
 */
@Preview(showBackground = true)
@Composable
fun cameraSettingsNamePreview() {
    textRow(
        title = stringResource(R.string.een_components_camera_settings_name_text),
        value = PreviewText.text(2),
    )
}

/**
 * Shows a longer value next to an icon, which exercises the ellipsis.
 */
@Preview(showBackground = true)
@Composable
fun cameraSettingsNotesPreview() {
    textRow(
        title = stringResource(R.string.een_components_camera_settings_notes_text),
        value = PreviewText.text(4),
        iconRes = R.drawable.een_camera_gimbal_24,
    )
}

/**
 * Shows a subtitle and the forward arrow with no onClick, so the row is not clickable.
 */
@Preview(showBackground = true)
@Composable
fun archivePreview() {
    textRow(
        title = stringResource(R.string.een_components_camera_archive_text),
        subtitle = PreviewText.text(4),
        trailingIconRes = R.drawable.een_arrow_forward_24,
    )
}
