/*
 * Draws loading placeholders by looping a Lottie animation from a raw resource, stretched to
 * whatever bounds the caller's modifier gives. EenRoundedShimmer only adds a rounded clip before
 * delegating to EenShimmer. The two previews show a single shimmer and a list of placeholder rows
 * built from sized and clipped shimmers.
 */
package com.lornelix.core.component_jetpack.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lornelix.core.component_jetpack.R
import preview.ThemePreview
import app.ui.theme.ComponentsPadding
import app.ui.theme.CustomSize
import app.ui.theme.AppColor as EenColor
import app.ui.theme.Size

/**
 * The clip is applied after the caller's modifier, so the caller's size and padding come first and
 * the corners are rounded at that size.
 */
@Composable
fun EenRoundedShimmer(
    modifier: Modifier,
) = EenShimmer(
    modifier = modifier then
        Modifier.clip(RoundedCornerShape(Size.XS))
)

@Composable
fun EenShimmer(
    modifier: Modifier,
) {
    // The composition value can be null until the raw resource is parsed, and both calls below
    // accept that null.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.shimmer),
    )

    // IterateForever restarts progress from 0 to 1 endlessly, so the shimmer runs for as long as
    // it stays in composition.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
    )

    // FillBounds stretches the animation to the modifier's size regardless of aspect ratio, so the
    // shimmer takes its shape entirely from the modifier.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        contentScale = ContentScale.FillBounds,
    )
}

@Composable
@ThemePreview
fun EenShimmerPreview() = EenShimmer(Modifier)

@Composable
@ThemePreview
fun EenDeviceRowShimmerPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // Draws eight identical placeholder rows to preview how a loading list looks.
        repeat(8) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .background(EenColor.BACKGROUND_ITEM)
                    .fillMaxWidth()
                    .padding(ComponentsPadding.ROW),
            ) {
                // The leading block is sized by CustomSize.sizeModifier, and the clip follows it
                // so the corners are rounded at that size.
                EenShimmer(
                    CustomSize.sizeModifier(Modifier)
                        .clip(RoundedCornerShape(Size.S)),
                )

                // weight(1f) gives the two line placeholders all the width left after the leading
                // block.
                Column(
                    verticalArrangement = Arrangement.spacedBy(Size.XS),
                    modifier = Modifier
                        .weight(1f)
                        .padding(Size.XS),
                ) {
                    // Padding comes before fillMaxWidth, which leaves an end gap outside the
                    // shimmer, and the clip rounds only the area drawn inside that gap.
                    EenShimmer(
                        modifier = Modifier
                            .padding(end = Size.M)
                            .fillMaxWidth()
                            .height(Size.M)
                            .clip(RoundedCornerShape(Size.XS)),
                    )

                    // This is a shorter, fixed 80 dp line beneath the full-width one.
                    EenShimmer(
                        modifier = Modifier
                            .width(80.dp)
                            .height(Size.M)
                            .clip(RoundedCornerShape(Size.XS)),
                    )
                }
            }
        }
    }
}
