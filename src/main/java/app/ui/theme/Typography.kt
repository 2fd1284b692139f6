/*
 * Defines the app's text styles as extension properties on Material's Typography. Each one
 * combines FontSize and LineHeights tokens with zero letter spacing and a one-font Quicksand
 * family. DEFAULT_TYPOGRAPHY is handed to MaterialTheme unchanged, so Material components keep
 * library styles while app code reads these extensions, for example
 * MaterialTheme.typography.heading. Every read builds a new TextStyle and font family.
 */
package app.ui.theme

import androidx.compose.ui.unit.sp
import com.lornelix.core.R
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily

/**
 * Built with no arguments, so it carries only Material's default styles; the extensions below add
 * to it without changing it.
 */
val DEFAULT_TYPOGRAPHY = Typography()

/**
 * Uses the regular font file, as do subtitle and body; the remaining styles use the medium file.
 */
val Typography.heading: TextStyle
    get() = TextStyle(
        fontSize = FontSize.HEADING,
        fontWeight = FontWeight.Normal,
        fontFamily = Font(R.font.quicksand_regular, FontWeight.Normal).toFontFamily(),
        letterSpacing = 0.0.sp,
        lineHeight = LineHeights.HEADING,
    )

val Typography.subtitle: TextStyle
    get() = TextStyle(
        fontSize = FontSize.SUBTITLE,
        fontWeight = FontWeight.Normal,
        fontFamily = Font(R.font.quicksand_regular, FontWeight.Normal).toFontFamily(),
        letterSpacing = 0.0.sp,
        lineHeight = LineHeights.SUBTITLE,
    )

val Typography.body: TextStyle
    get() = TextStyle(
        fontSize = FontSize.BODY,
        fontWeight = FontWeight.Normal,
        fontFamily = Font(R.font.quicksand_regular, FontWeight.Normal).toFontFamily(),
        letterSpacing = 0.0.sp,
        lineHeight = LineHeights.BODY,
    )

/**
 * The medium file is registered under FontWeight.Normal, so this one-font family resolves the
 * Normal weight to that file.
 */
val Typography.caption: TextStyle
    get() = TextStyle(
        fontSize = FontSize.CAPTION,
        fontWeight = FontWeight.Normal,
        fontFamily = Font(R.font.quicksand_medium, FontWeight.Normal).toFontFamily(),
        letterSpacing = 0.0.sp,
        lineHeight = LineHeights.CAPTION,
    )

val Typography.label: TextStyle
    get() = TextStyle(
        fontSize = FontSize.LABEL,
        fontWeight = FontWeight.Normal,
        fontFamily = Font(R.font.quicksand_medium, FontWeight.Normal).toFontFamily(),
        letterSpacing = 0.0.sp,
        lineHeight = LineHeights.LABEL,
    )

/**
 * Takes its size from FontSize.HEADING but its line height from LineHeights.CAPTION, pairing
 * tokens from two different styles.
 */
val Typography.overline: TextStyle
    get() = TextStyle(
        fontSize = FontSize.HEADING,
        fontWeight = FontWeight.Normal,
        fontFamily = Font(R.font.quicksand_medium, FontWeight.Normal).toFontFamily(),
        letterSpacing = 0.0.sp,
        lineHeight = LineHeights.CAPTION,
    )

/**
 * Same size and line height as subtitle, differing only in the medium font file.
 */
val Typography.button: TextStyle
    get() = TextStyle(
        fontSize = FontSize.SUBTITLE,
        fontWeight = FontWeight.Normal,
        fontFamily = Font(R.font.quicksand_medium, FontWeight.Normal).toFontFamily(),
        letterSpacing = 0.0.sp,
        lineHeight = LineHeights.SUBTITLE,
    )

/**
 * Same metrics as body, but set in the medium font file.
 */
val Typography.code: TextStyle
    get() = TextStyle(
        fontSize = FontSize.BODY,
        fontWeight = FontWeight.Normal,
        fontFamily = Font(R.font.quicksand_medium, FontWeight.Normal).toFontFamily(),
        letterSpacing = 0.0.sp,
        lineHeight = LineHeights.BODY,
    )
