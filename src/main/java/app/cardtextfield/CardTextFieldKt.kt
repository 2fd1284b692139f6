/*
 * Builds a single-line text input out of a Material3 card, with a leading tinted icon, the
 * editable text with an optional placeholder, and a trailing clear button. The text lives in a
 * MutableState that CardTextField writes on every keystroke and on clear, then passes each new
 * value to onValueChange. A caller can therefore pass its own state to share it, or only listen.
 * SmallFilterTextField is a variant with less vertical padding that delegates to CardTextField
 * with its own internal state, and the previews render both with lorem ipsum text.
 */
package app.cardtextfield

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.button.ImageButtonContent
import app.ui.theme.DefaultColorGroup
import app.ui.theme.ThemeColor
import app.ui.theme.Size
import app.ui.theme.buildStyleHeading
import com.lornelix.core.component_jetpack.util.TextFieldUtils
import com.lornelix.core.util.toPlainText

/**
 * A card re-styled as a text field.
 *
 * @param textState the text contents, can be shared between views.
 * @param image the image used as leading icon.
 * @param placeholder placeholder text in designated customized placeholder style.
 * @param onValueChange called when the value needs to be modified. Will be called when [textState] needs to be changed.
 */
@Composable
fun CardTextField(
    modifier: Modifier = Modifier,
    border: BorderStroke? = BorderStroke(
        width = Size.SPACER,
        color = ThemeColor.SECONDARY_LIGHT,
    ),
    verticalPadding: Dp = Size.S,
    textState: MutableState<String> = remember { mutableStateOf("") },
    image: Painter = painterResource(id = 2131231133),
    placeholder: String? = null,
    onValueChange: (String) -> Unit = ::ignoreTextChangeValue,
) {
    // Remembered across recompositions; the onFocusChanged modifier on the field writes the
    // current focus flag into it through setFocused.
    val focused = remember { mutableStateOf(false) }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(Size.XS),
        colors = CardDefaults.cardColors(
            containerColor = ThemeColor.BACKGROUND_ITEM,
        ),
        border = border,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Box(
                modifier = Modifier
            ) {
                // Supplies themed selection colors so the text highlight and selection handles of
                // the BasicTextField below use DefaultColorGroup instead of the theme default.
                CompositionLocalProvider(
                    value = LocalTextSelectionColors provides DefaultColorGroup.TEXT_SELECTION_COLORS
                ) {
                    // The change lambda writes textState first and calls onValueChange second, so
                    // when the callback runs textState.value already equals the new string;
                    // singleLine keeps input on one horizontally scrolling line.
                    BasicTextField(
                        modifier = Modifier
                            .onFocusChanged { setFocused(focused, it.isFocused) }
                            .fillMaxWidth(),
                        value = textState.value,
                        onValueChange = {
                            textState.value = it
                            onValueChange(it)
                        },
                        textStyle = buildStyleHeading(MaterialTheme.typography).copy(color = ThemeColor.SECONDARY),
                        singleLine = true,
                        cursorBrush = SolidColor(ThemeColor.ACCENT),
                        decorationBox = { content ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = verticalPadding),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(Modifier.width(Size.N))
                                Image(
                                    painter = image,
                                    contentDescription = "text_field_icon",
                                    colorFilter = ColorFilter.tint(ThemeColor.SECONDARY_MEDIUM)
                                )
                                Spacer(Modifier.width(Size.N))
                                // Weight 1f gives this Box all width left after the spacers, icon
                                // and clear button, so a long placeholder ellipsizes instead of
                                // pushing the button out of the row.
                                Box(
                                    modifier = Modifier.weight(1f)
                                ) {
                                    // Shown only while the text is empty and a placeholder exists:
                                    // text "" with placeholder "Search" shows it, and typing "a"
                                    // hides it on the next recomposition. It is composed before
                                    // content(), so the editable text draws above it in this Box.
                                    if (textState.value.isEmpty() && placeholder != null) {
                                        Text(
                                            text = placeholder,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .background(ThemeColor.defaultColor),
                                            color = ThemeColor.SECONDARY_MEDIUM,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            style = buildStyleHeading(MaterialTheme.typography),
                                        )
                                    }
                                    // The decorationBox must call the inner text field exactly
                                    // once; this is where the editable text is placed inside the
                                    // decorated row.
                                    content()
                                }
                                // The clear button's modifier comes from
                                // TextFieldUtils.visibleWhen, given the bare Modifier and whether
                                // the text is non-empty.
                                Box(
                                    modifier = TextFieldUtils.visibleWhen(
                                        Modifier,
                                        textState.value.isNotEmpty()
                                    )
                                ) {
                                    // Clearing follows the same order as typing: reset textState
                                    // to "", then notify onValueChange with the empty string,
                                    // which also brings the placeholder back.
                                    ImageButtonContent(
                                        iconId = 2131231094,
                                        tint = ThemeColor.SECONDARY_MEDIUM,
                                        onClick = {
                                            textState.value = ""
                                            onValueChange("")
                                        }
                                    )
                                }
                                Spacer(Modifier.width(Size.XS))
                            }
                        })
                }
            }
        }
    }
}

/**
 * Default listener that does nothing, so callers who only read the shared textState can omit
 * onValueChange; typed text is still stored in textState.
 */
private fun ignoreTextChangeValue(it: String) {

}

private fun getFocused(focused: MutableState<Boolean>): Boolean {
    return focused.value
}

/**
 * Copies the focus flag reported by onFocusChanged into the remembered state.
 */
private fun setFocused(focused: MutableState<Boolean>, value: Boolean) {
    focused.value = value
}

@Preview
@Composable
private fun SearchRowPreview() {
    Column(
        modifier = Modifier.padding(10.dp),
    ) {
        // The default textState starts empty, so this preview shows the placeholder.
        CardTextField(
            placeholder = LoremIpsum(15).toPlainText(),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SearchRowTextPreview() {
    Column(
        modifier = Modifier.padding(10.dp),
    ) {
        // Prefilled state makes the text non-empty, so the placeholder is hidden and the
        // clear-button condition is true.
        CardTextField(
            textState = remember { mutableStateOf(LoremIpsum(15).toPlainText()) },
            placeholder = LoremIpsum(15).toPlainText(),
        )
    }
}

private fun ignoreTextValue(it: String) {

}

/**
 * Some input text field with smaller size.
 *
 */
@Composable
fun SmallFilterTextField(
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    onValueChange: (String) -> Unit = ::ignoreTextValue,
) {
    // No textState is passed, so each SmallFilterTextField keeps its own remembered text, readable
    // by the caller only through onValueChange. The only other change from the defaults is the
    // smaller vertical padding.
    CardTextField(
        modifier = modifier,
        verticalPadding = Size.XS,
        placeholder = placeholder,
        onValueChange = onValueChange,
    )
}

@Preview
@Composable
private fun SmallFilterTextFieldPreview() {
    Column(
        modifier = Modifier.padding(10.dp),
    ) {
        // Renders the smaller variant with empty text, so the placeholder appears with the reduced
        // padding.
        SmallFilterTextField(
            placeholder = LoremIpsum(15).toPlainText(),
        )
    }
}
