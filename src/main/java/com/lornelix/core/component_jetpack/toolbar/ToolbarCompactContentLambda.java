/*
 * Holds fourteen toolbar arguments captured at construction. Each time the function is invoked
 * with a composer and a changed-flags value, it passes all of them unchanged to
 * EenToolbarKt.ToolbarContextContainerWrapper and returns that call's result. Every field is final
 * and assigned once, so repeated invocations always forward the same captured values; only the two
 * invoke arguments vary.
 */
package com.lornelix.core.component_jetpack.toolbar;

import androidx.compose.foundation.layout.o0_2;
import androidx.compose.runtime.Composer;

import of.ComposableFunction2;

public final class ToolbarCompactContentLambda implements ComposableFunction2 {
    public final o0_2 modifier;
    public final String heading;
    public final boolean showIcon;
    public final boolean showLabel;
    public final String primaryText;
    public final String secondaryText;
    public final boolean isActive;
    public final boolean isVisible;
    /**
     * Boxed, so unlike the int fields this one can carry null through to the wrapper.
     */
    public final Integer badge;
    public final boolean isExpanded;
    public final EenToolbarListener colors;
    public final int elevation;
    public final int paddingStart;
    public final int paddingEnd;

    /**
     * Stores each argument as given, with no null or range checks.
     */
    public ToolbarCompactContentLambda(
            o0_2 modifier,
            String heading,
            boolean showIcon,
            boolean showLabel,
            String primaryText,
            String secondaryText,
            boolean isActive,
            boolean isVisible,
            Integer badge,
            boolean isExpanded,
            EenToolbarListener colors,
            int elevation,
            int paddingStart,
            int paddingEnd
    ) {
        this.modifier = modifier;
        this.heading = heading;
        this.showIcon = showIcon;
        this.showLabel = showLabel;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.isActive = isActive;
        this.isVisible = isVisible;
        this.badge = badge;
        this.isExpanded = isExpanded;
        this.colors = colors;
        this.elevation = elevation;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override // of.ComposableFunction2
    public final Object invoke(Object composer, Object changed) {
        return EenToolbarKt.ToolbarContextContainerWrapper(
                modifier,
                heading,
                showIcon,
                showLabel,
                primaryText,
                secondaryText,
                isActive,
                isVisible,
                badge,
                isExpanded,
                colors,
                elevation,
                paddingStart,
                paddingEnd,
                (Composer) composer,
                (Integer) changed
        );
    }
}
