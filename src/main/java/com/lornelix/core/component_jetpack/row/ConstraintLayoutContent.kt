/*
 * Lays out an optional preview image beside the row texts inside a constraint layout scope, then
 * captures the scope's constraints once composition applies. Each invoke marks contentReady,
 * settles the composition source, gets two values from the scope that serve as constraint
 * references, and constrains the two columns against each other. A SideEffect then builds a new
 * constraint set. On the first pass it fills both states; after that it goes to the channel.
 */
package com.lornelix.core.component_jetpack.row

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.q0_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.y0_2
import kotlinx.coroutines.channels.k_2
import image.card.ImageCard
import app.ui.theme.AppColor as EenColor
import app.ui.theme.Size

/**
 * Composes the event row content inside the constraint layout scope, marking the composition
 * source as content when it is still unknown, and publishes the resulting constraint set.
 */
private class ConstraintLayoutContent(
    private val contentReady: MutableState<Unit>,
    private val sourceHolder: q0_2,
    private val scope: ConstraintLayoutScope,
    private val channel: k_2<y0_2>,
    private val stateA: MutableState<y0_2?>,
    private val stateB: MutableState<y0_2?>,
    private val data: EenEventRowData,
) {
    @Composable
    operator fun invoke() {
        contentReady.value = Unit
        // Only an Unknown source is changed, so a source that is already set keeps its value.
        if (sourceHolder.a == CompositionSource.Unknown) {
            sourceHolder.a = CompositionSource.Content
        }
        scope.b0()
        val thumbnail = scope.l0()
        val title = scope.l0()
        // With a null previewSource the thumbnail column is skipped, while the title below still
        // links its start to thumbnail.end.
        data.previewSource?.let { source ->
            Column(modifier = with(scope) {
                Modifier.constrainAs(thumbnail) {
                    // The image's top follows the title's top, which is pinned to the parent, so
                    // both columns share one top edge.
                    top.linkTo(title.top)
                    start.linkTo(parent.start)
                }
            }) {
                ImageCard(source, EenColor.SECONDARY)
            }
        }
        Column(modifier = with(scope) {
            Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(thumbnail.end)
            }
        }.padding(start = Size.spacing)
        ) {
            with(data.texts) {
                EventRowTexts()
            }
        }
        // Runs after each applied composition. While either state is still null, the set fills
        // both states; once both hold a value, each later set is handed to channel.
        SideEffect {
            val set = y0_2(scope.b.clone())
            if (stateA.value != null && stateB.value != null) {
                channel.k(set)
            } else {
                stateA.value = set
                // stateB is given the same instance as stateA, so both refer to one set.
                stateB.value = stateA.value
            }
        }
    }
}
