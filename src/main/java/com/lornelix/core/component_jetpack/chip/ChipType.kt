/*
 * Each kind stores its colours as composable lambdas, so the palette is read inside composition
 * where the chip is drawn. Icons are optional drawable ids. Of the four kinds, only CLOSE_ICON
 * sets hasCloseAction. A caller takes colors for the chip and picks borderColor or
 * selectedBorderColor by selection.
 */
package com.lornelix.core.component_jetpack.chip

import androidx.annotation.DrawableRes
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColor
import com.lornelix.core.R

/**
 * Gap filler (the ChipType.kt whose compiled lambdas are ChipType*.java and chip/DefaultColor.java): each
 * chip kind's colours, border colours, icons and whether a tap on the chip itself acts (close chips).
 */
enum class ChipType(
    val colors: @Composable () -> SelectableChipColors,
    val borderColor: @Composable () -> Color,
    val selectedBorderColor: @Composable () -> Color,
    @DrawableRes val leadingIcon: Int? = null,
    @DrawableRes val trailingIcon: Int? = null,
    val hasCloseAction: Boolean = false,
) {
    /**
     * Unselected and selected colours are identical here (accent with white label and icons), so
     * selecting does not change the look; the trailing icon is the clear icon.
     */
    CLOSE_ICON(
        colors = {
            FilterChipDefaults.filterChipColors(
                containerColor = AppColor.ACCENT, labelColor = AppColor.WHITE, iconColor = AppColor.WHITE,
                selectedContainerColor = AppColor.ACCENT, selectedLabelColor = AppColor.WHITE,
                selectedLeadingIconColor = AppColor.WHITE, selectedTrailingIconColor = AppColor.WHITE,
            )
        },
        borderColor = { AppColor.PRIMARY },
        selectedBorderColor = { AppColor.PRIMARY },
        trailingIcon = R.drawable.ic_text_clear,
        hasCloseAction = true,
    ),
    /**
     * Unselected it uses ELEMENTS with PRIMARY label and icons; selected it turns ACCENT with
     * BACKGROUND_ITEM label and icons. The border goes from PRIMARY to ELEMENTS when selected.
     */
    DROPDOWN(
        colors = {
            FilterChipDefaults.filterChipColors(
                containerColor = AppColor.ELEMENTS, labelColor = AppColor.PRIMARY, iconColor = AppColor.PRIMARY,
                selectedContainerColor = AppColor.ACCENT, selectedLabelColor = AppColor.BACKGROUND_ITEM,
                selectedLeadingIconColor = AppColor.BACKGROUND_ITEM, selectedTrailingIconColor = AppColor.BACKGROUND_ITEM,
            )
        },
        borderColor = { AppColor.PRIMARY },
        selectedBorderColor = { AppColor.ELEMENTS },
        leadingIcon = R.drawable.ic_chip_check,
        trailingIcon = R.drawable.ic_chip_dropdown,
    ),
    /**
     * Same selected look as DROPDOWN. Unselected, the label is ACCENT and the icon colour matches
     * the BACKGROUND_ITEM container. It has no trailing icon.
     */
    FILTER(
        colors = {
            FilterChipDefaults.filterChipColors(
                containerColor = AppColor.BACKGROUND_ITEM, labelColor = AppColor.ACCENT, iconColor = AppColor.BACKGROUND_ITEM,
                selectedContainerColor = AppColor.ACCENT, selectedLabelColor = AppColor.BACKGROUND_ITEM,
                selectedLeadingIconColor = AppColor.BACKGROUND_ITEM, selectedTrailingIconColor = AppColor.BACKGROUND_ITEM,
            )
        },
        borderColor = { AppColor.PRIMARY },
        selectedBorderColor = { AppColor.ELEMENTS },
        leadingIcon = R.drawable.ic_chip_check,
    ),
    /**
     * Only the container and label colours are set, so all others come from FilterChipDefaults. It
     * has no icons and an ELEMENTS border in both states.
     */
    READ_ONLY(
        colors = { FilterChipDefaults.filterChipColors(containerColor = AppColor.BACKGROUND_ITEM, labelColor = AppColor.PRIMARY) },
        borderColor = { AppColor.ELEMENTS },
        selectedBorderColor = { AppColor.ELEMENTS },
    ),
}
