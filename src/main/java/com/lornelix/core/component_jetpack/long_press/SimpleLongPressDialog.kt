/*
 * Shows a long-press menu as a full-screen dialog: an optional image card, with an optional title
 * laid over it, and then a scrollable list of option rows. The entry composable picks a
 * side-by-side Row layout in landscape or a stacked Column layout in portrait. Both layouts hand
 * off to the shared Content, which sends each tapped option to the caller's callback. The dialog
 * closes on back press, on a tap outside, or on a tap on the padded background box. The previews
 * render each layout directly, without the dialog wrapper.
 */
package com.lornelix.core.component_jetpack.long_press

import longpress.SimpleLongPressDialogData
import components.ImageSource
import image.card.ImageCard
import app.cardtextfield.eenTextRow
import app.ui.theme.AppColor as EenColor
import app.ui.theme.Size
import app.ui.theme.buildStyleCode
import com.lornelix.core.R
import com.lornelix.core.util.isLandscapeComposable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Both callbacks default to no-ops, so a caller that passes neither gets a menu whose rows do
 * nothing when tapped.
 */
@Composable
fun SimpleLongPressDialog(
    data: SimpleLongPressDialogData,
    onDismiss: () -> Unit = {},
    onOptionSelected: (SimpleLongPressDialogOption) -> Unit = {},
) {
    // Turning off usePlatformDefaultWidth lets the content span the whole screen width instead of
    // the platform dialog width. Turning off decorFitsSystemWindows lets it draw behind the system
    // bars.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // This clickable box calls onDismiss for taps that no child handles. Indication is null,
        // so these taps show no ripple.
        Box(
            modifier = Modifier
                .clickable(interactionSource = null, indication = null, onClick = { onDismiss() })
                .padding(Size.DIALOG_PADDING),
            contentAlignment = Alignment.TopStart
        ) {
            // The orientation is read during composition, so a rotation that recomposes switches
            // between the two layouts.
            if (isLandscapeComposable()) {
                Landscape(data, onOptionSelected)
            } else {
                Portrait(data, onOptionSelected)
            }
        }
    }
}

@Composable
fun Landscape(
    data: SimpleLongPressDialogData,
    onOptionSelected: (SimpleLongPressDialogOption) -> Unit = {},
) {
    // In landscape the image and the list sit next to each other, and the vertical padding keeps
    // them away from the screen edges.
    Row(
        modifier = Modifier.padding(vertical = Size.XXXL),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Content(data, onOptionSelected)
    }
}

@Composable
fun Portrait(
    data: SimpleLongPressDialogData,
    onOptionSelected: (SimpleLongPressDialogOption) -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Content(data, onOptionSelected)
    }
}

@Composable
fun Content(
    data: SimpleLongPressDialogData,
    onOptionSelected: (SimpleLongPressDialogOption) -> Unit = {}
) {
    isLandscapeComposable()
    // When imageSource is null, the card and the spacer are both skipped. The title is drawn only
    // inside the card, so a title with no image never shows.
    data.imageSource?.let {
        Card(
            shape = RoundedCornerShape(Size.XS),
            colors = CardDefaults.cardColors().copy(containerColor = EenColor.CARD_BACKGROUND)
        ) {
            Box(modifier = Modifier.padding(Size.XS), contentAlignment = Alignment.TopStart) {
                ImageCard(imageSource = it)
                // The title is placed in the top-right corner of the image, in white, over the
                // picture.
                data.title?.let { title ->
                    Text(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(Size.S),
                        text = title,
                        style = buildStyleCode(MaterialTheme.typography).copy(
                            color = EenColor.WHITE
                        )
                    )
                }
            }
        }
        // Setting both height and width gives the same gap whether the parent stacks vertically
        // (portrait) or horizontally (landscape).
        Spacer(modifier = Modifier
            .height(Size.S)
            .width(Size.S))
    }

    // Each option becomes a row labelled from its string resource. A tap passes that same option
    // to onOptionSelected, and an empty options list renders no rows.
    LazyColumn {
        items(data.options) { option ->
            eenTextRow(
                modifier = Modifier,
                text = stringResource(option.titleRes),
                onClick = { onOptionSelected(option) }
            )
        }
    }
}

@Preview
@Composable
fun SimpleLongPressDialogPortraitPreview() {
    // Uses every enum entry as an option and sets no title, so the title overlay is not shown.
    val data = SimpleLongPressDialogData(
        imageSource = ImageSource.Drawable(R.drawable.ic_een_16, color = ColorFilter.tint(EenColor.ACCENT)),
        options = SimpleLongPressDialogOption.entries
    )
    Portrait(data)
}

@Preview
@Composable
fun SimpleLongPressDialogLandscapePreview() {
    // A remote URL image covers the second image source kind, next to the tinted drawable used in
    // the portrait preview.
    val data = SimpleLongPressDialogData(
        imageSource = ImageSource.Url("https://picsum.photos/200/300"),
        options = SimpleLongPressDialogOption.entries
    )
    Landscape(data)
}
