/*
 * Carries one frame bitmap, a weak reference to its target view, its viewport, key and completion
 * callback through the renderer's queue.
 */
package player

import android.graphics.Bitmap
import android.view.TextureView
import com.lornelix.player_sdk.model.DataViewport
import java.lang.ref.WeakReference

class EENDewarpRequest(
    val bitmap: Bitmap,
    val texture: WeakReference<TextureView>,
    val viewport: DataViewport,
    val textureKey:String?,
    val afterDraw: (request: EENDewarpRequest) -> Unit
) {
    fun recycleBitmap() {
        bitmap.recycle()
    }
}
