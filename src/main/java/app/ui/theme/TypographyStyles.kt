package app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/*
 * Gap filler: the style builders the screens call, both as Typography extensions
 * (MaterialTheme.typography.buildStyleHeading()) and as plain calls (buildStyleHeading(MaterialTheme.typography));
 * each returns the matching style of Typography.kt.
 */

fun Typography.buildStyleHeading(): TextStyle = heading

@JvmName("buildStyleHeadingOf")
fun buildStyleHeading(typography: Typography): TextStyle = typography.heading

fun Typography.buildStyleSubtitle(): TextStyle = subtitle

@JvmName("buildStyleSubtitleOf")
fun buildStyleSubtitle(typography: Typography): TextStyle = typography.subtitle

fun Typography.buildStyleBody(): TextStyle = body

@JvmName("buildStyleBodyOf")
fun buildStyleBody(typography: Typography): TextStyle = typography.body

fun Typography.buildStyleCaption(): TextStyle = caption

@JvmName("buildStyleCaptionOf")
fun buildStyleCaption(typography: Typography): TextStyle = typography.caption

fun Typography.buildStyleLabel(): TextStyle = label

@JvmName("buildStyleLabelOf")
fun buildStyleLabel(typography: Typography): TextStyle = typography.label

fun Typography.buildStyleOverline(): TextStyle = overline

@JvmName("buildStyleOverlineOf")
fun buildStyleOverline(typography: Typography): TextStyle = typography.overline

fun Typography.buildStyleButton(): TextStyle = button

@JvmName("buildStyleButtonOf")
fun buildStyleButton(typography: Typography): TextStyle = typography.button

fun Typography.buildStyleCode(): TextStyle = code

@JvmName("buildStyleCodeOf")
fun buildStyleCode(typography: Typography): TextStyle = typography.code

/** The heading style laid over a base style (keeps the base's unset parts). */
fun buildStyleHeading(base: TextStyle): TextStyle = base.merge(DEFAULT_TYPOGRAPHY.heading)
