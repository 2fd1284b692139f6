/*
 * Shows a toolbar text button from a ButtonModel's string resource and passes textButtonEnabled on
 * to TextButton. It uses the same tap flow as the bitmap button: a tap sets loading, and the
 * onclick content stays composed until it calls the lambda it receives.
 */
package com.lornelix.core.component_jetpack.toolbar

import A0.Preview2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.button.TextButton

@Composable
internal fun EenToolbarTextButton(item: ButtonModel) {
    val loading = remember { mutableStateOf(false) }
    if (loading.value) {
        item.onclick?.invoke { loading.value = false }
    }
    // With a null text no button is drawn, so loading can never become true.
    item.text?.let { text ->
        TextButton(
            text = text,
            isTextButtonEnabled = item.textButtonEnabled,
            onTextButtonClick = { loading.value = true }
        )
    }
}

//region Previews

@Preview2
@Composable
fun EenToolbarTextButtonEnabledPreview() {
    EenToolbarTextButton(
        item = ButtonModel(
            show = true,
            text = R.string.generic_done,
            textButtonEnabled = true,
        )
    )
}

@Preview2
@Composable
fun EenToolbarTextButtonDisablePreview() {
    EenToolbarTextButton(
        item = ButtonModel(
            show = true,
            text = R.string.generic_done,
            textButtonEnabled = false,
        )
    )
}

//endregion
