/*
 * Shows a toolbar button drawn from a ButtonModel's bitmap. A tap sets a remembered loading flag,
 * and while that flag is true the model's onclick content is composed and given a lambda that
 * clears the flag.
 */
package com.lornelix.core.component_jetpack.toolbar

import A0.Preview2
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import app.button.BitmapButton
import app.ui.theme.AppColor as EenColor

@Composable
internal fun EenToolbarBitmapButton(item: ButtonModel) {
    val loading = remember { mutableStateOf(false) }
    // onclick is composed on every recomposition while loading is true. Calling the lambda it
    // receives sets loading to false, which removes it from composition.
    if (loading.value) {
        item.onclick?.invoke { loading.value = false }
    }
    item.bitmap?.let { bitmap ->
        BitmapButton(
            image = bitmap,
            onClick = { loading.value = true }
        )
    }
}

//region Previews

@Preview2(widthDp = 50, heightDp = 50)
@Composable
fun EenToolbarBitmapButtonPreview() {
    // Fills the whole 120 by 80 bitmap with the accent color.
    val bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint()
    paint.color = EenColor.ACCENT.toArgb()
    canvas.drawRect(0f, 0f, 120f, 80f, paint)

    EenToolbarBitmapButton(
        item = ButtonModel(
            show = true,
            bitmap = bitmap,
        )
    )
}

//endregion
