package app.dispatch;

public final class MediaItemWrapperFactory {
    /**
     * Owner is only null-checked, never read; the wrapper is built from child alone.
     */
    public static androidx.media3.common.d_2.b_2 wrap(
            androidx.media3.common.d_2 owner,
            androidx.media3.common.d_2 child) {
        // Fails fast when the owner is null.
        owner.getClass();
        // Child is passed through unchecked, so a null child is not rejected here.
        return new androidx.media3.common.d_2.b_2(child);
    }
}
