/*
 * Gives callers one way to draw an image in Compose, whether it comes from an in-memory bitmap, a
 * drawable resource or a remote URL. A URL can be drawn plainly, behind a shimmer placeholder, or
 * through a dewarping view. Callers hold an ImageSource value and call Content with a layout
 * modifier and an accessibility description, and each subclass picks its own renderer. The URL
 * variants build a Coil ImageRequest from the composition's context. The fisheye and shimmer
 * variants collect the painter's state flow, so they recompose when loading finishes.
 */
package components

import android.graphics.Bitmap.Config

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView

import coil3.BitmapImage
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.allowHardware

import com.lornelix.core.component_jetpack.progress.shimmer
import com.lornelix.player_sdk.EENDewarpImageView
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mount

sealed class ImageSource {

    /**
     * Renders the [ImageSource] in a Composable inside the provided [modifier] dimensions.
     */
    @Composable
    abstract fun Content(modifier: Modifier, contentDescription: String?)

    /**
     * Wraps a bitmap that is already decoded and converts it to an ImageBitmap on each
     * composition, with no loading step.
     */
    class Bitmap(val bitmap: android.graphics.Bitmap) : ImageSource() {
        @Composable
        override fun Content(modifier: Modifier, contentDescription: String?) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = contentDescription,
                modifier = modifier,
            )
        }
    }

    class Url(
        val url: String,
        val contentScale: ContentScale = ContentScale.Fit,
    ) : ImageSource() {
        @Composable
        override fun Content(modifier: Modifier, contentDescription: String?) {
            val context = LocalContext.current
            val request = ImageRequest.Builder(context)
                .data(url)
                .build()

            // AsyncImage loads and draws in one call, and this request sets no placeholder or
            // error image of its own.
            AsyncImage(
                model = request,
                contentDescription = contentDescription,
                contentScale = contentScale,
                modifier = modifier,
            )
        }
    }

    class UrlFisheye(
        val url: String,
        val viewport: DataViewport,
        val mount: Mount,
    ) : ImageSource() {
        @Composable
        override fun Content(modifier: Modifier, contentDescription: String?) {
            val context = LocalContext.current
            val request = ImageRequest.Builder(context)
                .data(url)
                .allowHardware(false)
                .build()
            val image by rememberAsyncImagePainter(request).state.collectAsState()
            // Stays null until the painter reaches Success with a bitmap-backed image, so loading,
            // error and non-bitmap results give the view no new picture.
            val bitmapImage = (image as? AsyncImagePainter.State.Success)?.result?.image as? BitmapImage

            // The factory builds the dewarping view and sets it up from viewport and mount. After
            // recompositions, update hands the view a fresh mutable ARGB_8888 copy of the latest
            // bitmap instead of the loaded instance itself.
            AndroidView(
                factory = {
                    EENDewarpImageView(it).apply {
                        rebuildSurface(viewport, mount)
                    }
                },
                modifier = modifier,
                update = {
                    bitmapImage?.let { b ->
                        it.showBitmap(b.bitmap.copy(Config.ARGB_8888, true))
                    }
                },
            )
        }
    }

    /**
     * Draws a local drawable resource, optionally passed through a color filter such as a tint.
     */
    class Drawable(
        @DrawableRes val resId: Int,
        val colorFilter: ColorFilter? = null,
    ) : ImageSource() {
        @Composable
        override fun Content(modifier: Modifier, contentDescription: String?) {
            Image(
                painter = painterResource(id = resId),
                contentDescription = contentDescription,
                modifier = modifier,
                colorFilter = colorFilter,
            )
        }
    }

    class ShimmerUrl(
        val url: String,
        val contentScale: ContentScale = ContentScale.Crop,
    ) : ImageSource() {
        @Composable
        override fun Content(modifier: Modifier, contentDescription: String?) {
            val context = LocalContext.current
            val request = ImageRequest.Builder(context)
                .data(url)
                .build()
            val painter = rememberAsyncImagePainter(request)

            val state by painter.state.collectAsState()
            // Every state other than Success, including Error, keeps the shimmer box within the
            // modifier's bounds, and a Success with a null painter draws nothing.
            if (state is AsyncImagePainter.State.Success) {
                state.painter?.let { painter ->
                    Image(
                        painter = painter,
                        contentDescription = contentDescription,
                        contentScale = contentScale,
                        modifier = modifier,
                    )
                }
            } else {
                Box(modifier.shimmer())
            }
        }
    }
}
