/*
 * Draws a Compose top bar as a Material 3 card that either shows a title with an optional back
 * arrow and trailing buttons, or swaps the title for a search input. EenToolbar builds the card
 * and splits its row between ToolbarContextContainer on the left and ToolbarButtonsContainer on
 * the right. The two search flags, isSearchActive and isSmartSearch, are checked in both places,
 * so turning either one on hides the title and drops the whole button row together. Clicks go out
 * through the optional EenToolbarListener; with no listener the controls still draw, but the safe
 * calls to it do nothing. The preview functions render sample setups with stub listeners and local
 * state.
 */
package com.lornelix.core.component_jetpack.toolbar

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lornelix.core.component_jetpack.toolbar.EenToolbarSearchBar
import sample.sampleText
import app.ui.theme.AppColor as EenColor
import theme.EenDimens
import theme.EenSizes
import theme.toolbarTitle

/**
 * Public entry point. Most parameters only pass through to the two private containers. headerText
 * is drawn only while both search flags are false. showBitmap defaults to true, but the bitmap
 * slot draws only when the button container finds one of its content fields set.
 */
@Composable
fun EenToolbar(
    headerText: String,
    scrollBehavior: EenToolbarScrollBehavior? = null,
    showBack: Boolean = false,
    showAction: Boolean = false,
    showSearch: Boolean = false,
    isSearchActive: Boolean = false,
    searchHint: String? = null,
    searchText: String? = null,
    searchAutoFocus: Boolean = false,
    isSearchReadOnly: Boolean = false,
    @DrawableRes searchIcon: Int? = null,
    isSmartSearch: Boolean = false,
    showSort: Boolean = false,
    showCustomAction: Boolean = false,
    @DrawableRes customActionIcon: Int? = null,
    showMore: Boolean = false,
    roundedCorners: Boolean = true,
    showShadow: Boolean = true,
    isTextButtonEnabled: Boolean = true,
    showTextButton: Boolean = false,
    @StringRes textButtonText: Int = 2132083660,
    showBitmap: Boolean = true,
    bitmap: Bitmap? = null,
    listener: EenToolbarListener? = null,
) {
    // The card has a fixed toolbar height. showShadow controls both the bottom padding and the
    // elevation, so the shadow gets room below the card. Only the bottom corners can be rounded,
    // and the top edge stays square.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(EenSizes.toolbarHeight)
            .padding(bottom = if (showShadow) EenDimens.spacingSmall else EenDimens.zero)
            .graphicsLayer {
                // Follows the collapse offset of the scroll behavior, if any
                if (scrollBehavior != null) {
                    // The state is read inside the graphicsLayer block, so a change in the
                    // collapse offset only updates the layer transform and does not recompose the
                    // toolbar. With a null scrollBehavior, translationY keeps its default of zero.
                    translationY = scrollBehavior.state.heightOffset.floatValue
                }
            },
        shape = RoundedCornerShape(
            topStart = EenDimens.zero,
            topEnd = EenDimens.zero,
            bottomEnd = if (roundedCorners) EenDimens.spacingSmall else EenDimens.zero,
            bottomStart = if (roundedCorners) EenDimens.spacingSmall else EenDimens.zero,
        ),
        colors = CardDefaults.cardColors(containerColor = EenColor.surface),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (showShadow) EenDimens.spacingSmall else EenDimens.zero
        ),
    ) {
        // SpaceBetween pushes the context group to the start and the buttons to the end. When the
        // buttons are left out, the context group sits alone at the start.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = EenDimens.spacingMedium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ToolbarContextContainer(
                headerText,
                showBack,
                isSearchActive,
                searchHint,
                searchText,
                searchAutoFocus,
                isSmartSearch,
                searchIcon,
                isSearchReadOnly,
                listener,
            )
            // This must match the check in ToolbarContextContainer. For example, isSmartSearch =
            // true with isSearchActive = false still shows the search input and hides every
            // button.
            if (!isSearchActive && !isSmartSearch) {
                ToolbarButtonsContainer(
                    showAction,
                    showSearch,
                    showSort,
                    showCustomAction,
                    showMore,
                    isTextButtonEnabled,
                    showTextButton,
                    textButtonText,
                    customActionIcon,
                    searchIcon,
                    showBitmap,
                    bitmap,
                    listener,
                )
            }
        }
    }
}

