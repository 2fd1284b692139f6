/*
 * Draws a looping frame-by-frame progress animation in Compose. A remembered index picks one
 * drawable from an ordered list of frames. A coroutine, started when the composable enters
 * composition, advances that index every 30 ms and wraps back to the first frame. Each index
 * change triggers recomposition, which draws the next frame tinted and centered on a full-size
 * background. A preview composable renders it with the default colors.
 */
package com.lornelix.core.component_jetpack.progress

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lornelix.core.R
import app.ui.theme.AppColor as EenColor
import kotlinx.coroutines.delay

/**
 * The defaults come from the theme's AppColor. backgroundColor fills the whole available area,
 * while tintColor recolors only the 30 dp frame in the middle.
 */
@Composable
fun EenProgressView(
    backgroundColor: Color = EenColor.PRIMARY_TRANSPARENT_4C,
    tintColor: Color = EenColor.ACCENT
) {
    // remember keeps the index across the recompositions caused by each frame change. If the
    // composable leaves composition and comes back, the index starts again at 0.
    val iconIndex = remember { mutableStateOf(0) }

    // The list order is the playback order, and its size (90) is the modulus used for wrapping.
    // The list is rebuilt on every recomposition, which here means about every 30 ms.
    val frames = listOf(
        R.drawable.progressbar_animation_1,
        R.drawable.progressbar_animation_2,
        R.drawable.progressbar_animation_3,
        R.drawable.progressbar_animation_4,
        R.drawable.progressbar_animation_5,
        R.drawable.progressbar_animation_6,
        R.drawable.progressbar_animation_7,
        R.drawable.progressbar_animation_8,
        R.drawable.progressbar_animation_9,
        R.drawable.progressbar_animation_10,
        R.drawable.progressbar_animation_11,
        R.drawable.progressbar_animation_12,
        R.drawable.progressbar_animation_13,
        R.drawable.progressbar_animation_14,
        R.drawable.progressbar_animation_15,
        R.drawable.progressbar_animation_16,
        R.drawable.progressbar_animation_17,
        R.drawable.progressbar_animation_18,
        R.drawable.progressbar_animation_19,
        R.drawable.progressbar_animation_20,
        R.drawable.progressbar_animation_21,
        R.drawable.progressbar_animation_22,
        R.drawable.progressbar_animation_23,
        R.drawable.progressbar_animation_24,
        R.drawable.progressbar_animation_25,
        R.drawable.progressbar_animation_26,
        R.drawable.progressbar_animation_27,
        R.drawable.progressbar_animation_28,
        R.drawable.progressbar_animation_29,
        R.drawable.progressbar_animation_30,
        R.drawable.progressbar_animation_31,
        R.drawable.progressbar_animation_32,
        R.drawable.progressbar_animation_33,
        R.drawable.progressbar_animation_34,
        R.drawable.progressbar_animation_35,
        R.drawable.progressbar_animation_36,
        R.drawable.progressbar_animation_37,
        R.drawable.progressbar_animation_38,
        R.drawable.progressbar_animation_39,
        R.drawable.progressbar_animation_40,
        R.drawable.progressbar_animation_41,
        R.drawable.progressbar_animation_42,
        R.drawable.progressbar_animation_43,
        R.drawable.progressbar_animation_44,
        R.drawable.progressbar_animation_45,
        R.drawable.progressbar_animation_46,
        R.drawable.progressbar_animation_47,
        R.drawable.progressbar_animation_48,
        R.drawable.progressbar_animation_49,
        R.drawable.progressbar_animation_50,
        R.drawable.progressbar_animation_51,
        R.drawable.progressbar_animation_52,
        R.drawable.progressbar_animation_53,
        R.drawable.progressbar_animation_54,
        R.drawable.progressbar_animation_55,
        R.drawable.progressbar_animation_56,
        R.drawable.progressbar_animation_57,
        R.drawable.progressbar_animation_58,
        R.drawable.progressbar_animation_59,
        R.drawable.progressbar_animation_60,
        R.drawable.progressbar_animation_61,
        R.drawable.progressbar_animation_62,
        R.drawable.progressbar_animation_63,
        R.drawable.progressbar_animation_64,
        R.drawable.progressbar_animation_65,
        R.drawable.progressbar_animation_66,
        R.drawable.progressbar_animation_67,
        R.drawable.progressbar_animation_68,
        R.drawable.progressbar_animation_69,
        R.drawable.progressbar_animation_70,
        R.drawable.progressbar_animation_71,
        R.drawable.progressbar_animation_72,
        R.drawable.progressbar_animation_73,
        R.drawable.progressbar_animation_74,
        R.drawable.progressbar_animation_75,
        R.drawable.progressbar_animation_76,
        R.drawable.progressbar_animation_77,
        R.drawable.progressbar_animation_78,
        R.drawable.progressbar_animation_79,
        R.drawable.progressbar_animation_80,
        R.drawable.progressbar_animation_81,
        R.drawable.progressbar_animation_82,
        R.drawable.progressbar_animation_83,
        R.drawable.progressbar_animation_84,
        R.drawable.progressbar_animation_85,
        R.drawable.progressbar_animation_86,
        R.drawable.progressbar_animation_87,
        R.drawable.progressbar_animation_88,
        R.drawable.progressbar_animation_89,
        R.drawable.progressbar_animation_90
    )

    // Keying on Unit starts the loop once per entry into composition, so changes to the index do
    // not restart it. The coroutine is cancelled when the composable leaves composition, and that
    // cancellation is what ends the otherwise endless loop.
    LaunchedEffect(Unit) {
        // Waiting first keeps frame 0 on screen for a full 30 ms before the first advance.
        delay(30)
        while (true) {
            // With 90 frames, index 89 becomes (89 + 1) % 90 = 0, so playback loops back to the
            // first frame. One full cycle takes 90 × 30 = 2700 ms.
            iconIndex.value = (iconIndex.value + 1) % frames.size
            delay(30)
        }
    }


    // Modifier order matters here: fillMaxSize and then background paint the whole area,
    // wrapContentSize centers the content, and size limits the frame to 30 dp. The null content
    // description makes accessibility services skip the image. ColorFilter.tint draws every frame
    // in tintColor.
    Image(
        painter = painterResource(id = frames[iconIndex.value]),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .wrapContentSize(Alignment.Center)
            .size(30.dp),
        colorFilter = ColorFilter.tint(tintColor),
    )
}


/**
 * showBackground draws the preview on a plain background, with both colors left at their defaults.
 */
@Preview(showBackground = true)
@Composable
fun EenProgressViewPreview() {
    EenProgressView()
}
