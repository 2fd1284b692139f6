/*
 * Draws a full-width row with a one-line heading, an optional rich-text description and an
 * optional trailing tri-state checkbox, followed by previews of it. Taps are handled only by the
 * row, since the checkbox is drawn without its own click handler. A caller toggles the row by
 * changing the state it passes back in as checkState from its onClick. The previews cover an
 * interactive toggle, dark mode, all three toggle states and a disabled checked box.
 */
package app.cardtextfield

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import app.ui.theme.ComponentsPadding
import app.ui.theme.AppColor
import app.ui.theme.AppDefaults
import app.ui.theme.Size
import app.ui.theme.buildStyleBody
import app.ui.theme.buildStyleHeading
import com.lornelix.core.util.toPlainText
import components.CheckBoxConfig
import components.CheckBoxState
import components.CheckboxState
import preview.PreviewText

@Composable
fun MultiSelectionRow(
    header: String,
    description: AnnotatedString? = null,
    checkState: CheckBoxState = CheckboxState(),
    onClick: (() -> Unit)? = null
) {
    // Padding is applied after clickable, so the padded edges are tappable too. The clickable is
    // turned off when onClick is null, so a row without a callback gives no ripple or tap
    // feedback.
    Row(
        modifier = Modifier
            .background(AppColor.BACKGROUND_ITEM)
            .fillMaxWidth()
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(ComponentsPadding.ROW),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f lets the text column take all the width left over after the checkbox.
        // This keeps the checkbox pinned to the end even when the header or description is long.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header is cut to one line with an ellipsis, while the description below wraps
            // freely.
            Text(
                text = header,
                color = AppColor.PRIMARY,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = buildStyleHeading(MaterialTheme.typography)
            )

            // The spacer sits inside the null check, so a row without a description has no gap
            // under its header.
            description?.let {
                Spacer(modifier = Modifier.height(Size.XS))
                Text(
                    text = description,
                    color = AppColor.SECONDARY_MEDIUM,
                    style = buildStyleBody(MaterialTheme.typography)
                )
            }
        }
        // When isVisible is false, neither the spacer nor the checkbox is laid out, and the text
        // column fills the whole row.
        if (checkState.isVisible) {
            Spacer(modifier = Modifier.width(Size.XS))

            // Passing onClick = null makes the checkbox display-only. It shows checkState.state
            // and changes only when the caller supplies a new checkState.
            TriStateCheckbox(
                state = checkState.state,
                onClick = null,
                enabled = checkState.isEnabled,
                colors = AppDefaults.checkBoxColors()
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MultiSelectionRowPreview() {
    // The state is remembered so it survives recomposition. Each tap copies it with checked
    // flipped, and the row then redraws with the new value.
    var checkState by remember { mutableStateOf(CheckboxState()) }
    val header = LoremIpsum(30).toPlainText()
    val description = buildAnnotatedString {
        append("Build better apps faster with ")
        // The link annotation makes only the wrapped words clickable and draws them in the accent
        // color. The rest of the description stays plain.
        withLink(
            LinkAnnotation.Url(
                "https://developer.android.com/jetpack/compose",
                TextLinkStyles(SpanStyle(color = AppColor.ACCENT))
            )
        ) {
            append("Jetpack Compose")
        }
    }

    MultiSelectionRow(
        header = header,
        description = description,
        checkState = checkState,
        onClick = { checkState = checkState.copy(checked = !checkState.checked) }
    )
}


@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun MultiSelectionRowPreviewDarkMode() {
    // No onClick is passed here, so this dark-mode row shows a checked box but does not respond to
    // taps.
    MultiSelectionRow(
        header = PreviewText.previewText(30),
        description = AnnotatedString(PreviewText.previewText(30)),
        checkState = CheckboxState(checked = true)
    )
}

@Preview(showBackground = true)
@Composable
fun MultiSelectionRowTriStatePreview() {
    // Three rows stacked in a column show the Off, On and Indeterminate states one after another.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        MultiSelectionRow(
            header = LoremIpsum(30).toPlainText(),
            description = AnnotatedString(PreviewText.previewText(30)),
            checkState = CheckBoxConfig(ToggleableState.Off)
        )
        MultiSelectionRow(
            header = PreviewText.previewText(30),
            description = AnnotatedString(PreviewText.previewText(30)),
            checkState = CheckBoxConfig(ToggleableState.On)
        )
        MultiSelectionRow(
            header = PreviewText.previewText(30),
            description = AnnotatedString(PreviewText.previewText(30)),
            checkState = CheckBoxConfig(ToggleableState.Indeterminate)
        )

    }
}

@Preview(showBackground = true)
@Composable
fun MultiSelectionRowUncheckedPreview() {
   // The box is checked with isEnabled set to false, so it shows the disabled checkbox colors. No
   // onClick is passed, so the row cannot be tapped.
   MultiSelectionRow(
            header = PreviewText.previewText(30),
            description = AnnotatedString(PreviewText.previewText(30)),
            checkState = CheckboxState(checked = true, isEnabled = false)
        )
}
