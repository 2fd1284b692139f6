/*
 * Compile-time constants describing a release build with debugging off, plus its package name.
 */
package player;

public final class SdkConfig {
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String packageName = "com.lornelix.player_sdk";
}
