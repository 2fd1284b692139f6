/*
 * Captures sixteen toolbar arguments, including a Bitmap and a precomputed int of flags, and
 * forwards them in a fixed order to EenToolbarKt.ToolbarButtonsContainerWrapper whenever it is
 * invoked with a composer and a changed value. The object is immutable, so every invocation
 * replays the same captured state and differs only in what the caller supplies.
 */
package com.lornelix.core.component_jetpack.toolbar;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import of.ComposableFunction2;

public final class ToolbarContentLambda implements ComposableFunction2 {
    public final boolean showLogo;
    public final boolean showTitle;
    public final boolean showSearch;
    public final boolean showMenu;
    public final boolean showBorder;
    public final boolean showShadow;
    public final boolean isCompact;
    public final int iconRes;
    /**
     * titleRes and subtitleRes are boxed and may be null, unlike the primitive iconRes.
     */
    public final Integer titleRes;
    public final Integer subtitleRes;
    public final boolean isSticky;
    /**
     * Held by reference, so the Bitmap stays reachable for as long as this object does.
     */
    public final Bitmap logo;
    public final EenToolbarListener colors;
    public final int paddingStart;
    public final int paddingEnd;
    /**
     * Captured once and forwarded next to, not instead of, the Integer given to invoke, so the
     * wrapper receives two distinct flag values.
     */
    public final int changedFlags;

    public ToolbarContentLambda(
            boolean showLogo,
            boolean showTitle,
            boolean showSearch,
            boolean showMenu,
            boolean showBorder,
            boolean showShadow,
            boolean isCompact,
            int iconRes,
            Integer titleRes,
            Integer subtitleRes,
            boolean isSticky,
            Bitmap logo,
            EenToolbarListener colors,
            int paddingStart,
            int paddingEnd,
            int changedFlags
    ) {
        this.showLogo = showLogo;
        this.showTitle = showTitle;
        this.showSearch = showSearch;
        this.showMenu = showMenu;
        this.showBorder = showBorder;
        this.showShadow = showShadow;
        this.isCompact = isCompact;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.isSticky = isSticky;
        this.logo = logo;
        this.colors = colors;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.changedFlags = changedFlags;
    }

    @Override // of.ComposableFunction2
    public final Object invoke(Object composer, Object changed) {
        return EenToolbarKt.ToolbarButtonsContainerWrapper(
                showLogo,
                showTitle,
                showSearch,
                showMenu,
                showBorder,
                showShadow,
                isCompact,
                iconRes,
                titleRes,
                subtitleRes,
                isSticky,
                logo,
                colors,
                paddingStart,
                paddingEnd,
                changedFlags,
                (Composer) composer,
                (Integer) changed
        );
    }
}
