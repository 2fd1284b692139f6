/*
 * Immutable value holder for four long memory figures, shaped like a Kotlin data class: getters,
 * componentN for destructuring, copy, and value-based equals, hashCode and toString. The
 * constructor stores the values without checking how they relate, so percentage is not derived
 * from the other three.
 */
package com.lornelix.core.util;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class MemoryInfo {
    public static final int STABLE = 0;
    public final long total;

    public final long used;

    public final long available;

    public final long percentage;

    public MemoryInfo(long total, long used, long available, long percentage) {
        this.total = total;
        this.used = used;
        this.available = available;
        this.percentage = percentage;
    }

    // Bits of mask select which values are taken from the given instance.
    public static MemoryInfo copy$default(MemoryInfo memoryInfo, long total, long used, long available, long percentage, int mask, Object marker) {
        // For example, mask 5 (bits 1 and 4) keeps total and available from memoryInfo and takes
        // used and percentage from the arguments. Mask 0 uses all four arguments.
        long newTotal = (mask & 1) != 0 ? memoryInfo.total : total;
        long newUsed = (mask & 2) != 0 ? memoryInfo.used : used;
        long newAvailable = (mask & 4) != 0 ? memoryInfo.available : available;
        long newPercentage = (mask & 8) != 0 ? memoryInfo.percentage : percentage;
        return new MemoryInfo(newTotal, newUsed, newAvailable, newPercentage);
    }

    public final long getTotal() {
        return this.total;
    }

    public final long getUsed() {
        return this.used;
    }

    public final long getAvailable() {
        return this.available;
    }

    public final long getPercentage() {
        return this.percentage;
    }

    @org.jetbrains.annotations.NotNull
    public final MemoryInfo copy(long total, long used, long available, long percentage) {
        // Always builds a new instance; the receiver is never modified.
        return new MemoryInfo(total, used, available, percentage);
    }

    /**
     * component1 to component4 follow constructor order, so Kotlin destructuring yields total,
     * used, available and percentage.
     */
    public final long component1() {
        return this.total;
    }

    public final long component2() {
        return this.used;
    }

    public final long component3() {
        return this.available;
    }

    public final long component4() {
        return this.percentage;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemoryInfo)) {
            return false;
        }
        MemoryInfo that = (MemoryInfo) other;
        // Fields are compared as primitives, one by one, so two separately built instances with
        // equal figures are equal.
        if (this.total != that.total) {
            return false;
        }
        if (this.used != that.used) {
            return false;
        }
        if (this.available != that.available) {
            return false;
        }
        return this.percentage == that.percentage;
    }

    @Override
    public int hashCode() {
        // Combines the fields in constructor order with factor 31. For example, all four zero
        // gives 0, and equal objects always hash alike.
        int result = Long.hashCode(this.total);
        result = result * 31 + Long.hashCode(this.used);
        result = result * 31 + Long.hashCode(this.available);
        return result * 31 + Long.hashCode(this.percentage);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String toString() {
        // The output starts with "Memory(", for example Memory(total=8, used=3, available=5,
        // percentage=37).
        return "Memory(total=" + this.total + ", used=" + this.used + ", available=" + this.available + ", percentage=" + this.percentage + ")";
    }
}
