/*
 * Draws a Material 3 filter chip whose colors, border colors, icons and click routing all come
 * from a ChipType, while the caller supplies the label, the selected flag and one click callback.
 * The selected flag picks the border color and decides whether the leading icon shows, and
 * hasCloseAction decides whether a tap on the chip body or on the trailing icon reaches onClick.
 * Six previews render the DROPDOWN, FILTER and CLOSE_ICON types, each unselected and selected.
 */
package chip

import preview.EenPreviewText
import app.ui.theme.Size
import app.ui.theme.buildStyleHeading
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.lornelix.core.component_jetpack.chip.ChipType

/**
 * Holds no state of its own, so the caller must keep and flip selected, since a tap is only
 * reported through onClick.
 */
@Composable
fun EenChip(
    label: String,
    chipType: ChipType,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(Size.M)
    // Because enabled is fixed to true, filterChipBorder uses selectedBorderColor when selected is
    // true and borderColor otherwise.
    val border: BorderStroke = FilterChipDefaults.filterChipBorder(
        enabled = true,
        selected = selected,
        borderColor = chipType.borderColor(),
        selectedBorderColor = chipType.selectedBorderColor(),
        borderWidth = Size.SPACER,
    )

    FilterChip(
        selected = selected,
        // Chips with a close action react to a click on the chip itself; the others only to the trailing icon.
        onClick = { if (chipType.hasCloseAction) onClick() },
        label = {
            Text(
                text = label,
                style = MaterialTheme.typography.buildStyleHeading()
            )
        },
        leadingIcon = {
            if (selected) {
                // The icon shows only while selected and only for types with a non-null
                // leadingIcon; otherwise this slot emits nothing.
                chipType.leadingIcon?.let {
                    Icon(
                        painter = painterResource(it),
                        contentDescription = "leadingIcon",
                        modifier = Modifier.size(Size.N),
                    )
                }
            }
        },
        trailingIcon = {
            chipType.trailingIcon?.let {
                // Unlike the leading icon, the trailing icon is drawn whatever selected is, at the
                // same Size.N.
                Icon(
                    painter = painterResource(it),
                    contentDescription = "trailingIcon",
                    modifier = Modifier
                        .size(Size.N)
                        .clickable(enabled = !chipType.hasCloseAction) {
                            // The icon handles taps only for chip types without a close action;
                            // for the others the tap reaches the chip, which fires onClick once.
                            if (!chipType.hasCloseAction) {
                                onClick()
                            }
                        },
                )
            }
        },
        shape = shape,
        colors = chipType.colors(),
        border = border,
    )
}

/**
 * Previews pass a no-op onClick, so they show appearance only, with EenPreviewText.text(1) as the
 * label.
 */
@Preview(showBackground = true)
@Composable
fun EenDropdownChipSelectedPreview() {
    EenChip(
        label = EenPreviewText.text(1),
        chipType = ChipType.DROPDOWN,
        selected = true,
        onClick = { },
    )
}

/**
 * Unselected FILTER, so the border uses borderColor and no leading icon is drawn.
 */
@Preview(showBackground = true)
@Composable
fun EenFilterChipPreview() {
    EenChip(
        label = EenPreviewText.text(1),
        chipType = ChipType.FILTER,
        onClick = { },
    )
}

@Preview(showBackground = true)
@Composable
fun EenFilterChipSelectedPreview() {
    EenChip(
        label = EenPreviewText.text(1),
        chipType = ChipType.FILTER,
        selected = true,
        onClick = { },
    )
}

@Preview(showBackground = true)
@Composable
fun EenCloseIconChipPreview() {
    EenChip(
        label = EenPreviewText.text(1),
        chipType = ChipType.CLOSE_ICON,
        onClick = { },
    )
}

/**
 * Selected CLOSE_ICON, which also shows its leading icon if the type defines one.
 */
@Preview(showBackground = true)
@Composable
fun EenCloseIconChipSelectedPreview() {
    EenChip(
        label = EenPreviewText.text(1),
        chipType = ChipType.CLOSE_ICON,
        selected = true,
        onClick = { },
    )
}

/**
 * Unselected DROPDOWN, the counterpart of the selected preview at the top.
 */
@Preview(showBackground = true)
@Composable
fun EenDropdownChipPreview() {
    EenChip(
        label = EenPreviewText.text(1),
        chipType = ChipType.DROPDOWN,
        onClick = { },
    )
}
