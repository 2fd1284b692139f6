package app.android

import android.view.View
import com.lornelix.player_sdk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A custom implementation of a coroutine scope that manages the lifecycle of coroutines
 * associated with a view. This scope is designed to automatically cancel all ongoing
 * coroutines when the view is detached from the window, ensuring that resources are
 * appropriately released and preventing memory leaks.
 *
 * The `ViewScope` class implements the `CoroutineScope` interface, allowing it to
 * provide a coroutine context that includes a `Job` and the main dispatcher. It also
 * implements `View.OnAttachStateChangeListener` to listen for changes in the view's
 * attachment state.
 *
 * ### Usage:
 * This class is typically instantiated and associated with a specific view. When the
 * view is attached to the window, you can use this scope to launch coroutines that
 * will be automatically cancelled when the view is detached.
 *
 * ### Example:
 * ```kotlin
 * val view = someView() // Obtain a reference to a view
 * val viewScope = ViewScope()
 * view.addOnAttachStateChangeListener(viewScope)
 *
 * // Launch a coroutine within the view's scope
 * viewScope.launch {
 *     // Perform asynchronous work
 * }
 * ```
 *
 * @see CoroutineScope
 * @see View.OnAttachStateChangeListener
 */

internal class ViewScope(
) : CoroutineScope, View.OnAttachStateChangeListener {
  /**
   * A plain Job, so one failing child cancels the whole scope. All coroutines launched here start
   * on the main thread.
   */
  private val scope: CoroutineContext = Job() + Dispatchers.Main

  override val coroutineContext: CoroutineContext
    get() = scope

  /**
   * Nothing to do on attach; the scope is created and usable before the listener is added.
   */
  override fun onViewAttachedToWindow(view: View) {

  }

  /**
   * Once cancelled, this scope cannot run new coroutines. Clearing the tag makes the next
   * getViewScope call build a fresh scope instead of returning this dead one. The listener itself
   * stays registered on the view.
   */
  override fun onViewDetachedFromWindow(view: View) {
    coroutineContext.cancel()
    view.setTag(R.id.view_scope, null)
  }
}