/**
 * Left-hand group: an optional back arrow, then either the one-line title or the search input. It
 * is a RowScope extension so that it can use weight inside the parent row.
 */
@Composable
private fun RowScope.ToolbarContextContainer(
    headerText: String,
    showBack: Boolean = false,
    isSearchActive: Boolean = false,
    searchHint: String? = null,
    searchText: String? = null,
    searchAutoFocus: Boolean = false,
    isSmartSearch: Boolean = false,
    @DrawableRes searchIcon: Int? = null,
    isSearchReadOnly: Boolean = false,
    listener: EenToolbarListener? = null,
) {
    // With weight(1f, fill = false), this group takes only the width it needs, up to whatever the
    // buttons leave free. A long title is therefore cut off by the ellipsis and never squeezes the
    // buttons.
    Row(
        modifier = Modifier.weight(1f, fill = false),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showBack) {
            // clip comes before clickable, so the press ripple is bounded by the circle. The back
            // callback runs whether or not search is active, and the listener decides what "back"
            // means in each state.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { listener?.onNavigateBack() },
                contentAlignment = Alignment.Center,
            ) {
                // The 40 dp size includes the small padding, so the drawn icon is smaller than the
                // touch area.
                Image(
                    painter = painterResource(2131231079),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .padding(EenDimens.spacingSmall),
                )
            }
        }
        // This is the same condition as in EenToolbar. The title and the search input are never
        // shown together.
        if (!isSearchActive && !isSmartSearch) {
            Text(
                text = headerText,
                modifier = Modifier.padding(start = EenDimens.spacingSmall),
                color = EenColor.textPrimary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.toolbarTitle,
            )
        } else {
            ToolbarSearchInput(
                searchHint,
                searchText,
                isSmartSearch,
                searchAutoFocus,
                searchIcon,
                isSearchReadOnly,
                listener,
            )
        }
    }
}

/**
 * Right-hand group. It builds a fixed list of button descriptors, keeps the visible ones and draws
 * each one with the renderer that matches its content. searchIcon and customActionIcon override
 * the built-in icons only when they are non-null.
 */
@Composable
private fun ToolbarButtonsContainer(
    showAction: Boolean = false,
    showSearch: Boolean = false,
    showSort: Boolean = false,
    showCustomAction: Boolean = false,
    showMore: Boolean = false,
    isTextButtonEnabled: Boolean = true,
    showTextButton: Boolean = false,
    @StringRes textButtonText: Int = 2132083660,
    @DrawableRes customActionIcon: Int? = null,
    @DrawableRes searchIcon: Int? = null,
    showBitmap: Boolean = true,
    bitmap: Bitmap? = null,
    listener: EenToolbarListener? = null,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The list order is the on-screen order from left to right: action, search, sort, custom
        // action, text button, more, bitmap. The action and search entries notify the listener
        // first and then call onClick. The sort, custom action and more entries pass onClick to
        // the listener instead, so calling it is up to the listener. The text and bitmap entries
        // only call onClick and never reach the listener.
        listOf(
            ToolbarButtonItem(
                isVisible = showAction,
                iconRes = 2131231199,
                content = { onClick ->
                    listener?.onActionClick()
                    onClick()
                },
            ),
            ToolbarButtonItem(
                isVisible = showSearch,
                iconRes = searchIcon ?: 2131231245,
                content = { onClick ->
                    listener?.OnSearchClick()
                    onClick()
                },
            ),
            ToolbarButtonItem(
                isVisible = showSort,
                iconRes = 2131231097,
                content = { onClick ->
                    listener?.OnSortClick(onClick)
                },
            ),
            ToolbarButtonItem(
                isVisible = showCustomAction,
                iconRes = customActionIcon ?: 2131231249,
                content = { onClick ->
                    listener?.OnCustomActionClick(onClick)
                },
            ),
            ToolbarButtonItem(
                isVisible = showTextButton,
                textRes = textButtonText,
                isEnabled = isTextButtonEnabled,
                content = { onClick ->
                    onClick()
                },
            ),
            ToolbarButtonItem(
                isVisible = showMore,
                iconRes = 2131231177,
                content = { onClick ->
                    listener?.OnMoreClick(onClick)
                },
            ),
            ToolbarButtonItem(
                isVisible = showBitmap,
                bitmap = bitmap,
                content = { onClick ->
                    onClick()
                },
            ),
        ).filter { it.isVisible }.forEach { button ->
            // Text takes precedence over an icon, an icon over a bitmap
            when {
                // A visible descriptor with no text, icon or bitmap matches no branch and takes no
                // space. So showBitmap = true with a null bitmap draws nothing for that slot.
                button.textRes != null -> ToolbarTextButton(button)
                button.iconRes != null -> ToolbarIconButton(button)
                button.bitmap != null -> ToolbarBitmapButton(button)
            }
        }
    }
}

