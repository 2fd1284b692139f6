/*
 * Supplies text field colors and text selection colors as composable getters on a shared
 * singleton. getTEXT_FIELD_COLORS reads the secondary-medium and accent colors from AppColor and
 * gets selection colors from getTEXT_SELECTION_COLORS. It passes these, together with
 * AppColor.defaultColor, to TextFieldDefaults.a.e. getTEXT_SELECTION_COLORS builds its pair from
 * the accent color and a value derived from it. Each getter calls composer.G at entry and
 * composer.C before returning, and runs z_2.u0 and z_2.t0 only while z_2.h0() is true.
 */
package app.ui.theme;

import androidx.compose.foundation.text.selection.E_2;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.w_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.graphics.D0_2;

import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class DefaultColorGroup {

    @NotNull
    public static final DefaultColorGroup INSTANCE = new DefaultColorGroup(0);
    public static final int $stable = 0;

    public DefaultColorGroup() {
    }

    /**
     * Default colors for text fields.
     */
    @m_2
    @JvmName(name = "getTEXT_FIELD_COLORS")
    @NotNull
    public final TextFieldColors getTEXT_FIELD_COLORS(@Nullable w_2 composer, int changed) {
        composer.G(362143521);
        if (z_2.h0()) {
            z_2.u0(362143521, changed, -1, "com.example.core.ui.theme.DefaultColorGroup.<get-TEXT_FIELD_COLORS> (AppColor.kt:91)");
        }
        TextFieldDefaults textFieldDefaults = TextFieldDefaults.a;
        AppColor appColor = AppColor.INSTANCE;
        // The secondary-medium color is read twice, once for each of the first two arguments of e.
        long secondary_medium = appColor.getSECONDARY_MEDIUM(composer, 6);
        long secondary_medium2 = appColor.getSECONDARY_MEDIUM(composer, 6);
        long focusedContainerColor = AppColor.defaultColor;
        // changed & 14 keeps only bits 1 through 3 of the caller's flags (binary 1110) before
        // forwarding them.
        E_2 text_selection_colors = getTEXT_SELECTION_COLORS(composer, changed & 14);
        long accent = appColor.getACCENT(composer, 6);
        long defaultColor = AppColor.defaultColor;
        // AppColor.defaultColor fills two slots before accent and two slots after the selection
        // colors; every other long argument is 0L.
        TextFieldColors colors = textFieldDefaults.e(secondary_medium, secondary_medium2, 0L, 0L, focusedContainerColor, defaultColor, 0L, 0L, accent, 0L, text_selection_colors, defaultColor, defaultColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 221184, 432, 0, 0, 3072, 2147476172, 4095);
        if (z_2.h0()) {
            z_2.t0();
        }
        composer.C();
        return colors;
    }

    /**
     * The colors used for text selection.
     */
    @m_2
    @JvmName(name = "getTEXT_SELECTION_COLORS")
    @NotNull
    public final E_2 getTEXT_SELECTION_COLORS(@Nullable w_2 composer, int changed) {
        composer.G(-1593891853);
        if (z_2.h0()) {
            z_2.u0(-1593891853, changed, -1, "com.example.core.ui.theme.DefaultColorGroup.<get-TEXT_SELECTION_COLORS> (AppColor.kt:102)");
        }
        AppColor appColor = AppColor.INSTANCE;
        // The accent color is read once for each argument; the second argument passes it through
        // D0_2.w with 0.2f.
        E_2 selectionColors = new E_2(appColor.getACCENT(composer, 6), D0_2.w(appColor.getACCENT(composer, 6), 0.2f, 0.0f, 0.0f, 0.0f, 14, null));
        if (z_2.h0()) {
            z_2.t0();
        }
        composer.C();
        return selectionColors;
    }

    public DefaultColorGroup(int marker) {
    }
}
