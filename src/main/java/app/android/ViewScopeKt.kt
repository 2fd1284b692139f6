package app.android

import android.view.View
import com.lornelix.player_sdk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Extension function that provides a bridge for View to acquire a valid [CoroutineScope]
 * that is cancelled once the View is detached from window.
 *
 * The scope is stored as a tag of the View, so repeated calls return the same scope while
 * the View stays attached. When the View is attached to a window, it will add a listener
 * that cancels the coroutine scope once the View is detached. Additionally, if the View is
 * not attached to a window, the scope is cancelled immediately to prevent leaks.
 *
 * ## Example Usage:
 *
 * ```kotlin
 * val view: View = // any View instance
 * val scope = view.getViewScope()
 * scope.launch {
 *     // Perform async work within the view's scope
 * }
 * ```
 *
 * @receiver View The View instance for which the coroutine scope is created.
 * @return CoroutineScope A coroutine scope that is bound to the View's lifecycle.
 *
 * @see ViewScope
 */
internal fun View.getViewScope(): CoroutineScope =
  getTag(R.id.view_scope) as? CoroutineScope
    ?: ViewScope()
      .also {
        // A detached view gets an already cancelled scope that is neither cached nor listened to,
        // so launches on it never run and each call while detached builds a new instance.
        if (isAttachedToWindow) {
          addOnAttachStateChangeListener(it)
          // The tag is what makes repeat calls return this same scope until the view detaches and
          // ViewScope clears it.
          setTag(R.id.view_scope, it)
        } else it.cancel()
      }
