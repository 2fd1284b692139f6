/*
 * Holds an immutable pair of long color values, one for the light theme and one for the dark
 * theme, with value-based equality, hashing and a readable text form. Two getter pairs return the
 * same two fields, and copy$default builds a new instance in which each set bit of mask keeps the
 * existing field instead of the passed argument.
 */
package app.ui.graphics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A color with separate values for the light and dark themes.
 *
 * @property light The color used in light mode.
 * @property dark The color used in dark mode.
 */
public final class ComponentColor {
    public final long light;
    public final long dark;

    public ComponentColor(long light, long dark) {
        this.light = light;
        this.dark = dark;
    }

    public final long getLightColor() {
        return this.light;
    }

    public final long getDarkColor() {
        return this.dark;
    }

    @NotNull
    public final ComponentColor copy(long light, long dark) {
        return new ComponentColor(light, dark);
    }

    /**
     * Bit 1 of mask keeps the source light value and bit 2 keeps the source dark value; for
     * example, mask 2 with light 5 yields light 5 and the original dark. The final Object
     * parameter is never read.
     */
    public static ComponentColor copy$default(ComponentColor componentColor, long light, long dark, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            light = componentColor.light;
        }
        if ((mask & 2) != 0) {
            dark = componentColor.dark;
        }
        // Dereferences componentColor, so a null source throws NullPointerException even when mask
        // is 0 and neither field is read.
        componentColor.getClass();
        return new ComponentColor(light, dark);
    }

    public final long getLight() {
        return this.light;
    }

    public final long getDark() {
        return this.dark;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComponentColor)) {
            return false;
        }
        ComponentColor otherColor = (ComponentColor) other;
        if (this.light != otherColor.light) {
            return false;
        }
        return this.dark == otherColor.dark;
    }

    @Override
    public int hashCode() {
        // Multiplies the light hash by 31 and adds the dark hash, so both fields count, matching
        // equals.
        return (Long.hashCode(this.light) * 31) + Long.hashCode(this.dark);
    }

    @Override
    @NotNull
    public String toString() {
        long light = this.light;
        long dark = this.dark;
        return "ComponentColor(light=" + light + ", dark=" + dark + ")";
    }
}
