package automation

/**
 * Switch for automated UI test runs: when on, the login screen offers the test accounts.
 * Off unless a run sets it (or the system property "automation.enabled" is true).
 */
object AutomationConfig {
    @JvmStatic
    var enabled: Boolean = java.lang.Boolean.getBoolean("automation.enabled")
}
