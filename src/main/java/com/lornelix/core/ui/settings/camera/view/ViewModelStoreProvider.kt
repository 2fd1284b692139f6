/*
 * Supplies the view-model store of a lazily resolved back-stack entry, tying view models to that
 * destination's lifetime.
 */
package com.lornelix.core.ui.settings.camera.view

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

private class ViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return backStackEntry.value.viewModelStore
    }
}
