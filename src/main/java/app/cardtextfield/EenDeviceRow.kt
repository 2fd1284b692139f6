/*
 * Draws one list row for a device: an optional leading image, a weighted text column with a
 * one-line header above a line of type icons, an optional status indicator and an optional
 * subheader, then an optional tappable end icon and an optional checkbox. Each optional part, and
 * the spacer before it, appears only when its argument is non-null or, for the checkbox, when its
 * state is visible. Taps are split three ways: the whole row answers onClick, the end icon answers
 * its own callback, and the checkbox takes no taps itself. Two previews render the row in light
 * and night modes.
 */
package app.cardtextfield

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import components.CheckboxState
import components.ImageSource
import components.StatusIndicator
import app.ui.theme.ComponentsPadding
import app.ui.theme.EenColor
import app.ui.theme.EenDefaults
import theme.SpaceSize
import theme.rowHeader
import theme.rowSubheader
import utils.placeholderText

/**
 * A versatile device row that can function as a select/multi-select row
 * Checkbox selection is not enabled by default
 * Optional end icon
 * */
@Composable
fun EenDeviceRow(
    header: String,
    subheader: String? = null,
    imageSource: ImageSource? = null,
    deviceType: DeviceTypeIconsConfig = DeviceTypeIconsConfig(),
    checkbox: CheckboxState = CheckboxState(),
    endIcon: DeviceRowEndIconSettings? = null,
    iconColor: Color? = null,
    onClick: (() -> Unit)? = null
) {

    // Clickable is enabled only when onClick is given, so a row without a handler is not treated
    // as clickable. Padding comes after clickable, so the padded area is part of the tap target.
    Row(
        Modifier
            .background(EenColor.BACKGROUND)
            .fillMaxWidth()
            .clickable(
            enabled = onClick != null,
            onClick = { onClick?.invoke() },
        )
            .padding(ComponentsPadding.ROW),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Start Image
        if (imageSource != null) {
            // The image and its spacer share this branch, so a row without an image starts flush
            // with the text and has no leading gap.
            DeviceRowImage(imageSource)
            Spacer(modifier = Modifier.size(SpaceSize.S))
        }

        // Weight 1 gives the text column all width left after the image, end icon and checkbox are
        // measured. Long header and subheader text then ellipsizes instead of pushing the trailing
        // items off the row.
        Column(modifier = Modifier.weight(1f)) {

            // Device name
            Text(
                text = header,
                color = EenColor.TEXT_ON_PRIMARY,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.rowHeader
            )

            // Device type icons, status indicator and subtitle row
            Row (verticalAlignment = Alignment.CenterVertically) {
                // DeviceTypeIcons emits its images with no layout of its own, so they sit directly
                // in this Row, to the left of the status indicator and subheader.
                DeviceTypeIcons(deviceType)

                // Status indicator
                if (iconColor != null) {
                    Spacer(modifier = Modifier.size(SpaceSize.XS))
                    // The indicator's size comes from a dimension resource looked up by numeric
                    // id, and its color is the non-null iconColor checked above.
                    StatusIndicator(dimensionResource(id = 2131165273), iconColor)
                }

                // Device subtitle
                if (subheader != null) {
                    // The gap sits inside the null check, so the subheader leaves no empty space
                    // when it is absent.
                    Spacer(modifier = Modifier.size(SpaceSize.XS))
                    Text(
                        text = subheader,
                        color = EenColor.SECONDARY_MEDIUM,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.rowSubheader
                    )
                }
            }
        }

        // End icon
        if (endIcon != null) {
            // The icon has its own clickable, so a tap on it runs endIcon.onClick rather than the
            // row's onClick. When endIcon.onClick is null that clickable is disabled.
            Image(
                painter = painterResource(id = endIcon.drawableRes),
                contentDescription = null,
                modifier = Modifier.clickable(
                    enabled = endIcon.onClick != null,
                    onClick = { endIcon.onClick?.invoke() },
                ),
                colorFilter = ColorFilter.tint(EenColor.SECONDARY_MEDIUM)
            )
        }

        // Optional checkbox - positioned at end
        if (checkbox.visible) {
            // A null onCheckedChange makes this checkbox display-only: it shows checkbox.checked,
            // and the caller must change that state, for example from the row's onClick.
            Checkbox(
                checked = checkbox.checked,
                onCheckedChange = null,
                enabled = checkbox.enabled,
                colors = EenDefaults.checkBoxColors(),
            )
        }
    }
}

/**
 * Emits four fixed drawables in order: cloud upload, group, multi device, device.
 */
@Composable
fun DeviceTypeIcons(deviceType: DeviceTypeIconsConfig) {
    // Every icon is currently shown regardless of the device type
    Image(
        painterResource(id = R.drawable.een_cloud_upload),
        contentDescription = null
    )
    Image(
        painterResource(id = R.drawable.een_group),
        contentDescription = null
    )
    Image(
        painterResource(id = R.drawable.een_multi_device),
        contentDescription = null
    )
    Image(
        painterResource(id = R.drawable.een_device),
        contentDescription = null
    )
}

/**
 * Sets every optional argument except checkbox, so the default CheckboxState applies.
 */
@Preview(showBackground = true)
@Composable
fun EenDeviceRowPreview() {
    EenDeviceRow(
        header = placeholderText(30),
        subheader = placeholderText(10),
        imageSource = ImageSource.Drawable(
            R.drawable.homeac_previews_cameraslist,
            ColorFilter.tint(EenColor.PRIMARY)
            ),
        deviceType = DeviceTypeIconsConfig(true, true, true, true),
        endIcon = DeviceRowEndIconSettings(
            drawableRes = R.drawable.een_arrow_left
        ),
        iconColor = EenColor.ACCENT,
        onClick = {}
    )
}

/**
 * Same setup as the light preview, with fixed strings, rendered with the night UI mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun EenDeviceRowPreviewDarkMode() {
    EenDeviceRow(
        header = "Camera name",
        subheader = "Online",
        imageSource = ImageSource.Drawable(
            R.drawable.homeac_previews_cameraslist,
            ColorFilter.tint(EenColor.PRIMARY)
            ),
        deviceType = DeviceTypeIconsConfig(true, true, true, true),
        endIcon = DeviceRowEndIconSettings(
            drawableRes = R.drawable.een_arrow_left
        ),
        iconColor = EenColor.ACCENT,
        onClick = {}
    )
}
