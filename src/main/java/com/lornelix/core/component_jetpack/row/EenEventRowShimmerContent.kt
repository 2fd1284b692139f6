/*
 * Composes the event row shimmer inside a supplied ConstraintLayout scope. It takes two references
 * from the scope and constrains a thumbnail column and a titles column, each against the other's
 * reference. Both columns are filled with roundedShimmer placeholders. It then registers a
 * ConstraintLayoutEffect as a side effect, handing on the scope, the channel and both state
 * holders.
 */
package com.lornelix.core.component_jetpack.row

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.t0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.G0_2
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.node.q0_2
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.lornelix.core.component_jetpack.progress.roundedShimmer
import kotlinx.coroutines.channels.k_2
import app.ui.theme.Size

/**
 * Content of the ConstraintLayout used by the event row shimmer:
 * a 16:9 thumbnail placeholder followed by a column of text placeholders.
 */
class EenEventRowShimmerContent(
    private val contentReady: G0_2,
    private val layoutNode: q0_2,
    private val scope: ConstraintLayoutScope,
    private val channel: k_2,
    private val firstState: G0_2,
    private val secondState: G0_2
) {
    @Composable
    fun Content() {
        // contentReady receives Unit at the start of every composition of Content, before any
        // layout work.
        contentReady.value = Unit

        // Marks the layout content as the source of this composition.
        if (layoutNode.a == CompositionSource.Unknown) {
            // Only an Unknown source is overwritten, so a source set earlier stays as it was.
            layoutNode.a = CompositionSource.Content
        }

        // scope.b0 runs before the two l0 calls. The first result becomes startID, which ties the
        // thumbnail; the second becomes midID, which ties the titles column.
        scope.b0()
        val startID = scope.l0()
        val midID = scope.l0()

        // The thumbnail is tied to startID, but its constraint object receives midID, so its
        // constraints refer to the titles column's reference. Because remember is keyed on midID,
        // AspectRatioConstraints is rebuilt only when that reference changes.
        val thumbnailModifier = with(scope) {
            Modifier.k0(
                startID,
                remember(midID) { AspectRatioConstraints(midID) }
            )
        }

        Column(
            modifier = thumbnailModifier,
            verticalArrangement = Arrangement.d,
            horizontalAlignment = e_2.a_2.n
        ) {
            roundedShimmer(Modifier)
        }

        // This mirrors the thumbnail: the column is tied to midID and ShimmerBarConstraints is
        // given startID. The Size.small start padding is chained after the constraint modifier and
        // applies to this column only.
        val titlesModifier = with(scope) {
            Modifier.k0(
                midID,
                remember(startID) { ShimmerBarConstraints(startID) }
            )
        }.padding(start = Size.small)

        Column(
            modifier = titlesModifier,
            verticalArrangement = Arrangement.d,
            horizontalAlignment = e_2.a_2.n
        ) {
            // There are three shimmer bars, the first sized with Size.medium and the others with
            // Size.small. They are separated by t0_2.a calls, first Size.small and then
            // Size.extraSmall.
            roundedShimmer(Modifier.i(Size.medium))
            t0_2.a(Modifier.i(Size.small))
            roundedShimmer(Modifier.i(Size.small))
            t0_2.a(Modifier.i(Size.extraSmall))
            roundedShimmer(Modifier.i(Size.small))
        }

        // SideEffect runs after each successful composition. The effect is remembered per scope
        // and channel pair, so firstState and secondState come from the composition that created
        // it.
        SideEffect(
            remember(scope, channel) {
                ConstraintLayoutEffect(
                    scope,
                    firstState,
                    secondState,
                    channel
                )
            }
        )
    }
}
