/*
 * Shows a caller-supplied Android Bitmap as a full-width, fixed-height clickable image inside a
 * rounded, theme-coloured Material 3 Card. A preview builds a 120 by 80 bitmap to try it out. The
 * preview draws through an android.graphics.Canvas backed by that bitmap, so the paint lands in
 * the bitmap's own pixels before BitmapButton converts it with asImageBitmap.
 */
package app.button

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.AppColor
import app.ui.theme.ButtonDimens
import app.ui.theme.Size

@Preview(heightDp = 50, widthDp = 50)
@Composable
public fun BitmapButtonPreview() {
  // Create Bitmap
  var bitmap: Bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888)
  val canvas = Canvas(bitmap)
  val paint = Paint()
  paint.setColor(AppColor.ACCENT.toArgb())
  // The rectangle spans the full 120 by 80 bitmap, so every pixel becomes the accent colour.
  canvas.drawRect(0F, 0F, 120F, 80F, paint)
  BitmapButton(bitmap = bitmap, onClick = {})
}

@Composable
public fun BitmapButton(
  bitmap: Bitmap,
  onClick: () -> Unit,
) {
  Card(
    Modifier.height(ButtonDimens.HEIGHT).fillMaxWidth().padding(vertical = Size.XS),
    shape = RoundedCornerShape(Size.S),
    colors = CardDefaults.cardColors(containerColor = AppColor.BACKGROUND_ITEM),
  ) {
    Image(
      bitmap = bitmap.asImageBitmap(),
      contentDescription = null,
      modifier = Modifier.height(ButtonDimens.HEIGHT).fillMaxWidth().clickable(
        onClick = { onClick() },
      ),
    )
  }
}
