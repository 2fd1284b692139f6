/*
 * Draws Material 3's pull-to-refresh indicator in the app's background and black colors, passing
 * the modifier, refresh flag and pull state through unchanged.
 */
package ui.indicator

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun RefreshIndicator(
    modifier: Modifier,
    refreshing: Boolean,
    state: PullToRefreshState,
) {
    // Both colors are fixed here, so callers cannot override them.
    PullToRefreshDefaults.Indicator(
        modifier = modifier,
        isRefreshing = refreshing,
        state = state,
        containerColor = AppColor.PULL_TO_REFRESH_BACKGROUND,
        color = AppColor.BLACK,
    )
}
