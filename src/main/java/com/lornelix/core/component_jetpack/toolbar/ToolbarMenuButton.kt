/*
 * Draws a toolbar image button that opens a menu held in remembered local state: tapping the icon
 * sets the flag, and while the flag is set the item's onClick is run with a callback that clears
 * it again.
 */
package com.lornelix.core.component_jetpack.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import app.button.EenImageButtonContent

@Composable
fun EenToolbarImageButton(item: ButtonModel) {

    val showMenu = remember { mutableStateOf(false) }

    if (showMenu.value) {
        // The menu content gets a callback that hides it again.
        item.onClick?.invoke { showMenu.value = false }
    }

    // With a null icon nothing is drawn, so the flag can never be set and the menu never opens.
    item.icon?.let {
        EenImageButtonContent(
            it
        ) { showMenu.value = true }
    }
}

@Preview(showBackground = true)
@Composable
fun EenToolbarImageButtonPreview() {
    EenToolbarImageButton(
        ButtonModel(
            show = true,
            icon = R.drawable.ic_round_add_24
        )
    )
}
