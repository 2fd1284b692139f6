/*
 * Exposes the row padding as a composable getter on a shared singleton, returning whatever
 * Size.INSTANCE.getN yields for the same composer.
 */
package app.ui.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.w_2;
import androidx.compose.runtime.z_2;

import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class ComponentsPadding {

    @NotNull
    public static final ComponentsPadding INSTANCE = new ComponentsPadding(0);
    public static final int $stable = 0;

    public ComponentsPadding() {
    }


    /**
     * The padding used for rows.
     */
    @m_2
    @JvmName(name = "getROW")
    public final float getROW(@Nullable w_2 composer, int changed) {
        // The key passed to composer.G is repeated in z_2.u0, and composer.C runs before the
        // return; z_2.u0 and z_2.t0 run only while z_2.h0() is true.
        composer.G(-808918766);
        if (z_2.h0()) {
            z_2.u0(-808918766, changed, -1, "com.example.core.ui.theme.ComponentsPadding.<get-ROW> (Size.kt:85)");
        }
        // Passes the constant 6 as the flags instead of forwarding changed.
        float padding = Size.INSTANCE.getN(composer, 6);
        if (z_2.h0()) {
            z_2.t0();
        }
        composer.C();
        return padding;
    }

    public ComponentsPadding(int marker) {
    }
}
