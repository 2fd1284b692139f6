/*
 * Draws one event list row: a full-width Row wrapping a ConstraintLayout with an optional
 * thumbnail at the start and a column of three single-line texts in the remaining width. The
 * public EenEventRow reads the enabled flag and hands data and callbacks either to
 * EenEventLargeRow or to a private compact overload. The compact overload reads data.previewSource
 * for the thumbnail and passes data.texts to EventRowTexts. EenEventRowShimmer repeats the same
 * constraint layout with shimmer blocks for loading, and the previews render the row with an
 * image, with texts only, and as a shimmer.
 */
package com.lornelix.core.component_jetpack.row

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.lornelix.core.R
import com.lornelix.core.component_jetpack.progress.EenShimmer
import imagecard.EenImageCard
import imagesource.EenImageSource
import preview.chars
import app.ui.theme.ComponentsPadding
import app.ui.theme.AppColor as EenColor
import app.ui.theme.Size
import theme.bodyRegular
import theme.titleEmphasized

@Composable
fun EenEventRow(
    data: EenEventRowData = EenEventRowData(),
    enabled: Boolean = false, // true selects the large row layout
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // The flag only picks a layout; clicks are wired separately from the callbacks.
    if (enabled) {
        EenEventLargeRow(data, onLongClick, onClick)
    } else {
        // This resolves to the private three-parameter overload, because the second argument is a
        // nullable lambda and not a Boolean, so the call does not recurse into the public
        // function.
        EenEventRow(data, onLongClick, onClick)
    }
}

@Composable
private fun EenEventRow(
    data: EenEventRowData = EenEventRowData(),
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // combinedClickable is enabled only when at least one callback is non-null, so a row built
    // with no callbacks has no click handling. Each wrapper lambda uses ?.invoke, so supplying
    // just onClick or just onLongClick leaves the other gesture doing nothing. The padding comes
    // after the clickable modifier, so the clickable area includes the padded space.
    Row(
        modifier = Modifier
            .background(EenColor.background)
            .fillMaxWidth()
            .combinedClickable(
                enabled = onClick != null || onLongClick != null,
                onLongClick = {
                    onLongClick?.invoke()
                },
                onClick = {
                    onClick?.invoke()
                },
            )
            .padding(ComponentsPadding.SmallPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            val thumbnail = createRef()
            val texts = createRef()

            // The thumbnail Column is composed only when previewSource is non-null; the texts
            // reference still links its start to thumbnail.end in both cases.
            data.previewSource?.let { source ->
                Column(
                    modifier = Modifier.constrainAs(thumbnail) {
                        start.linkTo(parent.start)
                        // Linking this end to texts.start while texts links its start to
                        // thumbnail.end creates a horizontal chain between the two references.
                        end.linkTo(texts.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                ) {
                    EenImageCard(source, EenColor.iconTint)
                }
            }

            Column(
                modifier = Modifier
                    .constrainAs(texts) {
                        start.linkTo(thumbnail.end)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // fillToConstraints sizes the text column to the space between the
                        // thumbnail end and the parent end, so long texts are cut off with an
                        // ellipsis instead of growing past the row.
                        width = Dimension.fillToConstraints
                    }
                    .padding(start = Size.medium),
            ) {
                EventRowTexts(data.texts)
            }
        }
    }
}

@Composable
private fun EventRowTexts(
    texts: EenEventRowData.Texts,
) {
    // A null field becomes an empty string, so all three Text lines and both spacers are still
    // composed whatever the data holds.
    Text(
        text = texts.first ?: "",
        color = EenColor.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleEmphasized,
    )
    Spacer(modifier = Modifier.height(Size.small))
    Text(
        text = texts.second ?: "",
        color = EenColor.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.bodyRegular,
    )
    Spacer(modifier = Modifier.height(Size.extraSmall))
    Text(
        text = texts.third ?: "",
        color = EenColor.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.bodyRegular,
    )
}

/**
 * Uses the same two references and the same constraints as the compact row, but always places a
 * placeholder in the thumbnail slot, so the loading row keeps the compact row's shape even when
 * the loaded row will have no image.
 */
@Composable
fun EenEventRowShimmer() {
    Row(
        modifier = Modifier
            .background(EenColor.background)
            .fillMaxWidth()
            .padding(ComponentsPadding.SmallPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            val thumbnail = createRef()
            val texts = createRef()

            Column(
                modifier = Modifier.constrainAs(thumbnail) {
                    start.linkTo(parent.start)
                    end.linkTo(texts.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            ) {
                EenShimmer(
                    modifier = Modifier,
                )
            }

            Column(
                modifier = Modifier
                    .constrainAs(texts) {
                        start.linkTo(thumbnail.end)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .padding(start = Size.medium),
            ) {
                // Three shimmer bars stand in for the three text lines; the taller first bar
                // matches the emphasized title style.
                EenShimmer(modifier = Modifier.height(Size.large))
                Spacer(modifier = Modifier.height(Size.medium))
                EenShimmer(modifier = Modifier.height(Size.medium))
                Spacer(modifier = Modifier.height(Size.extraSmall))
                EenShimmer(modifier = Modifier.height(Size.medium))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun EenEventRowPreview() {
    // Shows the compact layout with a tinted drawable thumbnail and 15-character texts in every
    // line.
    EenEventRow(
        data = EenEventRowData(
            texts = EenEventRowData.Texts(
                first = 15.chars,
                second = 15.chars,
                third = 15.chars,
            ),
            previewSource = EenImageSource.DrawableResource(
                drawableRes = R.drawable.een_thumbnail_placeholder,
                ColorFilter.tint(EenColor.primary),
            ),
        ),
    )
}

@Preview(showBackground = true)
@Composable
private fun EenEventRowPreviewOnlyTexts() {
    // With no previewSource, this preview shows the texts-only case, where the thumbnail Column is
    // skipped.
    EenEventRow(
        data = EenEventRowData(
            texts = EenEventRowData.Texts(
                first = "License Plate",
                second = "Today, 14:47:43",
                third = "Camera name",
            ),
        ),
    )
}

@Preview(showBackground = true)
@Composable
private fun EenEventRowLoadingPreview() {
    EenEventRowShimmer()
}
