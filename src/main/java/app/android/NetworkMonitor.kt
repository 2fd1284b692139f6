package app.android

import android.content.Context
import android.net.ConnectivityManager

/**
 * A utility object for monitoring network connectivity changes.
 *
 * This object provides methods to register and unregister network callbacks that allow
 * applications to listen for changes in network connectivity, such as when a network
 * becomes available or connectivity is lost.
 *
 * ## Permissions Required:
 * To use this functionality, the following permission must be declared in the app's
 * `AndroidManifest.xml`:
 *   - [Manifest.permission.ACCESS_NETWORK_STATE]: To monitor the status of the network.
 *
 *
 * @see ConnectivityManager
 * @see ConnectivityManager.NetworkCallback
 */
object NetworkMonitor {

  /**
   * Registers a default network callback to receive updates about changes in default network connectivity.
   *
   * This method uses the [ConnectivityManager] to register a [ConnectivityManager.NetworkCallback],
   * which allows the application to receive notifications when the default network becomes available
   * or when connectivity changes occur. Nothing happens if the context is null.
   *
   * @param context The context in which the connectivity manager operates, typically the application context.
   * @param callback A [ConnectivityManager.NetworkCallback] instance that defines the actions to be taken
   *                        when network connectivity changes occur.
   *
   * @see ConnectivityManager.NetworkCallback
   */
  fun registerDefaultCallback(context: Context?, callback: ConnectivityManager.NetworkCallback) {
    // The safe cast yields null for a null context or a non-ConnectivityManager service, and
    // registration is then skipped silently. Registration is always against the default network,
    // so callbacks follow whichever network the system currently uses. Registering the same
    // callback instance twice makes the platform throw.
    val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    connectivityManager?.registerDefaultNetworkCallback(callback)
  }


  /**
   * Unregisters a previously registered network callback to stop receiving updates about changes
   * in network connectivity.
   *
   * This method removes the provided [ConnectivityManager.NetworkCallback] from the system's
   * network monitoring. Once unregistered, the application will no longer receive notifications
   * for network changes, such as when connectivity is lost or restored. Nothing happens if the
   * context is null.
   *
   * @param context The context in which the connectivity manager operates. This is typically
   *                the application context or the context of the activity that registered the callback.
   * @param networkCallback The [ConnectivityManager.NetworkCallback] instance to be unregistered.
   *                        This callback should be the same instance that was previously registered
   *                        to monitor network changes.
   *
   * @see ConnectivityManager.NetworkCallback
   * @see registerDefaultCallback
   */
  fun unregisterCallback(context: Context?, networkCallback: ConnectivityManager.NetworkCallback) {
    // As with registration, a null context skips this call silently. The platform throws
    // IllegalArgumentException if this callback instance was never registered or was already
    // unregistered, so callers must pair every unregister with exactly one successful register.
    val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    connectivityManager?.unregisterNetworkCallback(networkCallback)
  }
}
