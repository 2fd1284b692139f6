package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Gap filler: fixed component dimensions; Default is the set the screens use (the toolbar's full height). */
data class Dimens(val toolbarHeight: Dp) {
    companion object {
        val Default = Dimens(toolbarHeight = 64.dp)
    }
}
