package com.lornelix.core.component_jetpack.selection

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.lornelix.core.R
import com.lornelix.core.component_jetpack.toolbar.ScreenToolbar
import com.lornelix.core.component_jetpack.toolbar.ScreenToolbarListener
import com.lornelix.core.util.getWords
import com.lornelix.core.util.toPlainText
import sample.previewText
import selection.SelectableGroup
import selectable.SelectionItem
import selectable.SelectionRow
import app.ui.theme.AppColor
import theme.AppTheme
import app.ui.theme.ComponentsPadding
import app.ui.theme.CustomSize
import app.ui.theme.Size
import theme.buildStyleOverline

/**
 * Single selection screen.
 *
 * HOW TO USE IT STEP BY STEP
 * 1.  Create data from a class which implements the SelectionItem interface
 *      Optional use SelectableGroup
 *
 *     val data: List<SelectableGroup<SelectionItem>> = listOf(SelectableGroup(data = items))
 *
 *
 *
 * 2.  Call the function ::SingleSelectionScreen
 *      SingleSelectionScreen(
 *             navController = rememberNavController(),
 *             titleRes = R.string.some_id,
 *             data = data
 *         )
 *
 * 3.  Listen for the selected item.
 *      Pass the **same** [navController] as used for ::SingleSelectionScreen,
 *      the result will be automatically saved into the saved state handle of the previous back stack entry
 *      under the key [resultKey].
 *      The result is unwrapped and it's an object of type T, make sure the type is correct
 *
 * 4.  Pre selection can be done by passing the selected item to the single selection screen
 *     SingleSelectionScreen(
 *             navController = rememberNavController(),
 *             titleRes = R.string.some_id,
 *             data = data,
 *             selected = someItem
 *         )
 * */


@JvmName("SingleSelectionScreenSingleDataList")
@Composable
fun <T : SelectionItem> SingleSelectionScreen(
    navController: NavController,
    @StringRes titleRes: Int,
    data: List<T>,
    selected: T? = null,
) {
    // Wraps the flat list in one SelectableGroup with no header, so it renders as a single section
    // without a sticky header.
    SingleSelectionScreen(
        navController = navController,
        titleRes = titleRes,
        data = listOf(SelectableGroup(data = data)),
        selected = selected
    )
}

@Composable
fun <T : SelectionItem> SingleSelectionScreen(
    navController: NavController,
    @StringRes titleRes: Int,
    data: List<SelectableGroup<T>>,
    selected: T? = null,
) {

    Column(modifier = Modifier
        .fillMaxSize()
        .background(AppColor.BACKGROUND),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        ScreenToolbar(
            screenTitle = stringResource(titleRes),
            show = true,
            toolbarListener = object : ScreenToolbarListener {
                override fun onBackClick() {
                    // Back closes the screen without writing a result, so the previous screen
                    // keeps whatever value it already had.
                    navController.popBackStack()
                }
            })

        LazyColumn(contentPadding = CustomSize.SCROLLABLE_CONTENT_GAP){
            data.forEach { group ->
                if (group.header != null) {
                    // Only groups with a header get a sticky header; headerless groups run
                    // straight into the previous group's rows.
                    stickyHeader {
                        // The header row paints the screen background so rows scrolling beneath
                        // the sticky header stay hidden.
                        HeaderRow(group.header)
                    }
                }
                // Each item is compared to selected with ==, so pre-selection needs an equal
                // instance or a data class with matching fields; more than one equal item will all
                // show as selected.
                items(group.data) { item ->
                    SelectionRow(
                        text = item.text,
                        isSelected = item == selected,
                        onItemClick = {
                            // Hands the chosen item back to the previous screen and closes this one
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                resultKey,
                                item
                            )
                            navController.popBackStack(
                            )
                        },
                    )
                    // A spacer follows every row, the last one included, so each group ends with
                    // one extra gap.
                    Spacer(modifier = Modifier.height(Size.SPACER))
                }
            }
        }
    }
}

@Composable
private fun HeaderRow(header: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColor.BACKGROUND)
            .padding(ComponentsPadding.ROW),
        verticalAlignment = Alignment.Top
    ) {

        Text(text = header, style = MaterialTheme.typography.buildStyleOverline())

    }
}

@Preview
@Composable
private fun SingleSelectionScreenPreview() {
    data class SingleSelectionMock(val test: String) : SelectionItem {
        override val text: String
            get() = test
    }

    // The preview builds ten mock items from placeholder words under a two-word header.
    val data1 = SelectableGroup(header = previewText(2), data = LoremIpsum(10).getWords().map { SingleSelectionMock(it) })
    // The second group copies the first group's items with a new header, so equal items appear
    // twice and both copies of the pre-selected item show as selected.
    val data2 = data1.copy(header = LoremIpsum(2).toPlainText())

    AppTheme {
        SingleSelectionScreen(
            navController = rememberNavController(),
            titleRes = R.string.common_select,
            data = listOf(data1, data2),
            data1.data[1]
        )

    }
}

/**
 * Key under which the chosen item is stored in the previous back stack entry's savedStateHandle;
 * callers reading the result must use this same key and cast to the item type.
 */
internal const val resultKey = "single_selection_result_key"
