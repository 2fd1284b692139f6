package com.lornelix.core.component_jetpack.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColor

/**
 * Gap filler (the ButtonType.kt whose compiled lambdas are ButtonTypeColor*.java): the colour pair of each
 * button kind, read from the palette inside composition.
 */
enum class ButtonType(
    val contentColor: @Composable () -> Color = { AppColor.WHITE },
    val containerColor: @Composable () -> Color,
) {
    PRIMARY(containerColor = { AppColor.ACCENT }),
    LIGHT({ AppColor.PRIMARY }, { AppColor.ELEMENTS }),
    SUCCESS(containerColor = { AppColor.POSITIVE }),
    DANGER(containerColor = { AppColor.NEGATIVE }),
    WARNING(containerColor = { AppColor.WARNING }),
    INFO({ AppColor.ELEMENTS }, { AppColor.PRIMARY }),
    DISABLED(containerColor = { AppColor.ELEMENTS }),
}
