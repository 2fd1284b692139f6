// Stand-in for the Seldevel in-app-messaging SDK (com.seldevel: Seldevel, SeldevelConfig, LoggingLevel), which is not
// served: it reaches no service and shows no in-app content; it keeps the identified user, its properties and the events.
package com.seldevel

import android.app.Activity
import android.content.Context
import android.content.Intent

enum class LoggingLevel { NONE, INFO, DEBUG }

/** Options set by the constructor's configuration block. */
class SeldevelConfig {
    var loggingLevel: LoggingLevel = LoggingLevel.NONE
}

class Seldevel(
    context: Context,
    val accountId: String,
    val applicationId: String,
    config: (SeldevelConfig.() -> Unit)? = null,
) {
    val config: SeldevelConfig = SeldevelConfig().apply { config?.invoke(this) }

    /** The user given to [identify], null until then. */
    var userId: String? = null
        private set
    var userProperties: Map<String, Any> = emptyMap()
        private set

    /** Events tracked so far, oldest first, each with the user identified when it was tracked. */
    val events: List<Pair<String?, String>> get() = tracked.toList()
    private val tracked = mutableListOf<Pair<String?, String>>()

    /** Makes [userId] the current user; later events are tracked against it. */
    fun identify(userId: String, properties: Map<String, Any>? = null) {
        this.userId = userId
        userProperties = properties.orEmpty()
    }

    fun track(name: String) {
        tracked += userId to name
    }

    /** True when the intent was a Seldevel link it handled; this stand-in shows no content, so it handles none. */
    fun onNewIntent(activity: Activity, intent: Intent?): Boolean = false
}
