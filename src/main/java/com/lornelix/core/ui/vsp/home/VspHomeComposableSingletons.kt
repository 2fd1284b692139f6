/*
 * Supplies one shared composable lambda for a lazy grid item, showing a spacer above an
 * empty-state block whose title and description come from string resources. The companion builds
 * itemContent once by wrapping the stateless VspHomeItemLambda object with
 * composableLambdaInstance. The content getter hands that same lambda to callers. Because
 * itemContent is a mutable companion property, replacing it changes what content returns for every
 * instance.
 */
package com.lornelix.core.ui.vsp.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lornelix.core.R
import emptystate.dynamicEmptyState
import theme.Size

class VspHomeComposableSingletons {
    companion object {
        val Instance = VspHomeComposableSingletons()

        // Shared composable lambda wrapping the grid item content.
        @Suppress("UNCHECKED_CAST")
        var itemContent: Function3<LazyGridItemScope, Composer, Int, Unit> =
            composableLambdaInstance(
                2095384593,
                false,
                VspHomeItemLambda
            ) as Function3<LazyGridItemScope, Composer, Int, Unit>
    }

    object VspHomeItemLambda : Function3<LazyGridItemScope, Composer, Int, Unit> {
        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        override fun invoke(
            item: LazyGridItemScope,
            composer: Composer,
            changed: Int
        ) {
            // Masks changed with 0x11. With changed = 0x10 the result equals 0x10, so the body is
            // skipped when the composer allows it. With changed = 0x11 the result is 0x11, so the
            // body always runs.
            if ((changed and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2095384593,
                        changed,
                        -1,
                        "com.lornelix.core.ui.vsp.home.ComposableSingletons\$VspHomeScreenKt.lambda\$2095384593.<anonymous> (VspHomeScreen.kt:454)"
                    )
                }
                // Both calls below start from this bare Modifier, so the spacer gets only the
                // height and the empty state only full width.
                val modifier: Modifier = Modifier
                Spacer(modifier = modifier.height(Size.L))
                dynamicEmptyState(
                    modifier = modifier.fillMaxWidth(),
                    title = stringResource(id = R.string.we_are_working_on_it_title),
                    description = stringResource(id = R.string.we_are_working_on_it_description),
                    items = emptyItems(),
                )
                // Guarded by the same check as traceEventStart, so a section opened above is
                // closed here.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * Returns the shared grid item content lambda.
     */
    val content: Function3<LazyGridItemScope, Composer, Int, Unit>
        get() = itemContent
}
