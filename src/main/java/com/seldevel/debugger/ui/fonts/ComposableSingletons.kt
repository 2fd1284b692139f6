/*
 * Provides two prebuilt item lambdas for the font debugger's lazy list. Each one emits a single
 * Spacer and ignores its LazyItemScope receiver. composableLambdaInstance creates each lambda once
 * with a fixed key, so every use shares the same instance. When called, a lambda either draws its
 * spacer inside optional trace events, or skips its group when the composer can reuse the earlier
 * output.
 */
package com.seldevel.debugger.ui.fonts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {

    // Shared spacer items of the debugger font list
    object DebuggerFontListKt {

        /**
         * A square 88 dp spacer; the key given to composableLambdaInstance is repeated in
         * traceEventStart, so trace output matches this lambda.
         */
        @Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
        val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1165318187, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            if (changed and 0x51 != 0x10 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(1165318187, changed, -1, "com.seldevel.debugger.ui.fonts.ComposableSingletons\$DebuggerFontListKt.lambda-1.<anonymous> (DebuggerFontList.kt:88)")
                }
                Spacer(Modifier.size(88.dp), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping must still move the composer past this group so the groups that follow
                // stay aligned.
                composer.skipToGroupEnd()
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

        /**
         * Spacer whose only size comes from 16 dp of bottom padding, giving 16 dp of vertical gap
         * and zero width.
         */
        @Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
        val `lambda-2`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-1659330040, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            if (changed and 0x51 != 0x10 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-1659330040, changed, -1, "com.seldevel.debugger.ui.fonts.ComposableSingletons\$DebuggerFontListKt.lambda-2.<anonymous> (DebuggerFontList.kt:174)")
                }
                Spacer(Modifier.padding(bottom = 16.dp), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>
    }
}
