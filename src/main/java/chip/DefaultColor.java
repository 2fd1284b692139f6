/*
 * Supplies four chip color sets for composable UI, each built from theme colors read through
 * EenColor. Every getter takes the current Composer, so it is meant to be called during
 * composition. Each getter reads the theme colors it needs, passes them to f on the shared X_2.a
 * object and returns the resulting P0_2. Color slots a getter does not fill are passed as 0L. The
 * class keeps no mutable state, so the getters are independent and can be called in any order.
 */
package chip;

import androidx.compose.material3.P0_2;
import androidx.compose.material3.X_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;

import app.ui.theme.EenColor;

@StabilityInferred(parameters = 1)
public final class DefaultColor {

    /**
     * Shared instance used to reach the getters. It is built with the int constructor, which does
     * the same as the no-argument one.
     */
    @wl.k_2
    public static final DefaultColor INSTANCE = new DefaultColor(0);

    public static final int stable = 0;

    public DefaultColor() {}

    /**
     * Accent-based chip colors. The container and the selected container both use accent. The
     * label, the unselected icon, the selected label and both selected icons use onAccent, so
     * selected and unselected chips get the same colors in every slot set here.
     */
    @Composable
    @wl.k_2
    @nf.i_2(name = "getCHIP_COLORS")
    public final P0_2 a(@wl.l_2 Composer composer, int changed) {
        // Every G call in this method has a matching C, and the C just before return pairs with
        // this one, so any new exit path must keep that pairing intact.
        composer.G(1306113437);
        // A trace section is only recorded while tracing is in progress, and the matching
        // traceEventEnd sits under the same check before the return.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1306113437, changed, -1, "com.lornelix.core.component_jetpack.chip.DefaultColor.<get-CHIP_COLORS> (ChipType.kt:67)");
        }
        X_2 defaults = X_2.a;
        com.lornelix.core.util.Tracker.INSTANCE.getClass();
        composer.G(1044567332);
        long containerColor = EenColor.INSTANCE.accent(composer, 6);
        composer.C();
        composer.G(1044570852);
        long selectedContainerColor = EenColor.INSTANCE.accent(composer, 6);
        composer.C();
        composer.G(1044572114);
        composer.C();
        composer.G(1044574885);
        long labelColor = EenColor.INSTANCE.onAccent(composer, 6);
        composer.C();
        composer.G(1044576434);
        composer.C();
        composer.G(1044579205);
        long selectedLabelColor = EenColor.INSTANCE.onAccent(composer, 6);
        composer.C();
        composer.G(1044580466);
        composer.C();
        composer.G(1044583237);
        long iconColor = EenColor.INSTANCE.onAccent(composer, 6);
        composer.C();
        composer.G(1044584978);
        composer.C();
        composer.G(1044587749);
        long selectedLeadingIconColor = EenColor.INSTANCE.onAccent(composer, 6);
        composer.C();
        composer.G(1044589522);
        composer.C();
        composer.G(1044592293);
        long selectedTrailingIconColor = EenColor.INSTANCE.onAccent(composer, 6);
        composer.C();
        int defaultsStable = X_2.d;
        // The argument order is container, label, icon, four zero slots, selected container, one
        // zero slot, selected label, selected leading icon, selected trailing icon, and then the
        // composer and three int arguments.
        P0_2 colors = defaults.f(containerColor, labelColor, iconColor, 0L, 0L, 0L, 0L, selectedContainerColor, 0L, selectedLabelColor, selectedLeadingIconColor, selectedTrailingIconColor, composer, 0, defaultsStable << 6, 376);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        composer.C();
        return colors;
    }

    /**
     * Dropdown chip colors. The container is surfaceVariant and turns accent when selected. The
     * label and icon are onSurface, while the selected label and both selected icons use surface.
     */
    @Composable
    @wl.k_2
    @nf.i_2(name = "getDROPDOWN_CHIP_COLORS")
    public final P0_2 b(@wl.l_2 Composer composer, int changed) {
        composer.G(638140417);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(638140417, changed, -1, "com.lornelix.core.component_jetpack.chip.DefaultColor.<get-DROPDOWN_CHIP_COLORS> (ChipType.kt:78)");
        }
        X_2 defaults = X_2.a;
        // Theme colors are read here without the per-color G and C pairs used in a and c. Only the
        // opening G and the closing C surround the body.
        long containerColor = EenColor.INSTANCE.surfaceVariant(composer, 6);
        long selectedContainerColor = EenColor.INSTANCE.accent(composer, 6);
        long labelColor = EenColor.INSTANCE.onSurface(composer, 6);
        long selectedLabelColor = EenColor.INSTANCE.surface(composer, 6);
        int defaultsStable = X_2.d;
        // The icon and selected icon colors are read inline, one theme read per slot, in the same
        // argument order as in a.
        P0_2 colors = defaults.f(containerColor, labelColor, EenColor.INSTANCE.onSurface(composer, 6), 0L, 0L, 0L, 0L, selectedContainerColor, 0L, selectedLabelColor, EenColor.INSTANCE.surface(composer, 6), EenColor.INSTANCE.surface(composer, 6), composer, 0, defaultsStable << 6, 376);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        composer.C();
        return colors;
    }

    /**
     * Filter chip colors. An unselected chip has a surface container with an accent label, and a
     * selected chip has an accent container with a surface label. The unselected icon and both
     * selected icons use surface.
     */
    @Composable
    @wl.k_2
    @nf.i_2(name = "getFILTER_CHIP_COLORS")
    public final P0_2 c(@wl.l_2 Composer composer, int changed) {
        composer.G(-1748910065);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1748910065, changed, -1, "com.lornelix.core.component_jetpack.chip.DefaultColor.<get-FILTER_CHIP_COLORS> (ChipType.kt:89)");
        }
        X_2 defaults = X_2.a;
        long containerColor = EenColor.INSTANCE.surface(composer, 6);
        com.lornelix.core.util.Tracker.INSTANCE.getClass();
        composer.G(-1370353066);
        long selectedContainerColor = EenColor.INSTANCE.accent(composer, 6);
        composer.C();
        composer.G(-1370351804);
        composer.C();
        composer.G(-1370349034);
        long labelColor = EenColor.INSTANCE.accent(composer, 6);
        composer.C();
        composer.G(-1370347516);
        composer.C();
        composer.G(-1370344743);
        long selectedLabelColor = EenColor.INSTANCE.surface(composer, 6);
        composer.C();
        int defaultsStable = X_2.d;
        P0_2 colors = defaults.f(containerColor, labelColor, EenColor.INSTANCE.surface(composer, 6), 0L, 0L, 0L, 0L, selectedContainerColor, 0L, selectedLabelColor, EenColor.INSTANCE.surface(composer, 6), EenColor.INSTANCE.surface(composer, 6), composer, 0, defaultsStable << 6, 376);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        composer.C();
        return colors;
    }

    /**
     * Read-only colors set only the surface container and the onSurface label. Every other color
     * slot is 0L, and the last int argument is 4092 instead of the 376 the other getters pass.
     */
    @Composable
    @wl.k_2
    @nf.i_2(name = "getREAD_ONLY_COLORS")
    public final P0_2 d(@wl.l_2 Composer composer, int changed) {
        composer.G(-18049461);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-18049461, changed, -1, "com.lornelix.core.component_jetpack.chip.DefaultColor.<get-READ_ONLY_COLORS> (ChipType.kt:61)");
        }
        X_2 defaults = X_2.a;
        long containerColor = EenColor.INSTANCE.surface(composer, 6);
        long labelColor = EenColor.INSTANCE.onSurface(composer, 6);
        int defaultsStable = X_2.d;
        P0_2 colors = defaults.f(containerColor, labelColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 0, defaultsStable << 6, 4092);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        composer.C();
        return colors;
    }

    // Het argument wordt genegeerd.
    public DefaultColor(int ignored) {}
}
