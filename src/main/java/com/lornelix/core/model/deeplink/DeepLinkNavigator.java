package com.lornelix.core.model.deeplink;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum containing all possible deeplink navigators.
 */
public enum DeepLinkNavigator {
    /**
     * History browser deeplink navigator.
     * Could be used to navigate to the history browser.
     */
    HISTORY_BROWSER("camera_history", HistoryBrowserDeepLink.class),

    /**
     * History browser source deeplink navigator.
     * Could be used to navigate to the history browser screen to view video from this source.
     */
    HISTORY_BROWSER_SOURCE("camera_history_status", HistoryBrowserDeepLink.class);

    /**
     * Both navigators map to the same target class and are told apart only by their key.
     */
    private static final EnumEntries<DeepLinkNavigator> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The key of the deeplink navigator.
     */
    @NotNull
    private final String key;
    /**
     * The class associated with the deeplink navigator.
     */
    @NotNull
    private final Class<?> clazz;

    DeepLinkNavigator(@NotNull String key, @NotNull Class<?> clazz) {
        // Key matched against the incoming deeplink, for example "camera_history". It must be
        // unique across constants for the lookup to be unambiguous.
        this.key = key;
        // Class the deeplink data is parsed into; it may be shared by several keys.
        this.clazz = clazz;
    }

    @NotNull
    public static EnumEntries<DeepLinkNavigator> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final Class<?> getClazz() {
        return clazz;
    }

    @NotNull
    public final String getKey() {
        return key;
    }
}
