/*
 * Packs twenty-eight toolbar settings, among them text, a style helper, a listener, a Bitmap and
 * four paddings, into one immutable object that replays them into EenToolbarKt.EenToolbarWrapper
 * on each invoke. The caller provides only a composer and an Integer of changed flags; everything
 * else comes from the fields, in the order the constructor received them. Because nothing is
 * mutable, invoking the same instance twice passes identical settings both times.
 */
package com.lornelix.core.component_jetpack.toolbar;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import of.ComposableFunction2;

public final class ToolbarFullContentLambda implements ComposableFunction2 {
    public final String title;
    public final EenToolbarScrollHelper style;
    public final boolean showBack;
    public final boolean showAction;
    public final boolean showOverflow;
    public final boolean showDivider;
    public final String subtitle;
    public final String description;
    public final boolean isLarge;
    public final boolean isCollapsible;
    /**
     * badgeCount and menuRes are boxed Integers, so they can carry null where the int fields
     * cannot.
     */
    public final Integer badgeCount;
    public final boolean isElevated;
    public final boolean isSearchable;
    public final boolean isFiltered;
    public final Integer menuRes;
    /**
     * The five lettered flags sit together and share a type, so a mix-up in their order still
     * compiles; keep them aligned with the wrapper's parameters.
     */
    public final boolean isEnabledA;
    public final boolean isEnabledB;
    public final boolean isEnabledC;
    public final boolean isEnabledD;
    public final boolean isEnabledE;
    public final int elevation;
    public final boolean isTinted;
    /**
     * The Bitmap is held by reference for the life of this object, so it stays reachable and is
     * not copied.
     */
    public final Bitmap logo;
    public final EenToolbarListener colors;
    public final int paddingStart;
    public final int paddingEnd;
    public final int paddingTop;
    public final int paddingBottom;

    /**
     * Assigns each argument to the same-named field without validation; strings, Integers, the
     * Bitmap, the style helper and the listener may all be null if the caller passes null.
     */
    public ToolbarFullContentLambda(
            String title,
            EenToolbarScrollHelper style,
            boolean showBack,
            boolean showAction,
            boolean showOverflow,
            boolean showDivider,
            String subtitle,
            String description,
            boolean isLarge,
            boolean isCollapsible,
            Integer badgeCount,
            boolean isElevated,
            boolean isSearchable,
            boolean isFiltered,
            Integer menuRes,
            boolean isEnabledA,
            boolean isEnabledB,
            boolean isEnabledC,
            boolean isEnabledD,
            boolean isEnabledE,
            int elevation,
            boolean isTinted,
            Bitmap logo,
            EenToolbarListener colors,
            int paddingStart,
            int paddingEnd,
            int paddingTop,
            int paddingBottom
    ) {
        this.title = title;
        this.style = style;
        this.showBack = showBack;
        this.showAction = showAction;
        this.showOverflow = showOverflow;
        this.showDivider = showDivider;
        this.subtitle = subtitle;
        this.description = description;
        this.isLarge = isLarge;
        this.isCollapsible = isCollapsible;
        this.badgeCount = badgeCount;
        this.isElevated = isElevated;
        this.isSearchable = isSearchable;
        this.isFiltered = isFiltered;
        this.menuRes = menuRes;
        this.isEnabledA = isEnabledA;
        this.isEnabledB = isEnabledB;
        this.isEnabledC = isEnabledC;
        this.isEnabledD = isEnabledD;
        this.isEnabledE = isEnabledE;
        this.elevation = elevation;
        this.isTinted = isTinted;
        this.logo = logo;
        this.colors = colors;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override // of.ComposableFunction2
    public final Object invoke(Object composer, Object changed) {
        return EenToolbarKt.EenToolbarWrapper(
                title,
                style,
                showBack,
                showAction,
                showOverflow,
                showDivider,
                subtitle,
                description,
                isLarge,
                isCollapsible,
                badgeCount,
                isElevated,
                isSearchable,
                isFiltered,
                menuRes,
                isEnabledA,
                isEnabledB,
                isEnabledC,
                isEnabledD,
                isEnabledE,
                elevation,
                isTinted,
                logo,
                colors,
                paddingStart,
                paddingEnd,
                paddingTop,
                paddingBottom,
                (Composer) composer,
                (Integer) changed
        );
    }
}
