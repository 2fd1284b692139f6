/*
 * Provides two shared item lambdas for the log debugger's lazy list, each emitting one Spacer
 * without using its LazyItemScope receiver. Both are built once through composableLambdaInstance
 * under fixed keys and reused wherever they are referenced. Each call checks the changed flags and
 * the composer's skipping state. It then either emits the spacer, bracketed by trace events when
 * tracing is active, or jumps to the group end.
 */
package com.seldevel.debugger.ui.logs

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

    // Shared spacer items of the debugger log list
    object DebuggerLogListKt {

        /**
         * An 80 dp square spacer; its key matches the one passed to traceEventStart below.
         */
        @Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
        val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-1424036082, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            if (changed and 0x51 != 0x10 || !composer.skipping) {
                // traceEventStart and traceEventEnd sit under the same isTraceInProgress check, so
                // an event is opened and closed as a pair.
                if (isTraceInProgress()) {
                    traceEventStart(-1424036082, changed, -1, "com.seldevel.debugger.ui.logs.ComposableSingletons\$DebuggerLogListKt.lambda-1.<anonymous> (DebuggerLogList.kt:61)")
                }
                Spacer(Modifier.size(80.dp), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Moves the composer to the group's end, keeping the earlier spacer and the slot
                // positions of later items intact.
                composer.skipToGroupEnd()
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

        /**
         * Spacer sized only by 16 dp of bottom padding: it has zero width and 16 dp of height.
         */
        @Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
        val `lambda-2`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1887645765, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            if (changed and 0x51 != 0x10 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(1887645765, changed, -1, "com.seldevel.debugger.ui.logs.ComposableSingletons\$DebuggerLogListKt.lambda-2.<anonymous> (DebuggerLogList.kt:69)")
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
