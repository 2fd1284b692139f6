package com.lornelix.core.component_jetpack.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColor as EenColor
import app.ui.theme.Size
import app.ui.theme.buildStyleBody
import com.lornelix.core.R
import preview.EenPreviewText

/**
 * EenToolbarSearchBar
 *
 * The Search bar that is used inside the EenToolbar.
 *
 * @param placeholder The placeholder text.
 * @param initialQuery The query that should be placed in the search bar when initialising.
 * @param compact Indicating whether the Search bar should be compact.
 * @param enabled Indicating whether the Search bar is enabled.
 * @param trailingIconRes The Resource ID of the icon shown at the start of the search bar when it is not compact.
 * @param debounced When false and the Search bar is compact, queries are passed through the EenToolbarViewModel;
 * otherwise they go to the listener directly.
 * @param listener Receives the query changes.
 */
@Composable
fun EenToolbarSearchBar(
    placeholder: String? = null,
    initialQuery: String? = null,
    compact: Boolean = false,
    enabled: Boolean = false,
    @DrawableRes trailingIconRes: Int? = null,
    debounced: Boolean = false,
    listener: EenToolbarListener? = null
) {
    // The view model is scoped to the nearest ViewModelStoreOwner, so bars sharing that owner
    // share one EenToolbarViewModel; composing without an owner fails fast with this message.
    val model: EenToolbarViewModel = viewModel(checkNotNull(LocalViewModelStoreOwner.current){
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    })

    // rememberSaveable keeps the typed query across configuration changes; initialQuery is read
    // only on first composition, so later changes to it are ignored.
    val query = rememberSaveable { mutableStateOf(initialQuery ?: "") }
    TextField(
        value = query.value,
        onValueChange = { onQueryChange(query, compact, debounced, listener, model, it) },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        textStyle = buildStyleBody(MaterialTheme.typography),
        placeholder = {
            Text(
                text = placeholder ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = buildStyleBody(MaterialTheme.typography)
            )
        },
        leadingIcon = {
            val iconResId = if (compact) R.drawable.icn_search_01 else trailingIconRes ?: R.drawable.icn_filter_01
            Image(painter = painterResource(id = iconResId), contentDescription = null)
        },
        trailingIcon = {
            // Clear button, only shown while there is a query to clear
            if (!compact && query.value != "") {
                // The clear button goes through onQueryChange like typing an empty query, so the
                // listener gets onSearchQueryChanged and then
                // onSearchQueryCleared.
                Image(
                    painter = painterResource(id = R.drawable.icn_close_01),
                    contentDescription = null,
                    modifier = Modifier.clickable { onQueryChange(query, compact, debounced, listener, model, "") }
                )
            }
        },
        maxLines = 1,
        shape = RoundedCornerShape(if (compact) Size.compactCornerRadius else Size.cornerRadius),
        colors = TextFieldDefaults.colors(
            focusedTextColor = EenColor.ACCENT,
            unfocusedTextColor = EenColor.ACCENT,
            focusedContainerColor = if (enabled) EenColor.BACKGROUND else EenColor.DISABLED_BACKGROUND,
            unfocusedContainerColor = if (enabled) EenColor.BACKGROUND else EenColor.DISABLED_BACKGROUND,
            focusedPlaceholderColor = EenColor.PLACEHOLDER,
            unfocusedPlaceholderColor = EenColor.PLACEHOLDER
        )
    )
}

/**
 * With a null listener the query still updates locally and, when compact with debounced false, is
 * still passed to model.search.
 */
private fun onQueryChange(
    query: MutableState<String>,
    compact: Boolean,
    debounced: Boolean,
    listener: EenToolbarListener?,
    model: EenToolbarViewModel,
    newValue: String
) {
    // State is updated before dispatch so the field shows the new text even if the listener or
    // model is slow or null.
    query.value = newValue
    dispatchQuery(newValue, compact, debounced, listener, model)
    // Clearing is reported only for the non-compact bar, and only after the empty query has also
    // been dispatched as a change, so the listener sees onSearchQueryChanged("") before
    // onSearchQueryCleared("").
    if (!compact && newValue.isEmpty()) {
        listener?.onSearchQueryCleared(newValue)
    }
}

private fun dispatchQuery(
    query: String,
    compact: Boolean,
    debounced: Boolean = false,
    listener: EenToolbarListener? = null,
    model: EenToolbarViewModel?
) {
    // The routing follows the parameter as written: only a compact bar with debounced false goes
    // through model.search, and every other combination reaches the listener directly.
    if (!debounced && compact) {
        model?.search(query) { listener?.onSearchQueryChanged(it) }
    } else {
        listener?.onSearchQueryChanged(query)
    }
}

/**
 * The preview uses the defaults compact = false and enabled = false, so it shows the disabled
 * background and the given icon in the leading slot.
 */
@Preview
@Composable
private fun EenToolbarSearchBarPreview() {
    EenToolbarSearchBar(
        placeholder = stringResource(R.string.search_placeholder),
        initialQuery = EenPreviewText.sample(1),
        trailingIconRes = R.drawable.icn_calendar_compact
    )
}
