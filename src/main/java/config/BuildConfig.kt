package config

/** Build flags of the app (Gradle's generated BuildConfig): this build uses the current UI style. */
object BuildConfig {
    const val UI_STYLE_LEGACY = false
}
