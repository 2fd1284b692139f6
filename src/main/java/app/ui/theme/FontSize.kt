package app.ui.theme

import androidx.compose.ui.unit.sp

/** Gap filler: the type scale the Typography styles read (sizes, and the line height of each). */
object FontSize {
    val HEADING = 16.sp
    val SUBTITLE = 14.sp
    val BODY = 14.sp
    val CAPTION = 12.sp
    val LABEL = 12.sp
    val button = SUBTITLE
}

object LineHeights {
    val HEADING = 22.sp
    val SUBTITLE = 20.sp
    val BODY = 20.sp
    val CAPTION = 16.sp
    val LABEL = 16.sp
}
