package flags

/** Build switches of the app. */
object Flags {
    /** Rebind every row after each finished page load (statuses are mutated in place). */
    const val rebindOnLoad: Boolean = true
}
