/*
 * Holds an immutable width and height as doubles, with value-based equality, hashing and a
 * readable text form. Two getter pairs return the same two fields, and copy$default builds a new
 * instance in which each set bit of mask keeps the existing field instead of the passed argument.
 */
package app.ui.graphics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A size given by a width and a height.
 *
 * @property width The width.
 * @property height The height.
 */
public final class ComponentSize {

    public final double width;
    public final double height;

    public ComponentSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public final double getWidthSize() {
        return this.width;
    }

    public final double getHeightSize() {
        return this.height;
    }

    @NotNull
    public final ComponentSize copy(double width, double height) {
        return new ComponentSize(width, height);
    }

    /**
     * Bit 1 of mask keeps the source width and bit 2 keeps the source height; for example, mask 3
     * returns an equal copy whatever values are passed. The final Object parameter is never read.
     */
    public static ComponentSize copy$default(ComponentSize componentSize, double width, double height, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            width = componentSize.width;
        }
        if ((mask & 2) != 0) {
            height = componentSize.height;
        }
        // Dereferences componentSize, so a null source throws NullPointerException even when mask
        // is 0.
        componentSize.getClass();
        return new ComponentSize(width, height);
    }

    public final double getWidth() {
        return this.width;
    }

    public final double getHeight() {
        return this.height;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComponentSize)) {
            return false;
        }
        ComponentSize otherSize = (ComponentSize) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
        // consistent with Double.hashCode.
        if (Double.compare(this.width, otherSize.width) != 0) {
            return false;
        }
        return Double.compare(this.height, otherSize.height) == 0;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(this.width) * 31) + Double.hashCode(this.height);
    }

    @Override
    @NotNull
    public String toString() {
        return "ComponentSize(width=" + this.width + ", height=" + this.height + ")";
    }
}
