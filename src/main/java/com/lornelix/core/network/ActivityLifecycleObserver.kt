/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body in an open class. A
 * subclass registered for lifecycle events can then override only the ones it needs; no callback
 * keeps any state.
 */
package com.lornelix.core.network

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal open class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
