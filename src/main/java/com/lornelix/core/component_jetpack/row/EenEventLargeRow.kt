/*
 * Draws a large event list row and a loading placeholder with the same overall shape: a full-width
 * preview image on top, then a line with three single-line texts beside a fixed 135dp thumbnail
 * box. EenEventLargeRow reads previewSource, texts and extraSource from EenEventRowData and passes
 * the texts to EventColumnTexts. EenEventLargeColumnShimmer keeps no state and shows shimmer
 * blocks in place of each part. The previews render the loading state, a full row and a row with
 * texts only.
 */
package com.lornelix.core.component_jetpack.row

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lornelix.core.R
import com.lornelix.core.component_jetpack.progress.roundedShimmer
import com.lornelix.core.model.camera.AspectRatio
import components.ImageSource
import image.card.ImageCard
import preview.previewText
import app.ui.theme.ComponentsPadding
import app.ui.theme.AppColor as EenColor
import app.ui.theme.Size
import theme.buildStyleBody
import theme.buildStyleHeading

/**
 * Each block uses the same size modifiers as the matching part of EenEventLargeRow, so the
 * placeholder and the loaded row line up closely.
 */
@Composable
fun EenEventLargeColumnShimmer() {
    Column(
        modifier = Modifier
            .background(color = EenColor.BACKGROUND_ITEM)
            .fillMaxWidth()
            .padding(ComponentsPadding.ROW),
        verticalArrangement = Arrangement.d,
        horizontalAlignment = Alignment.n,
    ) {
        // The height comes from the available width through the ratio value; if that value is
        // 16/9, a 320dp width gives a 180dp block.
        roundedShimmer(
            modifier = Modifier.aspectRatio(AspectRatio.RATIO_16_9.ratio)
        )
        Row(
            horizontalArrangement = Arrangement.h,
            verticalAlignment = Alignment.k,
            modifier = Modifier.padding(top = Size.S)
        ) {
            // weight(1f) gives this column all the width left after the fixed 135dp block, so the
            // text placeholders shrink while the block keeps its size.
            Column(
                verticalArrangement = Arrangement.d,
                horizontalAlignment = Alignment.n,
                modifier = Modifier.weight(weight = 1f),
            ) {
                // Three bars stand in for the heading line and the two body lines of
                // EventColumnTexts, with the same Size.S spacers between them.
                roundedShimmer(
                    modifier = Modifier.height(height = Size.M)
                )
                Spacer(modifier = Modifier.height(height = Size.S))
                roundedShimmer(
                    modifier = Modifier.height(height = Size.N)
                )
                Spacer(modifier = Modifier.height(height = Size.S))
                roundedShimmer(
                    modifier = Modifier.height(height = Size.N)
                )
            }
            roundedShimmer(
                modifier = Modifier
                    .width(width = 135.dp)
                    .aspectRatio(AspectRatio.RATIO_16_9.ratio)
            )
        }
    }
}

/**
 * Emits its texts straight into the caller's layout with no container of its own, so it stacks
 * vertically only inside a Column. A null entry still renders as an empty Text, so the spacers
 * between the lines stay in place.
 */
@Composable
fun EventColumnTexts(texts: EenEventRowData.Texts) {
    Text(
        text = texts.first ?: "",
        color = EenColor.PRIMARY,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.buildStyleHeading()
    )
    Spacer(modifier = Modifier.height(height = Size.S))
    Text(
        text = texts.second ?: "",
        color = EenColor.SECONDARY_MEDIUM,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.buildStyleBody()
    )
    Spacer(modifier = Modifier.height(height = Size.S))
    Text(
        text = texts.third ?: "",
        color = EenColor.SECONDARY_MEDIUM,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.buildStyleBody()
    )
}

/**
 * With no callbacks the row is shown but does not react to clicks.
 */
@Composable
fun EenEventLargeRow(
    data: EenEventRowData = EenEventRowData(),
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // The click modifier is enabled only when at least one callback is set. The safe calls let a
    // single callback work while the other is null. It sits before padding, so the padded edge
    // also responds to touch.
    Column(
        modifier = Modifier
            .background(color = EenColor.BACKGROUND_ITEM)
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = { onLongClick?.invoke() },
                onClick = { onClick?.invoke() },
                enabled = onClick != null || onLongClick != null,
            )
            .padding(ComponentsPadding.ROW),
        verticalArrangement = Arrangement.d,
        horizontalAlignment = Alignment.n,
    ) {
        // When previewSource is null no image is drawn, and the row begins directly with the text
        // line.
        data.previewSource?.let { source ->
            ImageCard(
                source = source,
                color = EenColor.SECONDARY_LIGHT,
            )
        }

        Row(
            modifier = Modifier.padding(top = Size.S),
            horizontalArrangement = Arrangement.h,
            verticalAlignment = Alignment.k,
        ) {
            // weight(1f) lets the texts take the space left after the 135dp box, so long values
            // are cut off with an ellipsis and do not push the box out.
            Column(
                verticalArrangement = Arrangement.d,
                horizontalAlignment = Alignment.n,
                modifier = Modifier
                    .padding(top = Size.S)
                    .weight(weight = 1f),
                content = {
                    EventColumnTexts(texts = data.texts)
                }
            )

            // The box is laid out at its full size even when extraSource is null, so the text
            // column has the same width with or without a thumbnail.
            Box(
                modifier = Modifier
                    .width(width = 135.dp)
                    .aspectRatio(AspectRatio.RATIO_16_9.ratio),
                contentAlignment = Alignment.b,
                content = {
                    data.extraSource?.let { source ->
                        source.Content(Modifier.fillMaxSize(), null)
                    }
                }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun EenEventLargeRowLoadingPreview() {
    EenEventLargeColumnShimmer()
}

@Preview(showBackground = true)
@Composable
fun EenEventLargeRowPreview() {
    // No extraSource is set, so the thumbnail box stays empty here.
    EenEventLargeRow(
        data = EenEventRowData(
            texts = EenEventRowData.Texts(
                first = previewText(15),
                second = previewText(15),
                third = previewText(15),
            ),
            previewSource = ImageSource.Drawable(
                resId = R.drawable.motion,
                colorFilter = ColorFilter.tint(EenColor.ACCENT),
            ),
        ),
    )
}

@Preview(showBackground = true)
@Composable
fun EenEventLargeRowPreviewOnlyTexts() {
    // No previewSource is set, so no ImageCard appears and the row starts with the texts.
    EenEventLargeRow(
        data = EenEventRowData(
            texts = EenEventRowData.Texts(
                first = "License Plate",
                second = "Today, 14:47:43",
                third = "Camera name",
            ),
        ),
    )
}
