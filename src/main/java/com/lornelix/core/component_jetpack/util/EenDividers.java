/*
 * Two composable dividers whose size and color come from Size and EenColor, written against the
 * Compose restart-group protocol directly. Each opens a restart group, decides from its changed
 * flags whether it may skip, and otherwise draws through material3's DividerKt. On closing the
 * group it attaches a lambda that re-enters through the matching Restart helper, which sets the
 * force bit.
 */
package com.lornelix.core.component_jetpack.util;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import of.ComposableFunction2;

import app.ui.theme.EenColor;
import app.ui.theme.Size;

import annotations.Nullable;

public final class EenDividers {

    /**
     * Goes through the Restart helper, so bit 0 is set and the divider draws even while the
     * composer is skipping.
     */
    public static Unit EenRowDividerComposable(int changed, Composer composer, int recomposeChanged) {
        return EenRowDividerRestart(changed, composer, recomposeChanged);
    }

    /**
     * With bit 0 set, dirty & 3 can never equal 2, so this path always draws.
     */
    public static Unit EenVerticalDividerComposable(Modifier modifier, int changed, int defaults, Composer composer, int recomposeChanged) {
        return EenVerticalDividerRestart(modifier, changed, defaults, composer, recomposeChanged);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void EenRowDivider(@Nullable Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(1708441846);
        // With no parameters, the only reasons to run are a nonzero changed value, such as the
        // restart force bit, or a composer that is not skipping.
        if (changed != 0 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1708441846, changed, -1, "com.lornelix.core.component_jetpack.util.EenRowDivider (Divider.kt:10)");
            }
            DividerKt.b(null, Size.INSTANCE.getSPACER(restartComposer, 6), EenColor.instance.getELEMENTS(restartComposer, 6), restartComposer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        // A null scope means the runtime needs no way to re-run this group; otherwise the attached
        // lambda re-enters with the original changed value.
        if (scope != null) {
            ((RecomposeScopeImpl) scope).d = new ComposableFunction2() {
                @Override // of.ComposableFunction2
                public final Object invoke(Object nextComposer, Object nextChanged) {
                    return EenDividers.EenRowDividerRestart(changed, (Composer) nextComposer, ((Integer) nextChanged).intValue());
                }
            };
        }
    }

    public static final Unit EenRowDividerRestart(int changed, Composer composer, int recomposeChanged) {
        // recomposeChanged is not read; bit 0 is added to the original flags so the re-run cannot
        // skip.
        EenRowDivider(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void EenVerticalDivider(@Nullable Modifier modifier, @Nullable Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer activeComposer;
        Modifier restartModifier;
        Composer restartComposer = composer.startRestartGroup(-385701565);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            // Bit 0 of defaults marks an omitted modifier. Bits 1 to 3 (mask 14) hold its state: 6
            // marks it static when defaulted; left at 0, the composer compares it, giving 4 for
            // changed and 2 for same.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Example: a non-default, unchanged modifier gives dirty 2, and 2 & 3 is 2, so the group
        // skips; a changed one gives 4, and 4 & 3 is 0, so it draws.
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            activeComposer = restartComposer;
            restartModifier = modifier;
        } else {
            Modifier resolvedModifier = modifierDefault != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-385701565, dirty, -1, "com.lornelix.core.component_jetpack.util.EenVerticalDivider (Divider.kt:20)");
            }
            // dirty & 14 passes the modifier's state bits on, so the inner call can skip on its
            // own.
            DividerKt.c(resolvedModifier, Size.INSTANCE.getSPACER(restartComposer, 6), EenColor.instance.getELEMENTS(restartComposer, 6), restartComposer, dirty & 14, 0);
            activeComposer = restartComposer;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            restartModifier = resolvedModifier;
        }
        ScopeUpdateScope scope = activeComposer.endRestartGroup();
        if (scope != null) {
            // defaults is captured too, so restarting a defaulted call resolves to
            // Modifier.Companion again.
            final Modifier capturedModifier = restartModifier;
            ((RecomposeScopeImpl) scope).d = new ComposableFunction2() {
                @Override // of.ComposableFunction2
                public final Object invoke(Object nextComposer, Object nextChanged) {
                    return EenDividers.EenVerticalDividerRestart(capturedModifier, changed, defaults, (Composer) nextComposer, ((Integer) nextChanged).intValue());
                }
            };
        }
    }

    public static final Unit EenVerticalDividerRestart(Modifier modifier, int changed, int defaults, Composer composer, int recomposeChanged) {
        EenVerticalDivider(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