/**
 * Default preview with the back arrow and every icon button switched on and no listener attached.
 */
@Preview
@Composable
private fun EenToolbarPreview() {
    EenToolbar(
        headerText = sampleText(1),
        showBack = true,
        showAction = true,
        showSearch = true,
        showSort = true,
        showCustomAction = true,
        showMore = true,
    )
}

/**
 * The same setup as the default preview, rendered in night mode to check the theme colours.
 */
@Preview(name = "Dark theme", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun EenToolbarDarkModePreview() {
    EenToolbar(
        headerText = sampleText(1),
        showBack = true,
        showAction = true,
        showSearch = true,
        showSort = true,
        showCustomAction = true,
        showMore = true,
    )
}

/**
 * Shows a custom search icon and a listener whose more-button handler is composable. That handler
 * shows a menu and calls onClose both when an item is picked and when the menu is dismissed.
 */
@Preview
@Composable
private fun EenToolbarLayoutsPreview() {
    val context = LocalContext.current
    EenToolbar(
        headerText = stringResource(2132083311),
        showAction = true,
        showSearch = true,
        searchIcon = 2131231133,
        showMore = true,
        listener = object : EenToolbarListener {
            override fun onNavigateBack() {}
            override fun onActionClick() {
                Toast.makeText(context, "test", Toast.LENGTH_LONG).show()
            }
            override fun onSearchOpened() {}
            override fun onSearchClosed() {}

            @Composable
            override fun OnMoreClick(onClose: () -> Unit) {
                EenToolbarSearchBar(
                    showMenu = true,
                    menuItems = listOf("Refresh", "Settings", "Send Feedback"),
                    onMenuItemClick = {
                        onClose()
                    },
                    onDismiss = {
                        onClose()
                    }
                )
            }
        }
    )
}

/**
 * The search input is forced on while showSearch stays false, so no buttons appear and autofocus
 * can be checked.
 */
@Preview
@Composable
private fun EenToolbarVideoSearchSearchBarPreview() {
    EenToolbar(
        headerText = stringResource(2132083897),
        showBack = true,
        isSearchActive = true,
        searchHint = stringResource(2132083168),
        searchAutoFocus = true,
        searchIcon = 2131231135,
    )
}

/**
 * Only isSmartSearch is set, yet the search input still replaces the title, because either flag is
 * enough. The listener shows a toast for back, submit and text changes.
 */
@Preview
@Composable
private fun EenToolbarVideoSmartSearchSearchBarPreview() {
    val context = LocalContext.current
    EenToolbar(
        headerText = stringResource(2132083897),
        showBack = true,
        searchHint = stringResource(2132083879),
        searchAutoFocus = true,
        isSmartSearch = true,
        listener = object : EenToolbarListener {
            override fun onNavigateBack() {
                Toast.makeText(context, "onBack", Toast.LENGTH_LONG).show()
            }
            override fun onActionClick() {}
            override fun onSearchOpened() {}
            override fun onSearchClosed() {}
            override fun onSearchQuerySubmitted(value: String) {
                Toast.makeText(context, "Confirm", Toast.LENGTH_LONG).show()
            }
            override fun onSearchQueryChanged(value: String) {
                Toast.makeText(context, "Value changed", Toast.LENGTH_LONG).show()
            }
        }
    )
}

/**
 * Minimal preview: only a header, with every optional flag left at its default.
 */
@Preview
@Composable
private fun EenToolbarVideoSearchPreview() {
    EenToolbar(
        headerText = stringResource(2132083897),
    )
}

/**
 * Shows the custom icon overrides for both the search button and the custom action button,
 * alongside sort.
 */
@Preview
@Composable
private fun EenToolbarUsersPreview() {
    EenToolbar(
        headerText = stringResource(2132083876),
        showBack = true,
        showSearch = true,
        searchIcon = 2131231133,
        showSort = true,
        showCustomAction = true,
        customActionIcon = 2131231031,
    )
}

/**
 * An interactive search preview driven by local state. The search button turns search mode on, and
 * back first leaves search mode before acting as navigation.
 */
@Preview
@Composable
private fun EenToolbarDashBoardSearchPreview() {
    val context = LocalContext.current

    // rememberSaveable keeps both values across configuration changes. query starts as "text" so
    // the input shows prefilled content.
    val isSearching = rememberSaveable { mutableStateOf(false) }
    val query = rememberSaveable { mutableStateOf("text") }

    EenToolbar(
        headerText = stringResource(2132082962),
        showBack = true,
        showSearch = true,
        isSearchActive = isSearching.value,
        searchHint = stringResource(2132083168),
        searchText = query.value,
        searchIcon = 2131231133,
        showSort = true,
        showCustomAction = true,
        customActionIcon = 2131231031,
        listener = object : EenToolbarListener {
            override fun onNavigateBack() {
                // While searching, back clears the query and closes search, then returns early, so
                // the navigation toast only appears on the next press.
                if (isSearching.value) {
                    isSearching.value = false
                    query.value = ""
                    return
                }
                Toast.makeText(context, "onBack", Toast.LENGTH_LONG).show()
            }
            override fun onActionClick() {}
            override fun onSearchOpened() {}
            override fun onSearchClosed() {}
            override fun onSearchQuerySubmitted(value: String) {
                Toast.makeText(context, "Confirm", Toast.LENGTH_LONG).show()
            }
            override fun onSearchQueryChanged(value: String) {
                Toast.makeText(context, "Value changed", Toast.LENGTH_LONG).show()
            }

            @Composable
            override fun OnSearchClick() {
                // Setting this flag recomposes the toolbar with isSearchActive true, which swaps
                // the title for the input and hides the buttons.
                isSearching.value = true
            }
        }
    )
}

/**
 * Shows the text button in its disabled state, with isTextButtonEnabled = false.
 */
@Preview
@Composable
private fun EenToolbarNewUserDisabledPreview() {
    EenToolbar(
        headerText = stringResource(2132083430),
        isTextButtonEnabled = false,
        showTextButton = true,
        textButtonText = 2132082711,
    )
}

/**
 * The same as the disabled preview except isTextButtonEnabled = true, for comparing the two looks.
 */
@Preview
@Composable
private fun EenToolbarNewUserEnabledPreview() {
    EenToolbar(
        headerText = stringResource(2132083430),
        isTextButtonEnabled = true,
        showTextButton = true,
        textButtonText = 2132082711,
    )
}

@Preview
@Composable
private fun EenToolbarCameraSettingsPreview() {
    // The bitmap is built in memory for this preview alone. It is a 120 by 80 ARGB_8888 image.
    val w = 120
    val h = 80
    val logoBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(logoBmp)
    val paint = Paint().apply { color = EenColor.background.toArgb() }
    // The rectangle covers the whole bitmap, from (0, 0) to (120, 80), so every pixel takes the
    // theme background colour.
    canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)
    EenToolbar(
        headerText = stringResource(2132082865),
        showBitmap = true,
        bitmap = logoBmp,
    )
}
